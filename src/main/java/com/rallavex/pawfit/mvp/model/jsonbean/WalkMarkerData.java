/*
 * Gson bean for a map marker placed during a walk, with position, icon, type, content text and a
 * time. Two fields are transient, so Gson neither reads nor writes them; they only hold values the
 * app sets locally.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class WalkMarkerData {

    @SerializedName("id")
    private long id;
    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;
    @SerializedName("icon")
    private String icon;
    @SerializedName("type")
    private String type;
    /**
     * content and icon are stored as given; no parsing or length checks happen here.
     */
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private long time;
    /**
     * pid stays 0 after parsing because it is transient; it must be set with setPid after the
     * object is built.
     */
    private transient long pid;

    // Local only, like pid; left null so that the server's value is kept.
    private transient Long mls;

    /**
     * Returns null until setMls is called, since parsing never fills this field.
     */
    public Long getMls() {
        return mls;
    }

    public void setMls(Long mls) {
        this.mls = mls;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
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

    public long getPid() {
        return pid;
    }

    public long getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }
}
