/*
 * Holds one billing record that Gson fills from JSON, each private field taking the value under
 * the key named in its SerializedName annotation. The getters and setters read and write those
 * fields with no checks or conversion. The record pairs a plan with a payment twice, once for the
 * current period and once for the next, so describing a period means reading both halves of its
 * pair.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class BillingItem {
    @SerializedName("id")
    private long id;
    @SerializedName("status")
    private String status;
    @SerializedName("targetId")
    private String targetId;
    /**
     * The three timestamps are plain longs kept exactly as the JSON gives them; a key missing from
     * the JSON leaves its field at 0.
     */
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("startTime")
    private long startTime;

    /**
     * currentPlan and currentPayment stay null when the JSON omits them or sends null, so callers
     * must null-check before reading through them.
     */
    @SerializedName("currentPlan")
    private PricePlanData currentPlan;
    @SerializedName("currentPayment")
    private PaymentStatus currentPayment;

    /**
     * nextPlan and nextPayment follow the same rule and may be null independently of the current
     * pair.
     */
    @SerializedName("nextPlan")
    private PricePlanData nextPlan;
    @SerializedName("nextPayment")
    private PaymentStatus nextPayment;

    public long getCreateTime() {
        return createTime;
    }

    public PaymentStatus getCurrentPayment() {
        return currentPayment;
    }

    public PricePlanData getCurrentPlan() {
        return currentPlan;
    }

    public long getId() {
        return id;
    }

    public String getTargetId() {
        return targetId;
    }

    public PaymentStatus getNextPayment() {
        return nextPayment;
    }

    public PricePlanData getNextPlan() {
        return nextPlan;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentPayment(PaymentStatus currentPayment) {
        this.currentPayment = currentPayment;
    }

    public void setCurrentPlan(PricePlanData currentPlan) {
        this.currentPlan = currentPlan;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setNextPayment(PaymentStatus nextPayment) {
        this.nextPayment = nextPayment;
    }

    public void setNextPlan(PricePlanData nextPlan) {
        this.nextPlan = nextPlan;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
