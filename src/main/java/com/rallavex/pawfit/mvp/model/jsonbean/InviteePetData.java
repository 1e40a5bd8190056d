/*
 * Gson data holder for one pet record: profile values (name, breed, birthday, height, weights,
 * sex), goal settings, temperature bounds, owner, pet and tracker ids, several Wi-Fi and safe-zone
 * values kept as raw strings, and mode flags and live-check timers. Each field is tied to a JSON
 * key by @SerializedName, so a Java field can be renamed freely while the annotation string fixes
 * the wire name. The class holds no logic: each accessor reads or writes exactly one field without
 * validation, and a key missing from the JSON leaves its field at the Java default.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson can build instances through the implicit no-argument constructor, so field initializers
 * such as the 0L timers below run before any JSON values are applied.
 */
public class InviteePetData {
    @SerializedName("badgeData")
    private String badgeData;

    /**
     * Primitive fields like this int cannot tell a missing key from an explicit zero; both read
     * back as 0 through the getter.
     */
    @SerializedName("birthday")
    private int birthday;

    @SerializedName("breed")
    private String breed;

    @SerializedName("enable")
    private boolean enable;

    @SerializedName("goal")
    private int goal;

    @SerializedName("goalHour")
    private int goalHour;

    @SerializedName("goalType")
    private int goalType;

    /**
     * The three live-check timers start at 0L explicitly, which equals the Java default, so an
     * absent key and a zero in the JSON look the same to callers.
     */
    @SerializedName("gpsLiveCheckTimer")
    private long gpsLiveCheckTimer = 0L;

    @SerializedName("height")
    private double height;

    @SerializedName("homeWifiAddress")
    private String homeWifiAddress;

    @SerializedName("imageId")
    private String imageId;

    /**
     * Field and key are both isMixed, while the accessors are isMixed() and setMixed(), so the
     * bean property name is mixed; Gson goes by the field and its key, not by the accessors.
     */
    @SerializedName("isMixed")
    private boolean isMixed;

    /**
     * Same naming split: key and field isPowerSavingMode, accessors isPowerSavingMode() and
     * setPowerSavingMode().
     */
    @SerializedName("isPowerSavingMode")
    private boolean isPowerSavingMode;

    @SerializedName("lightLiveCheckTimer")
    private long lightLiveCheckTimer = 0L;

    @SerializedName("lowerTemp")
    private int lowerTemp;

    @SerializedName("male")
    private boolean male;

    @SerializedName("name")
    private String name;

    @SerializedName("ownerId")
    private long ownerId;

    @SerializedName("petId")
    private long petId;

    /**
     * safezones, like badgeData, sign, wifis and homeWifiAddress, is kept as one String; nothing
     * in this class parses or checks what the string contains.
     */
    @SerializedName("safezones")
    private String safezones;

    @SerializedName("sign")
    private String sign;

    @SerializedName("speakerLiveCheckTimer")
    private long speakerLiveCheckTimer = 0L;

    @SerializedName("ssid")
    private String ssid;

    @SerializedName("targetWeight")
    private double targetWeight;

    @SerializedName("trackerId")
    private long trackerId;

    @SerializedName("trackerIdentity")
    private String trackerIdentity;

    @SerializedName("type")
    private int type;

    @SerializedName("upperTemp")
    private int upperTemp;

    @SerializedName("weight")
    private double weight;

    @SerializedName("wifis")
    private String wifis;

    /**
     * Boolean getters return false when the key was absent, the same as an explicit false in the
     * JSON.
     */
    public boolean isEnable() {
        return this.enable;
    }

    public boolean isMixed() {
        return this.isMixed;
    }

    public boolean isMale() {
        return this.male;
    }

