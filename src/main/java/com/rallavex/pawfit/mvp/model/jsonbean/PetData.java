/*
 * Gson bean holding a pet's profile and settings as one JSON object: naming and type, goals, home
 * location and Wi-Fi, temperature bounds, walk timings, weight, a group of boolean flags, and a
 * nested PetTracker under "tracker". Each field is bound to its JSON key by @SerializedName, and
 * badgeData, safezones and wifis are kept as plain strings. The getters and setters only read and
 * write fields, except getGoalHour, which rounds the stored double to an int.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class PetData {
    @SerializedName("app")
    private String app;

    /**
     * Held as a plain string; this class does not parse it.
     */
    @SerializedName("badgeData")
    private String badgeData;

    /**
     * Stored as an int; a missing key leaves it 0, as with every other numeric field here.
     */
    @SerializedName("birthday")
    private int birthday;

    @SerializedName("breed")
    private String breed;

    /**
     * Boxed, unlike the other flags, so a payload without "enable" leaves it null and getEnable
     * returns null rather than false; unboxing that value in a condition throws
     * NullPointerException.
     */
    @SerializedName("enable")
    private Boolean enable;

    @SerializedName("goal")
    private int goal;

    /**
     * Stored as a double so fractional hours from the JSON are kept, but getGoalHour only returns
     * a rounded int.
     */
    @SerializedName("goalHour")
    private double goalHour;

    @SerializedName("goalType")
    private int goalType;

    @SerializedName("height")
    private double height;

    /**
     * homeLat and homeLng are separate doubles that default to 0.0, so a missing home position
     * reads as latitude 0, longitude 0 unless callers check for it.
     */
    @SerializedName("homeLat")
    private double homeLat;

    @SerializedName("homeLng")
    private double homeLng;

    @SerializedName("homeWifiAddress")
    private String homeWifiAddress;

    @SerializedName("wifis")
    private String wifis;

    @SerializedName("id")
    private long id;

    @SerializedName("projectId")
    private long projectId;

    @SerializedName("safezones")
    private String safezones;

    @SerializedName("sign")
    private String sign;

    @SerializedName("ssid")
    private String ssid;

    @SerializedName("targetWeight")
    private double targetWeight;

    @SerializedName("tenantId")
    private long tenantId;

    /**
     * Gson fills this from a nested object; it is null when the key is absent, so callers must
     * check it before reading tracker fields.
     */
    @SerializedName("tracker")
    private PetTracker tracker;

    @SerializedName("type")
    private int type;

    @SerializedName("name")
    private String name;

    @SerializedName("imageId")
    private String imageId;

    /**
     * upperTemp and lowerTemp are independent ints; nothing here keeps lowerTemp below upperTemp.
     */
    @SerializedName("upperTemp")
    private int upperTemp;

    @SerializedName("lowerTemp")
    private int lowerTemp;

    /**
     * walkMaxSec and walkUpdateIntervalSec are plain ints with no range check; 0 is both their
     * default and a value a caller can set.
     */
    @SerializedName("walkMaxSec")
    private int walkMaxSec;

    @SerializedName("walkUpdateIntervalSec")
    private int walkUpdateIntervalSec;

    @SerializedName("weight")
    private double weight;

    /**
     * The id* flags, male and mixed are primitives, so any of their keys that is missing reads as
     * false.
     */
    @SerializedName("idName")
    private boolean idName;

    @SerializedName("idAddress")
    private boolean idAddress;

    @SerializedName("idPhone")
    private boolean idPhone;

    @SerializedName("idPet")
    private boolean idPet;

    @SerializedName("idSilence")
    private boolean idSilence;

    @SerializedName("male")
    private boolean male;

    /**
     * The JSON key "isMixed" fills the field mixed, and getMixed and setMixed use the shorter
     * name.
     */
    @SerializedName("isMixed")
    private boolean mixed;


    public int getWalkMaxSec() {
        return walkMaxSec;
    }

    public int getWalkUpdateIntervalSec() {
        return walkUpdateIntervalSec;
    }

    public double getWeight() {
        return weight;
    }

    public boolean getIdAddress() {
        return this.idAddress;
    }

    public boolean getIdName() {
        return this.idName;
    }

    public boolean getIdPet() {
        return this.idPet;
    }

    public boolean getIdPhone() {
        return this.idPhone;
    }

    public boolean getIdSilence() {
        return this.idSilence;
    }

    public boolean getMale() {
        return this.male;
    }

    public boolean getMixed() {
        return this.mixed;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setBadgeData(String badgeData) {
        this.badgeData = badgeData;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    /**
     * Keeps the full double, and a later getGoalHour rounds it, so setGoalHour(2.4) followed by
     * getGoalHour() returns 2.
     */
    public void setGoalHour(double goalHour) {
        this.goalHour = goalHour;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setHomeLat(double homeLat) {
        this.homeLat = homeLat;
    }

    public void setHomeLng(double homeLng) {
        this.homeLng = homeLng;
    }

    public void setHomeWifiAddress(String homeWifiAddress) {
        this.homeWifiAddress = homeWifiAddress;
    }

    public void setWifis(String wifis) {
        this.wifis = wifis;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdAddress(boolean idAddress) {
        this.idAddress = idAddress;
    }

    public void setIdName(boolean idName) {
        this.idName = idName;
    }

    public String getApp() {
        return app;
    }

    public void setIdPet(boolean idPet) {
        this.idPet = idPet;
    }

    public String getBadgeData() {
        return badgeData;
    }

    public void setIdPhone(boolean idPhone) {
        this.idPhone = idPhone;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setIdSilence(boolean idSilence) {
        this.idSilence = idSilence;
    }

    public String getBreed() {
        return breed;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * Returns the boxed value as it is, which can be null.
     */
    public Boolean getEnable() {
        return enable;
    }

    public void setLowerTemp(int lowerTemp) {
        this.lowerTemp = lowerTemp;
    }

    public int getGoal() {
        return goal;
    }

    /**
     * The parameter is named isMale, but the method writes the male field that the "male" key
     * fills.
     */
    public void setMale(boolean isMale) {
        this.male = isMale;
    }

    /**
     * Math.round returns floor(x + 0.5) as a long, so 7.5 becomes 8, 7.49 becomes 7 and -0.5
     * becomes 0; a result beyond the int range wraps when cast to int.
     */
    public int getGoalHour() {
        return (int) Math.round(goalHour);// 四舍五入
    }

    public void setMixed(boolean isMixed) {
        this.mixed = isMixed;
    }

    public int getGoalType() {
        return goalType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getHeight() {
        return height;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public double getHomeLat() {
        return homeLat;
    }

    public void setSafezones(String safezones) {
        this.safezones = safezones;
    }

    public double getHomeLng() {
        return homeLng;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getHomeWifiAddress() {
        return homeWifiAddress;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getWifis() {
        return wifis;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public long getId() {
        return id;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public String getImageId() {
        return imageId;
    }

    public void setTracker(PetTracker tracker) {
        this.tracker = tracker;
    }

    public int getLowerTemp() {
        return lowerTemp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setUpperTemp(int upperTemp) {
        this.upperTemp = upperTemp;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setWalkMaxSec(int walkMaxSec) {
        this.walkMaxSec = walkMaxSec;
    }

    public String getSafezones() {
        return safezones;
    }

    public void setWalkUpdateIntervalSec(int walkUpdateIntervalSec) {
        this.walkUpdateIntervalSec = walkUpdateIntervalSec;
    }

    public String getSign() {
        return sign;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getSsid() {
        return ssid;
    }

    public double getTargetWeight() {
        return this.targetWeight;
    }

    public long getTenantId() {
        return this.tenantId;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it appear in this
     * PetData.
     */
    public PetTracker getTracker() {
        return this.tracker;
    }

    public int getType() {
        return this.type;
    }

    public int getUpperTemp() {
        return this.upperTemp;
    }
}
