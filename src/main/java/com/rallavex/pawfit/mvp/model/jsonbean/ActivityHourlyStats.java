/*
 * Holds one hour of activity as Gson reads it: a timestamp plus active, rest, calorie, distance
 * and pace values. They are kept in plain fields with no checks or conversions.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.rallavex.base.interfaces.Jsonable;

public class ActivityHourlyStats implements Jsonable {
    /**
     * Every field here is a primitive, so any key the JSON omits reads back as 0 rather than null.
     * Callers therefore cannot tell a missing value from a real zero.
     */
    @SerializedName("timestamp")
    private long timestamp;

    /**
     *  活跃数值
     */
    @SerializedName("active")
    private double active;

    /**
     *  休息数值
     */
    @SerializedName("rest")
    private double rest;


    @SerializedName("calorie")
    private double calorie;

    @SerializedName("distance")
    private double distance;

    @SerializedName("pace")
    private int pace;


    public double getActive() {
        return active;
    }

    public double getCalorie() {
        return calorie;
    }

    public double getDistance() {
        return distance;
    }

    public int getPace() {
        return pace;
    }

    public double getRest() {
        return rest;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setActive(double active) {
        this.active = active;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setRest(double rest) {
        this.rest = rest;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
