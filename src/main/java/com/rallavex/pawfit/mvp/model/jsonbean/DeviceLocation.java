/*
 * Holds one device position: latitude, longitude, accuracy and the time it was taken. Gson reads
 * it from JSON, and it is passed between Android components as a Parcelable. Factory methods build
 * it from a platform Location or a PhoneLocation. Callers use it to measure the distance to
 * another location and to test, against the wall clock, whether it is still fresh.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.rallavex.imap.ILatLng;
import com.rallavex.imap.LatlngUtilsKt;
import com.rallavex.imap.PhoneLocation;

import org.jetbrains.annotations.NotNull;

public class DeviceLocation implements Parcelable {

    /**
     * Gson maps the short JSON keys lat, lng, acc and time onto these final fields. All four are
     * also written to a Parcel, so any new field must be handled in both writeToParcel and the
     * Parcel constructor.
     */
    @SerializedName("lat")
    private final double latitude;

    @SerializedName("lng")
    private final  double longitude;

    @SerializedName("acc")
    private final float accuracy;


    /**
     * Epoch milliseconds of the fix. isRecent and isVeryRecent subtract it from the current clock.
     */
    @SerializedName("time")
    private final long time;

    /**
     * Stamps the location with the current wall-clock time, so it counts as recent for the next 90
     * seconds.
     */
    public DeviceLocation(double latitude, double longitude, float accuracy) {
        this(latitude,longitude,accuracy,System.currentTimeMillis());
    }

    public DeviceLocation(double latitude, double longitude, float accuracy, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
    }

    /**
     * Takes the position and accuracy from the platform Location, but its timestamp is the moment
     * of conversion rather than Location.getTime().
     */
    public static DeviceLocation ofLocation(Location location){
        return new DeviceLocation(location.getLatitude(),location.getLongitude(),location.getAccuracy(),System.currentTimeMillis());
    }

    /**
     * Unlike ofLocation, keeps the timestamp that the PhoneLocation already carries.
     */
    public static DeviceLocation ofPhoneLocation(PhoneLocation phoneLocation) {
        return new DeviceLocation(phoneLocation.getLatitude(),phoneLocation.getLongitude(),phoneLocation.getAccuracy(),phoneLocation.getTime());
    }

    /**
     * The return type is a boxed Double so a null target can give null instead of a number.
     * Otherwise both points are wrapped as ILatLng and measured by LatlngUtilsKt.distance, in
     * whatever unit that helper returns.
     */
    public Double distanceTo(DeviceLocation target) {
        if (target == null) {
            return null;
        }
        return LatlngUtilsKt.distance(new ILatLng(latitude, longitude), new ILatLng(target.latitude, target.longitude));
    }

    public float getAccuracy() {
        return accuracy;
    }

    /**
     * 获取位置 ilatlng
     */
    @NotNull
    public ILatLng getLatLng() {
        // Builds a new ILatLng on every call from the two stored coordinates.
        return new ILatLng(latitude,longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getTime() {
        return time;
    }

    /**
     * 是否是最近的设备位置
     */
    public boolean isRecent() {
        // Age is now minus time. A location stamped 100 s ago gives 100000 ms, which is not below
        // 90000, so the result is false. A timestamp in the future gives a negative age and counts
        // as recent.
        final long min90s = 90000L;
        return System.currentTimeMillis() - time < min90s;
    }

    /**
     * 是否是非常刚刚发来的位置
     */
    public boolean isVeryRecent(){
        // Same test with a 60-second window, so any location that passes here also passes
        // isRecent.
        final long min60s = 60000L;
        return System.currentTimeMillis() - time < min60s;
    }

    @Override
    public String toString() {
        return "DeviceLocation{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", accuracy=" + accuracy +
                ", time=" + time +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order (latitude, longitude, accuracy, time) must match the read order in the
        // Parcel constructor exactly.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeFloat(this.accuracy);
        dest.writeLong(this.time);
    }

    protected DeviceLocation(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.accuracy = in.readFloat();
        this.time = in.readLong();
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<DeviceLocation> CREATOR = new Parcelable.Creator<DeviceLocation>() {
        @Override
        public DeviceLocation createFromParcel(Parcel source) {
            return new DeviceLocation(source);
        }

        @Override
        public DeviceLocation[] newArray(int size) {
            return new DeviceLocation[size];
        }
    };
}
