/*
 * Gson bean holding the single payment id read from the JSON key paymentid of a prepay reply.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PrepayResult {
    @SerializedName("paymentid")
    private long paymentId;

    public long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }
}
