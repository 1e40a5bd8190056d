/*
 * Carries a nullable enable flag, a nullable success flag and a primitive time that Gson reads
 * from JSON. The Parcelable methods write these after the FireBaseResponse data in the order
 * enable, success, time. The Parcel constructor, reached through CREATOR, calls super(in) first
 * and then reads the three values back in that order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class P3SwitchRemoteShutdownResponse extends FireBaseResponse {

    @SerializedName("enable")
    private Boolean enable;
    @SerializedName("success")
    private Boolean success;
    /**
     * Primitive, so a missing "time" key yields 0, and unlike the two flags this value is never
     * null.
     */
    @SerializedName("time")
    private long time;

    public Boolean getEnable() {
        return enable;
    }

    public Boolean getSuccess() {
        return success;
    }

    public long getTime() {
        return time;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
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
        // Each Boolean goes through writeValue so that null is kept. Swapping these two lines
        // without swapping the reads would put one flag's value into the other.
        dest.writeValue(this.enable);
        dest.writeValue(this.success);
        dest.writeLong(this.time);
    }

    /**
     * Reads only the three fields of this class, starting wherever the parcel currently is.
     */
    public void readFromParcel(Parcel source) {
        this.enable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.success = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.time = source.readLong();
    }

    public P3SwitchRemoteShutdownResponse() {
    }

    protected P3SwitchRemoteShutdownResponse(Parcel in) {
        super(in);
        this.enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<P3SwitchRemoteShutdownResponse> CREATOR = new Parcelable.Creator<P3SwitchRemoteShutdownResponse>() {
        @Override
        public P3SwitchRemoteShutdownResponse createFromParcel(Parcel source) {
            return new P3SwitchRemoteShutdownResponse(source);
        }

        @Override
        public P3SwitchRemoteShutdownResponse[] newArray(int size) {
            return new P3SwitchRemoteShutdownResponse[size];
        }
    };
}