    /**
     * Setters store the argument as given: String setters accept null, and numeric setters accept
     * any value, negatives included, since no range is checked here.
     */
    public void setBadgeData(String badgeData) {
        this.badgeData = badgeData;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setGoalHour(int goalHour) {
        this.goalHour = goalHour;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public void setGpsLiveCheckTimer(long gpsLiveCheckTimer) {
        this.gpsLiveCheckTimer = gpsLiveCheckTimer;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setHomeWifiAddress(String homeWifiAddress) {
        this.homeWifiAddress = homeWifiAddress;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setMixed(boolean isMixed) {
        this.isMixed = isMixed;
    }

    public void setLightLiveCheckTimer(long lightLiveCheckTimer) {
        this.lightLiveCheckTimer = lightLiveCheckTimer;
    }

    public void setLowerTemp(int lowerTemp) {
        this.lowerTemp = lowerTemp;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setSafezones(String safezones) {
        this.safezones = safezones;
    }

    /**
     * String getters return null when the key was missing or was JSON null, so callers need a null
     * check before using the text.
     */
    public String getBadgeData() {
        return this.badgeData;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getBirthday() {
        return this.birthday;
    }

    public void setSpeakerLiveCheckTimer(long speakerLiveCheckTimer) {
        this.speakerLiveCheckTimer = speakerLiveCheckTimer;
    }

    public String getBreed() {
        return this.breed;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getGoal() {
        return this.goal;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public int getGoalHour() {
        return this.goalHour;
    }

    public void setTrackerId(long trackerId) {
        this.trackerId = trackerId;
    }

    public int getGoalType() {
        return this.goalType;
    }

    public void setTrackerIdentity(String trackerIdentity) {
        this.trackerIdentity = trackerIdentity;
    }

    /**
     * Returns 0 unless the JSON or setGpsLiveCheckTimer supplied a value; this class fixes no unit
     * for the timer.
     */
    public long getGpsLiveCheckTimer() {
        return this.gpsLiveCheckTimer;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getHeight() {
        return this.height;
    }

    public void setUpperTemp(int upperTemp) {
        this.upperTemp = upperTemp;
    }

    public String getHomeWifiAddress() {
        return this.homeWifiAddress;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getImageId() {
        return this.imageId;
    }

    public void setWifis(String wifis) {
        this.wifis = wifis;
    }

    public long getLightLiveCheckTimer() {
        return this.lightLiveCheckTimer;
    }

    public int getLowerTemp() {
        return this.lowerTemp;
    }

    public String getName() {
        return this.name;
    }

    public long getOwnerId() {
        return this.ownerId;
    }

    public long getPetId() {
        return this.petId;
    }

    public String getSafezones() {
        return this.safezones;
    }

    public String getSign() {
        return this.sign;
    }

    public long getSpeakerLiveCheckTimer() {
        return this.speakerLiveCheckTimer;
    }

    public String getSsid() {
        return this.ssid;
    }

    public double getTargetWeight() {
        return this.targetWeight;
    }

    public long getTrackerId() {
        return this.trackerId;
    }

    public String getTrackerIdentity() {
        return this.trackerIdentity;
    }

    public int getType() {
        return this.type;
    }

    public int getUpperTemp() {
        return this.upperTemp;
    }

    public double getWeight() {
        return this.weight;
    }

    public String getWifis() {
        return this.wifis;
    }

    /**
     * Accessors for the field declared at the end of the class; Gson reads it from the key
     * isLongBatteryLifeMode, not from the field name longBatteryLifeMode.
     */
    public boolean isLongBatteryLifeMode() {
        return this.longBatteryLifeMode;
    }

    public void setLongBatteryLifeMode(boolean longBatteryLifeMode) {
        this.longBatteryLifeMode = longBatteryLifeMode;
    }

    public boolean isPowerSavingMode() {
        return this.isPowerSavingMode;
    }

    public void setPowerSavingMode(boolean powerSavingMode) {
        this.isPowerSavingMode = powerSavingMode;
    }

    /**
     * Placing the field after the methods does not affect Gson, which reflects over every declared
     * field regardless of its position.
     */
    @SerializedName("isLongBatteryLifeMode")
    private boolean longBatteryLifeMode;
}
