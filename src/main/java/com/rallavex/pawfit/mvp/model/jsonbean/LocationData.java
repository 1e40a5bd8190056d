/*
 * Immutable location sample: coordinates as ILatLng, an accuracy figure and a UTC update time, all
 * final and set once through the constructor.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.rallavex.imap.ILatLng;

public class LocationData {
    @SerializedName("accuracy")
    private final double accuracy;

    @SerializedName("latLng")
    private final ILatLng latLng;

    @SerializedName("utcUpdateTime")
    private final long utcUpdateTime;


    /**
     * The third argument is stored unchanged as utcUpdateTime.
     */
    public LocationData(ILatLng latLng, double accuracy, long timeSecond) {
        this.latLng = latLng;
        this.accuracy = accuracy;
        this.utcUpdateTime = timeSecond;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public ILatLng getLatLng() {
        return latLng;
    }

    public long getUtcUpdateTime() {
        return utcUpdateTime;
    }

    /**
     * Strict comparison: accuracy 9.5 counts as accurate, 10 does not.
     */
    public boolean isAccurate() {
        return accuracy < 10;
    }

    public String toString() {
        return "LocationData{latLng=" + latLng + ", accuracy=" + accuracy + ", utcUpdateTime=" + utcUpdateTime + "}";
    }
}
