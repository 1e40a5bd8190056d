/*
 * Carries an enable flag, a success flag and a time from JSON, and moves them through Parcels
 * after the FireBaseResponse data. Both flags are boxed Boolean, so an absent key stays null
 * rather than false. writeToParcel, readFromParcel and the Parcel constructor all use the order
 * enable, success, time.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class P3DisconnectionRescueResponse extends FireBaseResponse {

    /**
     * Null here means the JSON had no "enable" value, so callers must null-check getEnable()
     * before unboxing it.
     */
    @SerializedName("enable")
    private Boolean enable;
    @SerializedName("success")
    private Boolean success;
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
        // writeValue tags the value's type, so a null Boolean survives the round trip and reads
        // back as null.
        dest.writeValue(this.enable);
        dest.writeValue(this.success);
        dest.writeLong(this.time);
    }

    /**
     * Reads only this class's three values, starting at the parcel's current position, in the
     * order writeToParcel writes them after the superclass part.
     */
    public void readFromParcel(Parcel source) {
        this.enable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.success = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.time = source.readLong();
    }

    public P3DisconnectionRescueResponse() {
    }

    protected P3DisconnectionRescueResponse(Parcel in) {
        super(in);
        this.enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<P3DisconnectionRescueResponse> CREATOR = new Parcelable.Creator<P3DisconnectionRescueResponse>() {
        @Override
        public P3DisconnectionRescueResponse createFromParcel(Parcel source) {
            return new P3DisconnectionRescueResponse(source);
        }

        @Override
        public P3DisconnectionRescueResponse[] newArray(int size) {
            return new P3DisconnectionRescueResponse[size];
        }
    };
}
