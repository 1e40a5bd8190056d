/*
 * Holds one payment entry as a plain data object that can be handled as Jsonable. Apart from
 * getters and setters, there are three checks that classify the entry. isNewGiftCode and isWechat
 * look at the method string, and isPay and isNewGiftCode look at the numeric type code. The fields
 * type and upgradeFromMonths are boxed and start as null, so "never set" is a different value from
 * 0. Every string comparison puts the literal first, so a null method or null type makes a check
 * return false instead of throwing.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import com.rallavex.base.interfaces.Jsonable;

public class PaymentRecord implements Jsonable {
    private long billingItemId;
    private String cardNumber;
    private long createTime;
    private String currency;
    private long effectiveTime;
    private long expirationTime;
    private long id;
    private String method;
    private int months;
    private String msg;
    private String orderId;
    private String plan;
    private boolean premium;
    private long pricePlanId;
    private boolean recurring;
    private String state;
    private int sum;
    private String target;
    // 3_购买订阅, 4-使用礼品码
    private Integer type = null;
    private long uid;
    private long updateTime;
    /**
     * Boxed and null until it is set. The getter can return null, so a caller that unboxes it into
     * an int must check for null first.
     */
    private Integer upgradeFromMonths = null;

    public PaymentRecord() {
    }

    public long getBillingItemId() {
        return billingItemId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public long getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    public int getMonths() {
        return months;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPlan() {
        return plan;
    }

    public long getPricePlanId() {
        return pricePlanId;
    }

    public String getState() {
        return state;
    }

    public int getSum() {
        return sum;
    }

    public String getTarget() {
        return target;
    }

    public Integer getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public Integer getUpgradeFromMonths() {
        return upgradeFromMonths;
    }

    public boolean isNewGiftCode() {
        // Either condition alone is enough, so both this check and isPay can be true at once. For
        // example, method "GIFT" with type 3 returns true from both. The null check comes before
        // type == 4 because that comparison unboxes type and would throw a NullPointerException on
        // null.
        return "GIFT".equals(method) || (type != null && type == 4);
    }

    public boolean isPay() {
        // A null type gives false here because of the && short-circuit, so the unboxing comparison
        // never runs on null.
        return type != null && type == 3;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public boolean isWechat(){
        // The match is exact and case-sensitive: "wechatpay" gives false, and a null method also
        // gives false.
        return "WECHATPAY".equals(method);
    }

    public void setBillingItemId(long billingItemId) {
        this.billingItemId = billingItemId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * The parameter is called expiredTime, but its value goes into expirationTime, which is what
     * getExpirationTime returns.
     */
    public void setExpirationTime(long expiredTime) {
        this.expirationTime = expiredTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPricePlanId(long pricePlanId) {
        this.pricePlanId = pricePlanId;
    }

    public void setRecurring(boolean recurring) {
        this.recurring = recurring;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpgradeFromMonths(Integer upgradeFromMonths) {
        this.upgradeFromMonths = upgradeFromMonths;
    }
}
