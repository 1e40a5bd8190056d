/*
 * Holds a nullable success flag and a time from JSON, and parcels them after the FireBaseResponse
 * data. writeToParcel writes success and then time, and both readFromParcel and the Parcel
 * constructor read them in that order. The constructor first lets super(in) consume the superclass
 * part.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class P3RemoteShutdownResponse extends FireBaseResponse {

    /**
     * Boxed, so a missing "success" key gives null, not false.
     */
    @SerializedName("success")
    private Boolean success;
    @SerializedName("time")
    private long time;

    public Boolean getSuccess() {
        return success;
    }

    public long getTime() {
        return time;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue is used rather than writeByte because the value may be null; readValue with
        // the Boolean class loader returns it unchanged, null included.
        dest.writeValue(this.success);
        dest.writeLong(this.time);
    }

    public void readFromParcel(Parcel source) {
        this.success = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.time = source.readLong();
    }

    public P3RemoteShutdownResponse() {
    }

    protected P3RemoteShutdownResponse(Parcel in) {
        super(in);
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<P3RemoteShutdownResponse> CREATOR = new Parcelable.Creator<P3RemoteShutdownResponse>() {
        @Override
        public P3RemoteShutdownResponse createFromParcel(Parcel source) {
            return new P3RemoteShutdownResponse(source);
        }

        @Override
        public P3RemoteShutdownResponse[] newArray(int size) {
            return new P3RemoteShutdownResponse[size];
        }
    };
}
