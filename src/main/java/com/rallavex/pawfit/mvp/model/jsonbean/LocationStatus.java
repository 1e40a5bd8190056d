/*
 * Gson data holder for a reported position: latitude and longitude with hemisphere flags, an
 * accuracy value, a geoStatus string, an AGPS-reply flag, a UTC time and nested LbsStatus radio
 * data. Accessors read or write exactly one field each, with no conversion between the fields.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class LocationStatus {
    @SerializedName("accuracy")
    private double accuracy;

    @SerializedName("geoStatus")
    private String geoStatus;

    /**
     * Hemisphere flags are stored separately from latitude and longitude; this class never
     * combines them with the coordinate values.
     */
    @SerializedName("isEastLongitude")
    private boolean isEastLongitude;

    @SerializedName("isNorthLatitude")
    private boolean isNorthLatitude;

    @SerializedName("latitude")
    private double latitude;

    /**
     * Nested LbsStatus deserialized by Gson; null when the key is absent.
     */
    @SerializedName("lbsInfo")
    private LbsStatus lbsInfo;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("needAGpsReply")
    private boolean needAGpsReply;

    /**
     * Primitive long, so a missing key reads back as 0.
     */
    @SerializedName("utcDateTime")
    private long utcDateTime;

    public double getAccuracy() {
        return this.accuracy;
    }

    public String getGeoStatus() {
        return this.geoStatus;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public LbsStatus getLbsInfo() {
        return this.lbsInfo;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public long getUtcDateTime() {
        return this.utcDateTime;
    }

    public boolean isEastLongitude() {
        return this.isEastLongitude;
    }

    public boolean isNeedAGpsReply() {
        return this.needAGpsReply;
    }

    public boolean isNorthLatitude() {
        return this.isNorthLatitude;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    /**
     * Setter names drop the is-prefix but write the isEastLongitude field; setNorthLatitude does
     * the same for isNorthLatitude.
     */
    public void setEastLongitude(boolean eastLongitude) {
        this.isEastLongitude = eastLongitude;
    }

    public void setGeoStatus(String geoStatus) {
        this.geoStatus = geoStatus;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLbsInfo(LbsStatus lbsInfo) {
        this.lbsInfo = lbsInfo;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNeedAGpsReply(boolean needAGpsReply) {
        this.needAGpsReply = needAGpsReply;
    }

    public void setNorthLatitude(boolean northLatitude) {
        this.isNorthLatitude = northLatitude;
    }

    public void setUtcDateTime(long utcDateTime) {
        this.utcDateTime = utcDateTime;
    }
}
