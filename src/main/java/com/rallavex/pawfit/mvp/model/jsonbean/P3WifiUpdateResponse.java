/*
 * Carries wifi, pet and mac strings plus a nullable time from JSON, and parcels them after the
 * FireBaseResponse data. All three read paths depend on the write order wifi, time, pet, mac.
 * writeString and readString keep null strings, and time goes through writeValue so that a null
 * Long also survives.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class P3WifiUpdateResponse extends FireBaseResponse {

    @SerializedName("wifi")
    private String wifi;
    /**
     * Boxed Long, so an absent "time" key leaves null, and getTime() must be null-checked before
     * unboxing.
     */
    @SerializedName("time")
    private Long time;
    @SerializedName("pet")
    private String pet;
    @SerializedName("mac")
    private String mac;

    public String getMac() {
        return mac;
    }

    public String getPet() {
        return pet;
    }

    public Long getTime() {
        return time;
    }

    public String getWifi() {
        return wifi;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPet(String pet) {
        this.pet = pet;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.wifi);
        // writeValue is needed here instead of writeLong, because writeLong would unbox a null
        // time and throw a NullPointerException.
        dest.writeValue(this.time);
        dest.writeString(this.pet);
        dest.writeString(this.mac);
    }

    public void readFromParcel(Parcel source) {
        this.wifi = source.readString();
        // The cast relies on writeToParcel having put a Long or null at this position in the
        // parcel.
        this.time = (Long) source.readValue(Long.class.getClassLoader());
        this.pet = source.readString();
        this.mac = source.readString();
    }

    public P3WifiUpdateResponse() {
    }

    protected P3WifiUpdateResponse(Parcel in) {
        super(in);
        this.wifi = in.readString();
        this.time = (Long) in.readValue(Long.class.getClassLoader());
        this.pet = in.readString();
        this.mac = in.readString();
    }

    public static final Parcelable.Creator<P3WifiUpdateResponse> CREATOR = new Parcelable.Creator<P3WifiUpdateResponse>() {
        @Override
        public P3WifiUpdateResponse createFromParcel(Parcel source) {
            return new P3WifiUpdateResponse(source);
        }

        @Override
        public P3WifiUpdateResponse[] newArray(int size) {
            return new P3WifiUpdateResponse[size];
        }
    };
}
