/*
 * Holds a prepay response that Gson fills from lowercase JSON keys such as appid and prepayid,
 * mapping them onto camel-case fields through SerializedName. The getters and setters only read
 * and assign; nothing is validated or derived.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class WechatPrePay {

    @SerializedName("appid")
    private String appId;

    @SerializedName("partnerid")
    private String partnerId;

    /**
     * This is the only numeric value; if the key is absent it stays at 0.
     */
    @SerializedName("paymentid")
    private long paymentId;

    @SerializedName("prepayid")
    private String prepayId;

    @SerializedName("merchantkey")
    private String merchantKey;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getMerchantKey() {
        return merchantKey;
    }

    public void setAppId(String appid) {
        this.appId = appid;
    }

    public void setPartnerId(String partnerid) {
        this.partnerId = partnerid;
    }

    public void setPaymentId(long paymentid) {
        this.paymentId = paymentid;
    }

    public void setPrepayId(String prepayid) {
        this.prepayId = prepayid;
    }

    public void setMerchantKey(String merchantkey) {
        this.merchantKey = merchantkey;
    }
}
