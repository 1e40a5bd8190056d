/*
 * Represents a saved Wi-Fi network with its MAC, SSID, password, security value and coordinates,
 * mapped from JSON by Gson and passed between Android components as a Parcelable. Equality,
 * hashing and isSameWifi all compare the MAC only. The parcel order is mac, ssid, longitude,
 * latitude, pwd, security. Both the Parcel constructor and readFromParcel read in that order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.imap.ILatLng;

import java.util.Objects;

public class WifiInfo implements Parcelable, Jsonable {
    @SerializedName("mac")
    private String mac;

    @SerializedName("ssid")
    private String ssid;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("pwd")
    private String pwd;

    @SerializedName("security")
    private int security;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        WifiInfo wifiInfo = (WifiInfo) o;
        return Objects.equals(mac, wifiInfo.mac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mac);
    }

    /**
     * Null-tolerant MAC comparison: a null argument gives false, and two entries whose MACs are
     * both null count as the same network.
     */
    public boolean isSameWifi(@Nullable WifiInfo wifiInfo) {
        if (wifiInfo == null) {
            return false;
        } else {
            if (mac == null) {
                return wifiInfo.mac == null;
            } else {
                return mac.equals(wifiInfo.mac);
            }
        }

    }

    /**
     * Refills an existing instance from a parcel, so it must read in the order writeToParcel
     * wrote, with longitude before latitude.
     */
    public void readFromParcel(Parcel source) {
        mac = source.readString();
        ssid = source.readString();
        longitude = source.readDouble();
        latitude = source.readDouble();
        pwd = source.readString();
        security = source.readInt();
    }

    public WifiInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public ILatLng getLatLng() {
        // ILatLng takes latitude first, the reverse of the parcel order; the point is returned
        // only when isValid accepts it, otherwise the method returns null.
        ILatLng latLng = new ILatLng(latitude, longitude);
        return latLng.isValid() ? latLng : null;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getLegalSecurity() {
        // Passes every security value through unchanged except 6, which is reported as 4; for
        // example, 6 yields 4 and 2 yields 2.
        return security == 6 ? 4 : security;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public String getPwd() {
        return pwd;
    }

    public int getSecurity() {
        return security;
    }

    public String getSsid() {
        return ssid;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(ssid);
        // Longitude is written before latitude; swapping these lines without changing both readers
        // would exchange the coordinates after unparcelling.
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeString(pwd);
        dest.writeInt(security);
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to Object.clone and widens it to public.
        return super.clone();
    }

    protected WifiInfo(Parcel in) {
        mac = in.readString();
        ssid = in.readString();
        longitude = in.readDouble();
        latitude = in.readDouble();
        pwd = in.readString();
        security = in.readInt();
    }

    /**
     * Android rebuilds instances through this CREATOR, which calls the protected Parcel
     * constructor.
     */
    public static final Creator<WifiInfo> CREATOR = new Creator<WifiInfo>() {
        @Override
        public WifiInfo createFromParcel(Parcel source) {
            return new WifiInfo(source);
        }

        @Override
        public WifiInfo[] newArray(int size) {
            return new WifiInfo[size];
        }
    };
}
