/*
 * Holds one friend position as latitude, longitude and a time, parsed by Gson from the keys lat,
 * lng and time. getLatLng turns the pair into the map library's ILatLng.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.rallavex.imap.ILatLng;

public class FriendLocationResp {

    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("time")
    private long time;

    public FriendLocationResp(double lat, double lng, long time) {
        this.lat = lat;
        this.lng = lng;
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Builds a new ILatLng from the current lat and lng on every call. A later setLat or setLng
     * therefore shows up only in objects made after that change.
     */
    public ILatLng getLatLng() {
        return new ILatLng(lat, lng);
    }

    public double getLng() {
        return lng;
    }

    public long getTime() {
        return time;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
