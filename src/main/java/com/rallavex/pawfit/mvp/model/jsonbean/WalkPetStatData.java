/*
 * Gson bean with the live statistics of one pet during a walk: last position and its accuracy,
 * distance, current and average pace, step counts, start and update times, sharing and started
 * flags, and the selected pet's name, icon, weight and birthday. Every field maps to the JSON key
 * in its annotation and holds exactly what was parsed or set; nothing here computes pace, distance
 * or steps from other fields, so derived values must be filled by the caller.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class WalkPetStatData {

    /**
     * lastLat and lastLng are plain doubles with no range checks; together with accuracy they
     * describe one point but are set independently, so updating one does not change the others.
     */
    @SerializedName("lastLat")
    private double lastLat;
    @SerializedName("lastLng")
    private double lastLng;
    @SerializedName("accuracy")
    private double accuracy;
    @SerializedName("distance")
    private double distance;
    @SerializedName("pace")
    private double pace;
    @SerializedName("avgPace")
    private double avgPace;
    /**
     * steps and initialSteps are separate ints; nothing here derives one from the other.
     */
    @SerializedName("steps")
    private int steps;
    @SerializedName("initialSteps")
    private int initialSteps;
    /**
     * startTime and updateTime are raw longs, stored without conversion.
     */
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("updateTime")
    private long updateTime;
    /**
     * sharing and started are primitive booleans, so a missing key reads as false.
     */
    @SerializedName("sharing")
    private boolean sharing;
    @SerializedName("petName")
    private String petName;
    @SerializedName("icon")
    private String icon;
    /**
     * status is a free string; no set of allowed values is enforced in this class.
     */
    @SerializedName("status")
    private String status;
    /**
     * selectedPetId is a primitive long; 0 is what a missing key leaves.
     */
    @SerializedName("selectedPetId")
    private long selectedPetId;
    @SerializedName("weight")
    private double weight;
    @SerializedName("birthday")
    private int birthday;
    @SerializedName("started")
    private boolean started;

    public double getAccuracy() {
        return accuracy;
    }

    public double getAvgPace() {
        return avgPace;
    }

    public int getBirthday() {
        return birthday;
    }

    public double getDistance() {
        return distance;
    }

    public String getIcon() {
        return icon;
    }

    public int getInitialSteps() {
        return initialSteps;
    }

    public double getLastLat() {
        return lastLat;
    }

    public double getLastLng() {
        return lastLng;
    }

    public double getPace() {
        return pace;
    }

    public String getPetName() {
        return petName;
    }

    public long getSelectedPetId() {
        return selectedPetId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public int getSteps() {
        return steps;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isSharing() {
        return sharing;
    }

    public boolean isStarted() {
        return started;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAvgPace(double avgPace) {
        this.avgPace = avgPace;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInitialSteps(int initialSteps) {
        this.initialSteps = initialSteps;
    }

    public void setLastLat(double lastLat) {
        this.lastLat = lastLat;
    }

    public void setLastLng(double lastLng) {
        this.lastLng = lastLng;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setSelectedPetId(long selectedPetId) {
        this.selectedPetId = selectedPetId;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
