/*
 * One body record that Gson reads from JSON, holding ids and a creation time as longs, age and
 * unit as strings, and weight and targetWeight as doubles. The getters and setters pass values
 * straight through.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class BodyInfoResponse {

    /**
     * age is a String rather than a number, so callers parse it themselves; it is null when the
     * key is absent.
     */
    @SerializedName("age")
    private String age;
    @SerializedName("userId")
    private long userId;
    @SerializedName("creationTime")
    private long creationTime;
    @SerializedName("petId")
    private long petId;
    /**
     * No conversion happens in this class, so weight and targetWeight keep exactly the values the
     * JSON holds, next to the unit string it sends.
     */
    @SerializedName("unit")
    private String unit;
    @SerializedName("weight")
    private double weight;
    @SerializedName("targetWeight")
    private double targetWeight;
    @SerializedName("id")
    private long id;


    public String getAge() {
        return age;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getId() {
        return id;
    }

    public long getPetId() {
        return petId;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public String getUnit() {
        return unit;
    }

    public long getUserId() {
        return userId;
    }

    public double getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
