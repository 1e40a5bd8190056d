/*
 * Room entity for one billing item per user and identity, pairing the current plan and payment
 * with the next ones. Lookup helpers check the next payment before the current one, so when both
 * match, the next one wins. The class is also Parcelable: writeToParcel, readFromParcel and the
 * Parcel constructor must read and write the same fields in the same order, or every field after a
 * mismatch will be read wrong.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

/**
 * The unique (uid, identity) index allows at most one billing item per user and identity pair.
 */
@Entity(tableName = "billing_item",indices = {@Index(value = {"uid","identity"},unique = true)})
public class BillingItemRecord implements Jsonable, Parcelable {
    @PrimaryKey
    private long id;
    private String identity;
    private long uid;
    private String status;
    // The Java field name differs from the stored column name "recurring". Renaming the field
    // leaves the schema alone, but changing the name attribute changes the column.
    @ColumnInfo(name = "recurring")
    private boolean deprecatedField1;
    private SubscriptionPlanRecord currentPlan;
    private PaymentStatusRecord currentPayment;
    private PaymentStatusRecord nextPayment;
    private SubscriptionPlanRecord nextPlan;

    public BillingItemRecord() {
    }

    public PaymentStatusRecord getCurrentPayment() {
        return currentPayment;
    }

    public SubscriptionPlanRecord getCurrentPlan() {
        return currentPlan;
    }

    public long getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public PaymentStatusRecord getNextPayment() {
        return nextPayment;
    }

    public SubscriptionPlanRecord getNextPlan() {
        return nextPlan;
    }

    // The next payment is checked first. If both payments carry the requested id, nextPayment is
    // returned. Returns null when neither matches or both are null.
    @Nullable
    public PaymentStatusRecord getPaymentById(long paymentId){
        //这里控制next优先
        if(nextPayment != null && nextPayment.getId() == paymentId){
            return nextPayment;
        }else if(currentPayment != null && currentPayment.getId() == paymentId){
            return currentPayment;
        }
        return null;
    }

    /**
     * 恢复订单，需要只能返回其中一张支付卡
     * */
    @Nullable
    public PaymentStatusRecord getResumeBillingItemPayment() {
        // Uses the same next-before-current precedence, judged by canResume. Returns null when
        // neither payment is present and resumable.
        if(nextPayment != null && nextPayment.canResume()){
            return nextPayment;
        }else if(currentPayment != null && currentPayment.canResume()){
            return currentPayment;
        }
        return null;
    }

    public String getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public boolean isDeprecatedField1() {
        return deprecatedField1;
    }

    public void setCurrentPayment(PaymentStatusRecord currentPayment) {
        this.currentPayment = currentPayment;
    }

    public void setCurrentPlan(SubscriptionPlanRecord currentPlan) {
        this.currentPlan = currentPlan;
    }

    public void setDeprecatedField1(boolean deprecatedField1) {
        this.deprecatedField1 = deprecatedField1;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setNextPayment(PaymentStatusRecord nextPayment) {
        this.nextPayment = nextPayment;
    }

    public void setNextPlan(SubscriptionPlanRecord nextPlan) {
        this.nextPlan = nextPlan;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    // 0 declares that no file descriptors are written into the parcel.
    @Override
    public int describeContents() {
        return 0;
    }

    // Write order: id, identity, uid, status, currentPlan, currentPayment, nextPayment, nextPlan,
    // then the flag as one byte. Both readers below depend on this exact order.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.identity);
        dest.writeLong(this.uid);
        dest.writeString(this.status);
        // writeParcelable accepts null and writes a marker, so a missing plan or payment comes
        // back as null when read.
        dest.writeParcelable(this.currentPlan, flags);
        dest.writeParcelable(this.currentPayment, flags);
        dest.writeParcelable(this.nextPayment, flags);
        dest.writeParcelable(this.nextPlan, flags);
        dest.writeByte(this.deprecatedField1 ? (byte) 1 : (byte) 0);
    }

    // Refills an existing instance in the same order as the Parcel constructor. Any change to the
    // field list must be made in writeToParcel, here and in the constructor together.
    public void readFromParcel(Parcel source) {
        this.id = source.readLong();
        this.identity = source.readString();
        this.uid = source.readLong();
        this.status = source.readString();
        // Each nested record is read with its own class's loader so the Parcelable type can be
        // found when unparcelling.
        this.currentPlan = source.readParcelable(SubscriptionPlanRecord.class.getClassLoader());
        this.currentPayment = source.readParcelable(PaymentStatusRecord.class.getClassLoader());
        this.nextPayment = source.readParcelable(PaymentStatusRecord.class.getClassLoader());
        this.nextPlan = source.readParcelable(SubscriptionPlanRecord.class.getClassLoader());
        // Any nonzero byte reads back as true, matching the 1 or 0 written for the flag.
        this.deprecatedField1 = source.readByte() != 0;
    }

    protected BillingItemRecord(Parcel in) {
        this.id = in.readLong();
        this.identity = in.readString();
        this.uid = in.readLong();
        this.status = in.readString();
        this.currentPlan = in.readParcelable(SubscriptionPlanRecord.class.getClassLoader());
        this.currentPayment = in.readParcelable(PaymentStatusRecord.class.getClassLoader());
        this.nextPayment = in.readParcelable(PaymentStatusRecord.class.getClassLoader());
        this.nextPlan = in.readParcelable(SubscriptionPlanRecord.class.getClassLoader());
        this.deprecatedField1 = in.readByte() != 0;
    }

    // Android looks up this public static CREATOR field to rebuild instances from a Parcel. It
    // delegates to the Parcel constructor and sizes arrays for bulk reads.
    public static final Parcelable.Creator<BillingItemRecord> CREATOR = new Parcelable.Creator<BillingItemRecord>() {
        @Override
        public BillingItemRecord createFromParcel(Parcel source) {
            return new BillingItemRecord(source);
        }

        @Override
        public BillingItemRecord[] newArray(int size) {
            return new BillingItemRecord[size];
        }
    };
}
