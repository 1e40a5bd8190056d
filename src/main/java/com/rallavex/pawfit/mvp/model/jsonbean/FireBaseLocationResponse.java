/*
 * Location push payload, which Gson maps from the keys shown. It holds coordinates, accuracy,
 * time, a numeric source type, an optional step count, Wi-Fi details and a source tag. Helper
 * methods turn the type code and the source tag into yes/no answers, and isUseWifi passes the
 * accuracy to PetRecordExtKt.isAccuracyMedium. It is parcelled as the base FireBaseResponse fields
 * followed by its own. readFromParcel can also refill an existing instance.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rallavex.pawfit.ext.PetRecordExtKt;

public class FireBaseLocationResponse extends FireBaseResponse {

    /**
     * Codes held in the type field. hasGps treats both 3 and 4 as including GPS.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_CELLTOWER = 1;

    public static final int TYPE_LBS = 2;

    public static final int TYPE_GPS = 3;

    public static final int TYPE_ALL = 4;

    /**
     * Value of fromsrc that isMobileLocation matches exactly, with case sensitivity.
     */
    public static final String FROM_MOBILE = "MOBILE";

    @SerializedName("accuracy")
    private double accuracy;

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;

    @SerializedName("time")
    private long time;

    @SerializedName("type")
    private int type;

    /**
     * Boxed so that an absent step stays null. It is parcelled with writeValue/readValue so that
     * the null survives.
     */
    @SerializedName("step")
    private Long step;

    @SerializedName("ssid")
    private String ssid;

    @SerializedName("wifiMac")
    private String wifiMac;


    /**
     * The JSON key fromsrc maps to this field. isMobileLocation and isOnlinelocation compare it
     * case-sensitively, so null or lowercase values give false.
     */
    @SerializedName("fromsrc")
    private String from;


    public FireBaseLocationResponse() {

    }

    public double getAccuracy() {
        return accuracy;
    }

    public String getFrom() {
        return from;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getSsid() {
        return ssid;
    }

    public Long getStep() {
        return step;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public boolean hasGps() {
        // Codes 0, 1 and 2, and any unknown code, return false.
        return type == TYPE_GPS || type == TYPE_ALL;
    }

    public boolean isMobileLocation() {
        return FROM_MOBILE.equals(from);
    }

    public boolean isOnlinelocation() {
        return "ONLINE".equals(from);
    }

    public boolean isUseWifi() {
        // The answer comes entirely from that accuracy helper. Nothing here looks at ssid or
        // wifiMac.
        return PetRecordExtKt.isAccuracyMedium(accuracy);
    }


    /**
     * Refills only this class's fields, in the order writeToParcel writes them after the base
     * fields. It reads no msg or trackId, so the source must already be positioned just past
     * those.
     */
    public void readFromParcel(Parcel source) {
        this.accuracy = source.readDouble();
        this.lat = source.readDouble();
        this.lng = source.readDouble();
        this.time = source.readLong();
        this.type = source.readInt();
        // readValue gives back null when null was written, so the cast keeps a missing step as
        // null.
        this.step = (Long) source.readValue(Long.class.getClassLoader());
        this.ssid = source.readString();
        this.wifiMac = source.readString();
        this.from = source.readString();
    }


    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setStep(Long step) {
        this.step = step;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base msg and trackId are written first, and the constructor reads them through
        // super(in) before the fields below. Any new field must be added at the same position on
        // both sides.
        super.writeToParcel(dest, flags);
        dest.writeDouble(this.accuracy);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeLong(this.time);
        dest.writeInt(this.type);
        dest.writeValue(this.step);
        dest.writeString(this.ssid);
        dest.writeString(this.wifiMac);
        dest.writeString(this.from);
    }

    protected FireBaseLocationResponse(Parcel in) {
        super(in);
        this.accuracy = in.readDouble();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.time = in.readLong();
        this.type = in.readInt();
        this.step = (Long) in.readValue(Long.class.getClassLoader());
        this.ssid = in.readString();
        this.wifiMac = in.readString();
        this.from = in.readString();
    }

    public static final Parcelable.Creator<FireBaseLocationResponse> CREATOR = new Parcelable.Creator<FireBaseLocationResponse>() {
        @Override
        public FireBaseLocationResponse createFromParcel(Parcel source) {
            return new FireBaseLocationResponse(source);
        }

        @Override
        public FireBaseLocationResponse[] newArray(int size) {
            return new FireBaseLocationResponse[size];
        }
    };
}
