/*
 * Holds a tx string, a payment number and a status string from JSON, and parcels them after the
 * FireBaseResponse data in the order tx, payment, status. The Parcel constructor, reached through
 * CREATOR, calls super(in) and then reads them in that same order. Unlike the P3 responses, it has
 * no readFromParcel.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse extends FireBaseResponse {

    @SerializedName("tx")
    private String tx;
    /**
     * A primitive long, so writeLong is used here, and a missing "payment" key gives 0.
     */
    @SerializedName("payment")
    private long payment;
    @SerializedName("status")
    private String status;

    public long getPayment() {
        return payment;
    }

    public String getStatus() {
        return status;
    }

    public String getTx() {
        return tx;
    }

    public void setPayment(long payment) {
        this.payment = payment;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTx(String tx) {
        this.tx = tx;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null, so tx and status can be absent in the JSON and still
        // round-trip as null.
        dest.writeString(this.tx);
        dest.writeLong(this.payment);
        dest.writeString(this.status);
    }

    public PaymentResponse() {
    }

    protected PaymentResponse(Parcel in) {
        super(in);
        this.tx = in.readString();
        this.payment = in.readLong();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<PaymentResponse> CREATOR = new Parcelable.Creator<PaymentResponse>() {
        @Override
        public PaymentResponse createFromParcel(Parcel source) {
            return new PaymentResponse(source);
        }

        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };
}
