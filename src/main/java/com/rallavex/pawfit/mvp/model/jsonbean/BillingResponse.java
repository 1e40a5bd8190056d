/*
 * Extends FireBaseResponse with a time, a status and a target that Gson reads from JSON and that
 * travel inside Android Parcels. writeToParcel writes the superclass part first and then time,
 * status and target, and the Parcel constructor reads them back in the same order after super(in).
 * A new field must therefore go at the same position in both, or every later read gets a shifted
 * value.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BillingResponse extends FireBaseResponse {

    @SerializedName("time")
    private long time;
    @SerializedName("status")
    private String status;
    @SerializedName("target")
    private String target;


    public long getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getTarget() {
        return target;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.time);
        dest.writeString(this.status);
        dest.writeString(this.target);
    }

    public BillingResponse() {
    }

    protected BillingResponse(Parcel in) {
        super(in);
        this.time = in.readLong();
        this.status = in.readString();
        this.target = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the Android Parcel machinery looks up to rebuild instances; it
     * hands the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<BillingResponse> CREATOR = new Parcelable.Creator<BillingResponse>() {
        @Override
        public BillingResponse createFromParcel(Parcel source) {
            return new BillingResponse(source);
        }

        @Override
        public BillingResponse[] newArray(int size) {
            return new BillingResponse[size];
        }
    };
}
