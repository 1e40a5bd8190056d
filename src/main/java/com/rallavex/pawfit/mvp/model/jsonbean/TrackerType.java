/*
 * Holds one tracker's type and state as read from JSON by Gson, and carries it between Android
 * components as a Parcelable. Fixed-string predicates turn the raw status and type strings into
 * yes/no answers, and comparisons with the two constants do the same for the wifiList number.
 * Parcel support holds only while writeToParcel, the Parcel constructor and readFromParcel keep
 * the same ten fields in the same order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrackerType implements Parcelable {


    /**
     * isWifiListZero and isWifiListOne compare wifiList with these; any other wifiList value, such
     * as 2, makes both return false.
     */
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;


    @SerializedName("country")
    private String country;

    @SerializedName("trackerId")
    private long trackerId;

    @SerializedName("simStatus")
    private String simStatus;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private String status;

    @SerializedName("bindable")
    private boolean bindable;

    @SerializedName("model")
    private String model;

    @SerializedName("unbinding")
    private boolean unbinding;

    @SerializedName("wifi")
    private boolean wifi;

    /**
     * Kept as a number; the class only tests whether it equals 0 or 1.
     */
    @SerializedName("wifiList")
    private int wifiList;

    public TrackerType() {
    }

    /**
     * Returns the same field as isWifiEnabled.
     */
    public boolean isWifi() {
        return wifi;
    }

    public String getCountry() {
        return country;
    }

    public String getModel() {
        return model;
    }

    public String getSimStatus() {
        return simStatus;
    }

    public String getStatus() {
        return status;
    }

    public long getTrackerId() {
        return trackerId;
    }

    public String getType() {
        return type;
    }

    /**
     * The constant is the receiver, so a null status gives false instead of throwing; a null or
     * unknown status makes both isActive and isInactive false.
     */
    public boolean isActive() {
        return "ACTIVE".equals(status);
    }

    public boolean isBindable() {
        return bindable;
    }

    public boolean isInactive() {
        return "INACTIVE".equals(status);
    }

    /**
     * Matches only the exact upper-case value; a null type makes both this and isSubscribable
     * false.
     */
    public boolean isNotSubscribable() {
        return "NOT_SUBSCRIBABLE".equals(type);
    }

    public boolean isPrepaid() {
        return "PREPAID".equals(type);
    }

    /**
     * True for "SUBSCRIBABLE" or "PREPAID", so a prepaid tracker also counts as subscribable.
     */
    public boolean isSubscribable() {
        return "SUBSCRIBABLE".equals(type)
                || isPrepaid();
    }


    public boolean isUnbinding() {
        return unbinding;
    }

    /**
     * Overwrites every field of an existing instance, reading in the exact order writeToParcel
     * wrote them; a change to either method must also be made to the other and to the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        this.country = source.readString();
        this.trackerId = source.readLong();
        this.simStatus = source.readString();
        this.type = source.readString();
        this.status = source.readString();
        // Booleans travel as single bytes, 1 or 0; any non-zero byte reads back as true.
        this.bindable = source.readByte() != 0;
        this.model = source.readString();
        this.unbinding = source.readByte() != 0;
        this.wifi = source.readByte() != 0;
        this.wifiList = source.readInt();
    }

    public void setBindable(boolean bindable) {
        this.bindable = bindable;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSimStatus(String simStatus) {
        this.simStatus = simStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTrackerId(long trackerId) {
        this.trackerId = trackerId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnbinding(boolean unbinding) {
        this.unbinding = unbinding;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these writes is the parcel's layout; the reads in the constructor and
     * readFromParcel rely on it field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.country);
        dest.writeLong(this.trackerId);
        dest.writeString(this.simStatus);
        dest.writeString(this.type);
        dest.writeString(this.status);
        dest.writeByte(this.bindable ? (byte) 1 : (byte) 0);
        dest.writeString(this.model);
        dest.writeByte(this.unbinding ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wifi ? (byte) 1 : (byte) 0);
        dest.writeInt(this.wifiList);
    }

    /**
     * Android uses this to rebuild instances from a parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<TrackerType> CREATOR = new Creator<TrackerType>() {
        @Override
        public TrackerType createFromParcel(Parcel source) {
            return new TrackerType(source);
        }

        @Override
        public TrackerType[] newArray(int size) {
            return new TrackerType[size];
        }
    };

    /**
     * Reads the same sequence as readFromParcel, so a parcel from writeToParcel yields the same
     * field values.
     */
    protected TrackerType(Parcel in) {
        this.country = in.readString();
        this.trackerId = in.readLong();
        this.simStatus = in.readString();
        this.type = in.readString();
        this.status = in.readString();
        this.bindable = in.readByte() != 0;
        this.model = in.readString();
        this.unbinding = in.readByte() != 0;
        this.wifi = in.readByte() != 0;
        this.wifiList = in.readInt();
    }

    /**
     * Passes the raw model string, which may be null, to TrackerExtras for the check.
     */
    public boolean isTr3OrAbove() {
        return TrackerExtras.isModelTr3OrAbove(model);
    }

    public boolean isWifiEnabled() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public void setWifiList(int wifiList) {
        this.wifiList = wifiList;
    }

    public int getWifiList() {
        return wifiList;
    }

    public boolean isWifiListZero() {
        return wifiList == VALUE_ZERO;
    }

    public boolean isWifiListOne() {
        return wifiList == VALUE_ONE;
    }
}
