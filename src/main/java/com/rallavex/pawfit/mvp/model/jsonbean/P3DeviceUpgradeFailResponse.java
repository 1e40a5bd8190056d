/*
 * Parcelable response holding a nullable time and a version string on top of the FireBaseResponse
 * base. The parcel layout is the base-class part first, then time, then version.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class P3DeviceUpgradeFailResponse extends FireBaseResponse {
    public static final Parcelable.Creator<P3DeviceUpgradeFailResponse> CREATOR = new Parcelable.Creator<P3DeviceUpgradeFailResponse>() {
        public P3DeviceUpgradeFailResponse createFromParcel(Parcel parcel) {
            return new P3DeviceUpgradeFailResponse(parcel);
        }

        public P3DeviceUpgradeFailResponse[] newArray(int size) {
            return new P3DeviceUpgradeFailResponse[size];
        }
    };

    /**
     * Boxed Long, so time can be null, both from JSON and through the parcel.
     */
    @SerializedName("time")
    private Long time;

    @SerializedName("version")
    private String version;

    public int describeContents() {
        return 0;
    }

    public Long getTime() {
        return this.time;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Reads time, then version, in the same order the parcel constructor uses; the base-class part
     * is not read here.
     */
    public void readFromParcel(Parcel parcel) {
        this.time = (Long) parcel.readValue(Long.class.getClassLoader());
        this.version = parcel.readString();
    }

    /**
     * Takes a primitive long, which is autoboxed, so null cannot be set through this method.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // writeValue records a type marker with the value, so a null time survives the round trip
        // and readValue returns null.
        parcel.writeValue(this.time);
        parcel.writeString(this.version);
    }

    public P3DeviceUpgradeFailResponse() {
    }

    protected P3DeviceUpgradeFailResponse(Parcel in) {
        super(in);
        this.time = (Long) in.readValue(Long.class.getClassLoader());
        this.version = in.readString();
    }
}
