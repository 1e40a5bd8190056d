/*
 * Gson bean for a tracker device's settings and status: check timers, mode flags, identity,
 * country, SIM service and status strings, and numeric ids. Fields are bound to JSON keys by
 * @SerializedName, and the keys that start with "is" fill fields without that prefix. Some fields
 * are set through fluent with* methods that assign the field and return this for chaining, others
 * through plain void setters. identity, id, projectId, tenantId and the three check timers can
 * only be set through their with* method.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PetTracker {
    @SerializedName("audioUpdateTime")
    private long audioUpdateTime;

    /**
     * The key "isAutoUpdate" fills autoUpdate, and the other "is" keys map the same way; any that
     * are missing default to false.
     */
    @SerializedName("isAutoUpdate")
    private boolean autoUpdate;

    @SerializedName("country")
    private String country;

    @SerializedName("isDebug")
    private boolean debug;

    /**
     * The gps, light and speaker check timers are longs that stay 0 when their keys are absent.
     */
    @SerializedName("gpsLiveCheckTimer")
    private long gpsLiveCheckTimer;

    @SerializedName("id")
    private long id;

    @SerializedName("identity")
    private String identity;

    @SerializedName("isLongBatteryLifeMode")
    private boolean longBatteryLifeMode;

    @SerializedName("lightLiveCheckTimer")
    private long lightLiveCheckTimer;

    @SerializedName("isNetworkOutageAlert")
    private boolean networkOutageAlert;

    @SerializedName("projectId")
    private long projectId;

    @SerializedName("isRemoteShutdown")
    private boolean remoteShutdown;

    @SerializedName("isSavingMode")
    private boolean savingMode;

    /**
     * Kept as a raw string; this class defines no allowed values and does not check it.
     */
    @SerializedName("simServiceStatus")
    private String simServiceStatus;

    @SerializedName("speakerLiveCheckTimer")
    private long speakerLiveCheckTimer;

    /**
     * state is a long read from "state", and status is a String read from "status"; they are
     * separate keys and separate fields.
     */
    @SerializedName("state")
    private long state;

    @SerializedName("status")
    private String status;

    @SerializedName("tenantId")
    private long tenantId;

    @SerializedName("type")
    private String type;

    /**
     * Changes this instance and returns it rather than a copy, so new
     * PetTracker().withId(5).withProjectId(2) gives one object with both values set; every with*
     * method here works the same way.
     */
    public PetTracker withIdentity(String identity) {
        this.identity = identity;
        return this;
    }

    /**
     * Writes the same field as setDebug; the only difference is that this method returns this.
     */
    public PetTracker withDebug(boolean isDebug) {
        this.debug = isDebug;
        return this;
    }

    public PetTracker withLightLiveCheckTimer(long lightLiveCheckTimer) {
        this.lightLiveCheckTimer = lightLiveCheckTimer;
        return this;
    }

    public void setLongBatteryLifeMode(boolean longBatteryLifeMode) {
        this.longBatteryLifeMode = longBatteryLifeMode;
    }

    public void setNetworkOutageAlert(boolean networkOutageAlert) {
        this.networkOutageAlert = networkOutageAlert;
    }

    public PetTracker withProjectId(long projectId) {
        this.projectId = projectId;
        return this;
    }

    public void setRemoteShutdown(boolean remoteShutdown) {
        this.remoteShutdown = remoteShutdown;
    }

    public void setSavingMode(boolean savingMode) {
        this.savingMode = savingMode;
    }

    public void setSimServiceStatus(String simServiceStatus) {
        this.simServiceStatus = simServiceStatus;
    }

    public PetTracker withSpeakerLiveCheckTimer(long speakerLiveCheckTimer) {
        this.speakerLiveCheckTimer = speakerLiveCheckTimer;
        return this;
    }

    public void setState(long state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public PetTracker withTenantId(long tenantId) {
        this.tenantId = tenantId;
        return this;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getAudioUpdateTime() {
        return this.audioUpdateTime;
    }

    public String getCountry() {
        return this.country;
    }

    public long getGpsLiveCheckTimer() {
        return this.gpsLiveCheckTimer;
    }

    public long getId() {
        return this.id;
    }

    public String getIdentity() {
        return this.identity;
    }

    public long getLightLiveCheckTimer() {
        return this.lightLiveCheckTimer;
    }

    public long getProjectId() {
        return this.projectId;
    }

    public String getSimServiceStatus() {
        return this.simServiceStatus;
    }

    public long getSpeakerLiveCheckTimer() {
        return this.speakerLiveCheckTimer;
    }

    public long getState() {
        return this.state;
    }

    public String getStatus() {
        return this.status;
    }

    public long getTenantId() {
        return this.tenantId;
    }

    public String getType() {
        return this.type;
    }

    public boolean getAutoUpdate() {
        return this.autoUpdate;
    }

    public boolean getDebug() {
        return this.debug;
    }

    /**
     * Reads the same field as getDebug, so the two always return the same value.
     */
    public boolean getDebugMode() {
        return this.debug;
    }

    public boolean getLongBatteryLifeMode() {
        return this.longBatteryLifeMode;
    }

    public boolean getNetworkOutageAlert() {
        return this.networkOutageAlert;
    }

    public boolean getRemoteShutdown() {
        return this.remoteShutdown;
    }

    public boolean getSavingMode() {
        return this.savingMode;
    }

    public void setAudioUpdateTime(long audioUpdateTime) {
        this.audioUpdateTime = audioUpdateTime;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public PetTracker withGpsLiveCheckTimer(long gpsLiveCheckTimer) {
        this.gpsLiveCheckTimer = gpsLiveCheckTimer;
        return this;
    }

    public PetTracker withId(long id) {
        this.id = id;
        return this;
    }
}
