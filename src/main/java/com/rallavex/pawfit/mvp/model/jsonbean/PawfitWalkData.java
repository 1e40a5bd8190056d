/*
 * Plain Gson model of one walk. Gson fills the fields from JSON by their @SerializedName keys, and
 * the getters and setters only read and replace them, with no checks or conversion. Unlike the
 * FireBaseResponse subclasses in this package, it is not Parcelable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PawfitWalkData {
    /**
     * The JSON key is "id" but the field is walkId; renaming the field changes nothing for
     * parsing, but changing the annotation does.
     */
    @SerializedName("id")
    private long walkId;
    @SerializedName("userId")
    private long userId;
    @SerializedName("distance")
    private double distance;
    @SerializedName("pace")
    private double pace;
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("status")
    private String status;
    /**
     * Null when the JSON has no "selectedPets". The getter hands out the stored list itself, so
     * changes to it change this object.
     */
    @SerializedName("selectedPets")
    private List<WalkSelectedPet> selectedPets;

    public double getDistance() {
        return distance;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getWalkId() {
        return walkId;
    }

    public double getPace() {
        return pace;
    }

    public List<WalkSelectedPet> getSelectedPets() {
        return selectedPets;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setWalkId(long walkId) {
        this.walkId = walkId;
    }

    public void setPace(double pace) {
        this.pace = pace;
    }

    public void setSelectedPets(List<WalkSelectedPet> selectedPets) {
        this.selectedPets = selectedPets;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
