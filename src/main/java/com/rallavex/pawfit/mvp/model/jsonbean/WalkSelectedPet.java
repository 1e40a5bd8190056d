/*
 * Gson bean describing one pet selected for a walk together with that walk's results: category,
 * device link, profile details, status, sharing flag, start and end times, distance, average pace,
 * steps, markers placed on the map, and message and remark texts. It adds one derived check,
 * isFamily, on top of plain getters and setters.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalkSelectedPet {

    @SerializedName("id")
    private long id;
    @SerializedName("petId")
    private long petId;
    /**
     * category is a plain String; isFamily matches it against the text FAMILY, the same value
     * WalkPetCategory.FAMILY carries, and any other text, including null, reads as not family.
     */
    @SerializedName("category")
    private String category;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("useMobile")
    private boolean useMobile;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("weight")
    private double weight;
    @SerializedName("birthday")
    private int birthday;
    @SerializedName("status")
    private String status;
    @SerializedName("sharing")
    private boolean sharing;
    @SerializedName("startTime")
    private long startTime;
    /**
     * endTime is a primitive long, so a walk record without the key reads 0.
     */
    @SerializedName("endTime")
    private long endTime;
    @SerializedName("distance")
    private double distance;
    /**
     * JSON key avgPace is stored in avgPaceValue; getAvgPace and setAvgPace keep the shorter name,
     * so the field can be renamed freely but the annotation fixes the wire key.
     */
    @SerializedName("avgPace")
    private double avgPaceValue;
    @SerializedName("steps")
    private int steps;
    /**
     * The list is returned and stored by reference with no copy; it is null when the key is
     * absent, and each entry's transient pid and mls fields stay unset after parsing.
     */
    @SerializedName("markers")
    private List<WalkMarkerData> markers;
    @SerializedName("message")
    private String message;
    @SerializedName("remark")
    private String remark;

    public double getAvgPace() {
        return avgPaceValue;
    }

    public int getBirthday() {
        return birthday;
    }

    public String getCategory() {
        return category;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public double getDistance() {
        return distance;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<WalkMarkerData> getMarkers() {
        return markers;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public long getPetId() {
        return petId;
    }

    public String getRemark() {
        return remark;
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

    public double getWeight() {
        return weight;
    }

    public boolean isFamily() {
        // Calling equals on the literal makes a null category return false instead of throwing.
        // Example: category FAMILY gives true, family in lower case gives false since the match is
        // case-sensitive.
        return "FAMILY".equals(category);
    }

    public boolean isSharing() {
        return sharing;
    }

    public boolean isUseMobile() {
        return useMobile;
    }

    public void setAvgPace(double avgPace) {
        this.avgPaceValue = avgPace;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMarkers(List<WalkMarkerData> markers) {
        this.markers = markers;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setUseMobile(boolean useMobile) {
        this.useMobile = useMobile;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
