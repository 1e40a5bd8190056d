/*
 * Gson bean for a tracker's state: a nested LocationStatus, an online flag, the int values power,
 * signal and networkType, and a companionUserTime string.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class TrackStatus {

    /**
     * Null when the location key is missing from the JSON.
     */
    @SerializedName("location")
    private LocationStatus location;

    /**
     * Mapped from the JSON key isOnline; isOnline and isOnlineValue both read it and setOnline and
     * setOnlineValue both write it, so the two pairs are interchangeable.
     */
    @SerializedName("isOnline")
    private boolean isOnline;

    @SerializedName("power")
    private int power;

    @SerializedName("signal")
    private int signal;

    @SerializedName("networkType")
    private int networkType;

    /**
     * Kept as the raw JSON string; nothing here parses it into a time.
     */
    @SerializedName("companionUserTime")
    private String companionUserTime;

    public String getCompanionUserTime() {
        return companionUserTime;
    }

    public LocationStatus getLocation() {
        return location;
    }

    public int getNetworkType() {
        return networkType;
    }



    public int getPower() {
        return power;
    }

    public int getSignal() {
        return signal;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isOnlineValue() {
        return isOnline;
    }

    public void setCompanionUserTime(String companionUserTime) {
        this.companionUserTime = companionUserTime;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setLocation(LocationStatus location) {
        this.location = location;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setOnlineValue(boolean onlineValue) {
        isOnline = onlineValue;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }
}
