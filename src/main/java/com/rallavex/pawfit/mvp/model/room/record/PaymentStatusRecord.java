/*
 * Holds the status of one payment and can be passed between Android components as a Parcelable.
 * The state string is read by single-value checks (isActive, isPending, isCanceled, isFail,
 * isRefund, isExpired). canCancel, canRefund and canResume combine those checks with the gift-code
 * test on method to decide which actions apply. Serialization is positional: writeToParcel, the
 * Parcel constructor and readFromParcel each handle the same nineteen fields in one fixed order.
 * Because of that, adding or reordering a field means changing all three in step.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.common.util.CurrencySymbol;

public class PaymentStatusRecord implements Jsonable, Parcelable {
    private long billingItemId;
    private long createTime;
    private String currency;
    private long effectiveTime;
    private long expirationTime;
    private long id;
    private int index;
    private String method;
    private String msg;
    private String orderId;
    private String planName;
    private long pricePlanId;
    private boolean recurring;
    private String state;
    private int sum;
    private String target;
    private long uid;
    private long updateTime;
    private boolean isPremiumUpgrade;

    public PaymentStatusRecord() {
    }

    /**
     * This reduces to: not canceled, and either paid by gift code or still pending. A gift-code
     * payment can be canceled in any state except CANCEL. Any other payment can be canceled only
     * while its state is "PENDING". For example, a non-gift payment in "SUCCESS" gives false.
     */
    public boolean canCancel() {
        return !isCanceled() && (
                (!isUseGiftcode() && isPending())
                        || (isUseGiftcode())
        );
    }

    public boolean canRefund() {
        // Only states outside FAIL, REFUND, CANCEL and PENDING pass; that covers SUCCESS, EXPIRED,
        // any unknown string, or null. The payment must also have taken effect less than 14 days
        // ago. 14L forces long arithmetic, so the window is 1,209,600,000 ms. It is compared
        // against System.currentTimeMillis(), so effectiveTime is treated as epoch milliseconds.
        // An effectiveTime in the future gives a negative difference, which also passes.
        return !isUseGiftcode() && !isFail() && !isRefund() && !isCanceled() && !isPending()
                && System.currentTimeMillis() - effectiveTime < 14L * 24 * 60 * 60 * 1000;
    }

    public boolean canResume(){
        // True only for a pending payment whose method is neither "GIFT" nor "PAYPAL". A null
        // method counts as neither.
        return isPending() && !isUseGiftcode() && !"PAYPAL".equals(method);
    }

    public long getBillingItemId() {
        return billingItemId;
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

    public int getIndex() {
        return index;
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

    public String getPlanName() {
        return planName;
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

    public String getSymbol() {
        // The currency code is handed to CurrencySymbol.symbolFor, and the result is not computed
        // or cached here.
        return CurrencySymbol.symbolFor(currency);
    }

    public String getTarget() {
        return target;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * "SUCCESS" counts as active. Each state check compares exactly and case-sensitively, so a
     * null or unlisted state makes all of them false.
     */
    public boolean isActive() {
        return "SUCCESS".equals(state);
    }

    public boolean isCanceled() {
        return "CANCEL".equals(state);
    }

    public boolean isExpired() {
        return "EXPIRED".equals(state);
    }

    public boolean isFail() {
        return "FAIL".equals(state);
    }

    public boolean isPending() {
        return "PENDING".equals(state);
    }

    public boolean isPremiumUpgrade() {
        return isPremiumUpgrade;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public boolean isRefund() {
        return "REFUND".equals(state);
    }

    public boolean isUseGiftcode() {
        return "GIFT".equals(method);
    }

    /**
     * Reads fields in exactly the order that writeToParcel writes them. A Parcel has no field
     * tags, so a mismatch would silently assign values to the wrong fields or read past the data.
     * The order must stay the same as in the Parcel constructor below.
     */
    public void readFromParcel(Parcel source) {
        id = source.readLong();
        orderId = source.readString();
        uid = source.readLong();
        // A boolean is carried as one byte, and any nonzero byte reads back as true.
        recurring = source.readByte() != 0;
        msg = source.readString();
        state = source.readString();
        billingItemId = source.readLong();
        pricePlanId = source.readLong();
        effectiveTime = source.readLong();
        updateTime = source.readLong();
        createTime = source.readLong();
        expirationTime = source.readLong();
        planName = source.readString();
        target = source.readString();
        sum = source.readInt();
        currency = source.readString();
        method = source.readString();
        index = source.readInt();
        isPremiumUpgrade = source.readByte() != 0;
    }

    public void setBillingItemId(long billingItemId) {
        this.billingItemId = billingItemId;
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

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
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

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPremiumUpgrade(boolean premiumUpgrade) {
        isPremiumUpgrade = premiumUpgrade;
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

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format that both readers depend on. If you change it here,
        // change it in readFromParcel and in the Parcel constructor as well.
        dest.writeLong(this.id);
        dest.writeString(this.orderId);
        dest.writeLong(this.uid);
        dest.writeByte(this.recurring ? (byte) 1 : (byte) 0);
        dest.writeString(this.msg);
        dest.writeString(this.state);
        dest.writeLong(this.billingItemId);
        dest.writeLong(this.pricePlanId);
        dest.writeLong(this.effectiveTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.createTime);
        dest.writeLong(this.expirationTime);
        dest.writeString(this.planName);
        dest.writeString(this.target);
        dest.writeInt(this.sum);
        dest.writeString(this.currency);
        dest.writeString(this.method);
        dest.writeInt(this.index);
        dest.writeByte(this.isPremiumUpgrade ? (byte) 1 : (byte) 0);
    }

    /**
     * CREATOR calls this constructor to rebuild an instance. It repeats the read sequence of
     * readFromParcel field for field.
     */
    protected PaymentStatusRecord(Parcel in) {
        this.id = in.readLong();
        this.orderId = in.readString();
        this.uid = in.readLong();
        this.recurring = in.readByte() != 0;
        this.msg = in.readString();
        this.state = in.readString();
        this.billingItemId = in.readLong();
        this.pricePlanId = in.readLong();
        this.effectiveTime = in.readLong();
        this.updateTime = in.readLong();
        this.createTime = in.readLong();
        this.expirationTime = in.readLong();
        this.planName = in.readString();
        this.target = in.readString();
        this.sum = in.readInt();
        this.currency = in.readString();
        this.method = in.readString();
        this.index = in.readInt();
        this.isPremiumUpgrade = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances and arrays from a
     * Parcel, so the name must not change.
     */
    public static final Parcelable.Creator<PaymentStatusRecord> CREATOR = new Parcelable.Creator<PaymentStatusRecord>() {
        @Override
        public PaymentStatusRecord createFromParcel(Parcel source) {
            return new PaymentStatusRecord(source);
        }

        @Override
        public PaymentStatusRecord[] newArray(int size) {
            return new PaymentStatusRecord[size];
        }
    };
}
