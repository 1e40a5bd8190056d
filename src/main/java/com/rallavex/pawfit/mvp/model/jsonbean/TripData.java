/*
 * One location point of a trip as mapped from JSON by Gson, with coordinates, accuracy, an update
 * time, a location-source type and identifiers. It has no logic: every field is read and written
 * through plain accessors, and fields missing from the JSON keep the Java default of 0.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class TripData {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("updateTime")
    private long updateTime;

    @SerializedName("accuracy")
    private double accuracy;

    /**
     * The JSON key is upper-case "LBSType", unlike the Java field name, so changing the annotation
     * value breaks parsing.
     */
    @SerializedName("LBSType")
    private int lbsType;

    @SerializedName("tenantId")
    private int tenantId;

    @SerializedName("projectId")
    private int projectId;

    /**
     * Read as a long from key "id", while tenantId and projectId are ints here.
     */
    @SerializedName("id")
    private long id;

    public TripData() {
    }

    public double getAccuracy() {
        return accuracy;
    }

    public long getId() {
        return id;
    }

    public int getLbsType() {
        return lbsType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getProjectId() {
        return projectId;
    }

    public int getTenantId() {
        return tenantId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLbsType(int lbsType) {
        this.lbsType = lbsType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
