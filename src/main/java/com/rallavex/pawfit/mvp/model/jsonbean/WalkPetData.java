/*
 * Gson bean for a pet taking part in a walk, with owner ids, device link, profile details and a
 * sex flag. It has two accessor pairs over the single isMale field: isMale with setMale and
 * isMaleFlag with setMaleFlag read and write the same boolean, so both pairs always agree.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class WalkPetData {

    /**
     * id and userId are primitive longs, so a missing key leaves 0.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("userId")
    private long userId;
    @SerializedName("ownerPawfitId")
    private String ownerPawfitId;
    @SerializedName("deviceId")
    private String deviceId;
    /**
     * useMobile is a primitive boolean and deviceId a string, set independently; this class does
     * not tie one to the other.
     */
    @SerializedName("useMobile")
    private boolean useMobile;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private int type;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("weight")
    private double weight;
    @SerializedName("birthday")
    private int birthday;
    /**
     * Field name matches the JSON key isMale; both getters return it and both setters overwrite
     * it, so the last setter called wins.
     */
    @SerializedName("isMale")
    private boolean isMale;

    public int getBirthday() {
        return birthday;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public String getOwnerPawfitId() {
        return ownerPawfitId;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isMale() {
        return isMale;
    }

    public boolean isMaleFlag() {
        return isMale;
    }

    public boolean isUseMobile() {
        return useMobile;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMale(boolean male) {
        isMale = male;
    }

    public void setMaleFlag(boolean isMaleFlag) {
        this.isMale = isMaleFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwnerPawfitId(String ownerPawfitId) {
        this.ownerPawfitId = ownerPawfitId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseMobile(boolean useMobile) {
        this.useMobile = useMobile;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
