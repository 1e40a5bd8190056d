/*
 * Gson bean for a safe zone. It holds a name, a center point with a radius, shape, type and icon
 * codes, an enable flag, an accuracy threshold, tenant, project and zone ids, and the vertex and
 * Wi-Fi data as raw strings. It does no parsing and no checks; callers read and set the values as
 * they are.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class SafeZoneData {

    @SerializedName("name")
    private String name;

    /**
     * Latitude and longitude are doubles taken as received, and no range check is applied here.
     */
    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("radius")
    private double radius;

    @SerializedName("type")
    private int type;

    /**
     * shape is kept as a bare int code. SafeZoneRequest uses 0 for a circle and 1 for a polygon.
     */
    @SerializedName("shape")
    private int shape;

    @SerializedName("icon")
    private int icon;


    @SerializedName("enable")
    private boolean enable;

    @SerializedName("accuracyThreshold")
    private double accuracyThreshold;

    /**
     * The ids are primitive longs, so a key absent from the JSON reads as 0.
     */
    @SerializedName("tenantId")
    private long tenantId;

    @SerializedName("projectId")
    private long projectId;

    @SerializedName("id")
    private long id;

    /**
     * vertices and wifis stay as the JSON strings; this class does not decode them into points or
     * networks.
     */
    @SerializedName("vertices")
    private String vertices;

    @SerializedName("wifis")
    private String wifis;

    public void setVertices(String vertices) {
        this.vertices = vertices;
    }

    public void setWifis(String wifis) {
        this.wifis = wifis;
    }

    public double getAccuracyThreshold() {
        return accuracyThreshold;
    }

    public int getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public long getProjectId() {
        return projectId;
    }

    public double getRadius() {
        return radius;
    }

    public int getShape() {
        return shape;
    }

    public long getTenantId() {
        return tenantId;
    }

    public int getType() {
        return type;
    }

    public String getVertices() {
        return vertices;
    }

    public String getWifis() {
        return wifis;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAccuracyThreshold(double accuracyThreshold) {
        this.accuracyThreshold = accuracyThreshold;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
