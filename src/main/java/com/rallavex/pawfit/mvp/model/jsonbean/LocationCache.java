/*
 * Gson data holder for a tracker-related cache record: feature flags (bluetooth, Wi-Fi, voice,
 * premium and others), model and version strings, an ssid, a TrackStatus state, a tracker id and
 * an int wifiList. Each accessor reads or writes exactly one field with no validation or derived
 * logic.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class LocationCache {
    /**
     * Boolean flags read false when their key is missing, indistinguishable from an explicit
     * false.
     */
    @SerializedName("bluetooth")
    private boolean bluetooth;

    @SerializedName("bluetoothFirst")
    private boolean bluetoothFirst;

    @SerializedName("dogwalk")
    private boolean dogwalk;

    @SerializedName("model")
    private String model;

    @SerializedName("pawfitVoice")
    private boolean pawfitVoice;

    @SerializedName("premium")
    private boolean premium;

    @SerializedName("ssid")
    private String ssid;

    /**
     * Deserialized by Gson into TrackStatus; stays null when the key is absent, so getState
     * callers must handle null.
     */
    @SerializedName("state")
    private TrackStatus state;

    /**
     * Primitive long, so a missing tracker key reads back as 0.
     */
    @SerializedName("tracker")
    private long tracker;

    @SerializedName("useMp3")
    private boolean useMp3;

    @SerializedName("version")
    private String version;

    @SerializedName("wifi")
    private boolean wifi;

    /**
     * Despite the name, this is a single int, not a collection; a missing key gives 0.
     */
    @SerializedName("wifiList")
    private int wifiList;

    /**
     * Getters return stored values directly; model, ssid and version are null when not supplied.
     */
    public String getModel() {
        return this.model;
    }

    public String getSsid() {
        return this.ssid;
    }

    public TrackStatus getState() {
        return this.state;
    }

    public long getTracker() {
        return this.tracker;
    }

    public String getVersion() {
        return this.version;
    }

    public int getWifiList() {
        return this.wifiList;
    }

    public boolean isBluetooth() {
        return this.bluetooth;
    }

    public boolean isBluetoothFirst() {
        return this.bluetoothFirst;
    }

    public boolean isDogwalk() {
        return this.dogwalk;
    }

    public boolean isPawfitVoice() {
        return this.pawfitVoice;
    }

    public boolean isPremium() {
        return this.premium;
    }

    public boolean isUseMp3() {
        return this.useMp3;
    }

    public boolean isWifi() {
        return this.wifi;
    }

    /**
     * Setters store arguments unchanged; no cross-field rule, such as between bluetooth and
     * bluetoothFirst, is enforced here.
     */
    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setBluetoothFirst(boolean bluetoothFirst) {
        this.bluetoothFirst = bluetoothFirst;
    }

    public void setDogwalk(boolean dogwalk) {
        this.dogwalk = dogwalk;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPawfitVoice(boolean pawfitVoice) {
        this.pawfitVoice = pawfitVoice;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setState(TrackStatus state) {
        this.state = state;
    }

    public void setTracker(long tracker) {
        this.tracker = tracker;
    }

    public void setUseMp3(boolean useMp3) {
        this.useMp3 = useMp3;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public void setWifiList(int wifiList) {
        this.wifiList = wifiList;
    }
}
