/*
 * Gson model of one payment's state. The JSON "id" lands in paymentId, along with user, billing
 * item and price plan ids, a recurring flag, and state, order id, method, record and message
 * strings. It also holds four time values and an isPremiumUpgrade flag. The nested Record class is
 * a separate Gson model that is never filled in automatically, because record itself stays a
 * String.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PaymentStatus {

    /**
     * The key "id" feeds paymentId, so setPaymentId takes the value Gson would read from "id".
     */
    @SerializedName("id")
    private long paymentId;
    @SerializedName("userId")
    private long userId;
    @SerializedName("billingItemId")
    private long billingItemId;
    @SerializedName("pricePlanId")
    private long pricePlanId;
    @SerializedName("recurring")
    private boolean recurring;
    @SerializedName("state")
    private String state;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("method")
    private String method;
    /**
     * Kept as a raw string. No field here has type Record, so a Record comes only from parsing
     * this string separately.
     */
    @SerializedName("record")
    private String record;
    /**
     * The four time fields default to 0 when absent, which cannot be told apart from a real 0.
     */
    @SerializedName("effectiveTime")
    private long effectiveTime;
    @SerializedName("expirationTime")
    private long expirationTime;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("msg")
    private String msg;

    /**
     * The JSON key is "isPremiumUpgrade", while the field and its accessors drop the is prefix. A
     * missing key gives false, both from this initializer and from the primitive default, since
     * Gson builds the object through the implicit no-argument constructor.
     */
    @SerializedName("isPremiumUpgrade")
    private boolean premiumUpgrade = false;

    public long getBillingItemId() {
        return billingItemId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public String getMethod() {
        return method;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPricePlanId() {
        return pricePlanId;
    }

    public String getRecord() {
        return record;
    }

    public String getState() {
        return state;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isPremiumUpgrade() {
        return premiumUpgrade;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public void setBillingItemId(long billingItemId) {
        this.billingItemId = billingItemId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setPaymentId(long id) {
        this.paymentId = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPremiumUpgrade(boolean premiumUpgrade) {
        this.premiumUpgrade = premiumUpgrade;
    }

    public void setPricePlanId(long pricePlanId) {
        this.pricePlanId = pricePlanId;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * record json 解析得到的对象
     */
    public static class Record{
        /**
         * Every Record field is read from the JSON key of the same name, and each string stays
         * null when its key is absent.
         */
        @SerializedName("plan")
        private String plan;
        @SerializedName("currency")
        private String currency;
        /**
         * An int, so a JSON number with a fractional part makes Gson fail the parse rather than
         * round it; a missing sum gives 0.
         */
        @SerializedName("sum")
        private int sum;
        @SerializedName("targetId")
        private String targetId;
        /**
         * A free string; nothing here checks it against the constants in PaymentMethod.
         */
        @SerializedName("paymentMethod")
        private String paymentMethod;

        public String getCurrency() {
            return currency;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getPlan() {
            return plan;
        }

        public int getSum() {
            return sum;
        }

        public String getTargetId() {
            return targetId;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public void setPlan(String plan) {
            this.plan = plan;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }
    }
}
