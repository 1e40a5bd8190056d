/*
 * Gson model of a payment entry. It holds numeric ids for the entry, user, billing item and price
 * plan, a recurring flag, and state, order id, method, record and message strings. It also holds
 * effective, expiration, creation and update times. Its JSON keys match PaymentStatus except for
 * the isPremiumUpgrade flag that PaymentStatus adds, and the getters and setters do no validation.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PaymentData {

    /**
     * The JSON key "id" fills dataId, so getDataId and setDataId are the accessors for that key.
     */
    @SerializedName("id")
    private long dataId;
    @SerializedName("userId")
    private long userId;
    @SerializedName("billingItemId")
    private long billingItemId;
    @SerializedName("pricePlanId")
    private long pricePlanId;
    /**
     * Primitive, so a missing "recurring" key reads as false.
     */
    @SerializedName("recurring")
    private boolean recurring;
    /**
     * state, orderId, method and record stay null when absent from the JSON, and Gson stores each
     * JSON string as it arrives.
     */
    @SerializedName("state")
    private String state;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("method")
    private String method;
    @SerializedName("record")
    private String record;
    /**
     * All four time fields are longs that default to 0 when their key is absent; nothing here
     * fixes their unit or checks that effectiveTime comes before expirationTime.
     */
    @SerializedName("effectiveTime")
    private long effectiveTime;
    @SerializedName("expirationTime")
    private long expirationTime;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("updateTime")
    private long updateTime;
    /**
     * msg is a plain string, null when the key is missing.
     */
    @SerializedName("msg")
    private String msg;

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

    public long getDataId() {
        return dataId;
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

    public void setDataId(long id) {
        this.dataId = id;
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
}
