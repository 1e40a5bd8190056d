/*
 * Gson bean for one recorded walk coordinate: latitude, longitude, accuracy, an update timestamp
 * and an id. All fields are primitives, so keys missing from the JSON leave 0 instead of null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class WalkCoorData {

    /**
     * No range checks: any double, including values outside valid latitude or longitude, is stored
     * as given.
     */
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("accuracy")
    private double accuracy;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("id")
    private long id;

    public double getAccuracy() {
        return accuracy;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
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

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
