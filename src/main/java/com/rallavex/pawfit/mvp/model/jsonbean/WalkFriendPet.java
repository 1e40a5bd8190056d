/*
 * Gson bean for one pet belonging to a walk friend, carrying identity, breed, weight, birthday,
 * device link and image path. Unlike the other fields, id and originPetId are boxed Long values
 * initialised to null, so a missing id can be told apart from a real 0.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class WalkFriendPet {

    /**
     * Gson keeps this null initializer when the key is absent or the JSON value is null, so
     * callers of getId must handle null before unboxing; auto-unboxing a null Long throws
     * NullPointerException.
     */
    @SerializedName("id")
    private Long id = null;
    @SerializedName("type")
    private int type;
    @SerializedName("name")
    private String name;
    @SerializedName("breed")
    private String breed;
    @SerializedName("weight")
    private double weight;
    /**
     * birthday is an int, not a date type; this class does not interpret it.
     */
    @SerializedName("birthday")
    private int birthday;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("useMobile")
    private boolean useMobile;
    /**
     * JSON key isMale maps to field male and accessor isMale; likewise isMixed maps to mixed.
     */
    @SerializedName("isMale")
    private boolean male;
    @SerializedName("isMixed")
    private boolean mixed;
    /**
     * Same null-by-default rule as id; setOriginPetId accepts null to clear it.
     */
    @SerializedName("originPetId")
    private Long originPetId = null;
    @SerializedName("imagePath")
    private String imagePath;

    public int getBirthday() {
        return birthday;
    }

    public String getBreed() {
        return breed;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Long getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getName() {
        return name;
    }

    public Long getOriginPetId() {
        return originPetId;
    }

    public int getType() {
        return type;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isMale() {
        return male;
    }

    public boolean isMixed() {
        return mixed;
    }

    public boolean isUseMobile() {
        return useMobile;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public void setMixed(boolean mixed) {
        this.mixed = mixed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginPetId(Long originPetId) {
        this.originPetId = originPetId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseMobile(boolean useMobile) {
        this.useMobile = useMobile;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
