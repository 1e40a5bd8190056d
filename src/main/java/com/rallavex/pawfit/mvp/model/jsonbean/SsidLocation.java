/*
 * Pairs an SSID string with a DeviceLocation and can be passed between components as a Parcelable.
 * writeToParcel writes the ssid and then the nested location, and the Parcel constructor reads
 * them back in that same order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 该ssid定位信息
 */
public class SsidLocation implements Parcelable {


    /**
     * ssid
     */
    private String ssid;


    /**
     * 定位信息
     */
    private DeviceLocation location;

    public DeviceLocation getLocation() {
        return location;
    }

    public String getSsid() {
        return ssid;
    }

    public void setLocation(DeviceLocation location) {
        this.location = location;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return "SsidLocation{" +
                "ssid='" + ssid + '\'' +
                ", location=" + location +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Both arguments are stored as given, with no null check.
     */
    public SsidLocation(String ssid, DeviceLocation location) {
        this.ssid = ssid;
        this.location = location;
    }

    public SsidLocation() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ssid);
        // writeParcelable stores the location's class name before its data and accepts null, which
        // reads back as null.
        dest.writeParcelable(this.location, flags);
    }

    protected SsidLocation(Parcel in) {
        this.ssid = in.readString();
        // DeviceLocation's class loader is passed so the class named in the parcel can be
        // resolved.
        this.location = in.readParcelable(DeviceLocation.class.getClassLoader());
    }

    public static final Parcelable.Creator<SsidLocation> CREATOR = new Parcelable.Creator<SsidLocation>() {
        @Override
        public SsidLocation createFromParcel(Parcel source) {
            return new SsidLocation(source);
        }

        @Override
        public SsidLocation[] newArray(int size) {
            return new SsidLocation[size];
        }
    };
}
