/*
 * Immutable snapshot of a device position holding latitude, longitude, accuracy and a millisecond
 * timestamp. The short constructor and fromLocation fill the timestamp with the current wall-clock
 * time. The snapshot converts to ILatLng and measures its distance to another snapshot through
 * LatlngUtilsKt.distance. It also judges its own freshness against the current clock, and
 * implements Parcelable so it can be passed between Android components.
 */
package com.rallavex.imap;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

/**
 * 手机地位
 */
public class PhoneLocation implements Parcelable {

    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final long time;

    public PhoneLocation(double latitude, double longitude, float accuracy, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
    }

    public PhoneLocation(double latitude, double longitude,float accuracy) {
        this(latitude,longitude,accuracy,System.currentTimeMillis());
    }

    public static PhoneLocation fromLocation(Location location){
        // Takes the fix's coordinates and accuracy but stamps the current time, so the age checks
        // measure time since conversion, not since the fix was taken.
        return new PhoneLocation(location.getLatitude(),location.getLongitude(),location.getAccuracy(),System.currentTimeMillis());
    }

    public Double distanceTo(PhoneLocation location){
        // Returns null instead of throwing when no other location is given, which is why the
        // result is a boxed Double.
        if (location==null)return null;
        return LatlngUtilsKt.distance(new ILatLng(latitude,longitude),new ILatLng(location.latitude,location.longitude));
    }

    public float getAccuracy() {
        return accuracy;
    }

    @NotNull
    public ILatLng getLatLng() {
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
     * 是否是最近的位置
     * @return true 一分半内
     */
    public boolean isRecent(){
        // Age is measured against the current wall clock, so changing the device clock shifts the
        // result; a snapshot taken 100 s ago fails this 90 s test.
        return System.currentTimeMillis() - time < 90000 ;
    }

    /**
     * 是否是非常最近的位置
     * @return true 一分钟内
     */
    public boolean isVeryRecent(){
        return System.currentTimeMillis() - time < 60000 ;
    }

    @Override
    public String toString() {
        return "PhoneLocation{" +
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
        // The fields are written as latitude, longitude, accuracy, time. The Parcel constructor
        // reads them in this same order, so any change here must be mirrored there.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeFloat(this.accuracy);
        dest.writeLong(this.time);
    }

    protected PhoneLocation(Parcel in) {
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.accuracy = in.readFloat();
        this.time = in.readLong();
    }

    public static final Parcelable.Creator<PhoneLocation> CREATOR = new Parcelable.Creator<PhoneLocation>() {
        @Override
        public PhoneLocation createFromParcel(Parcel source) {
            return new PhoneLocation(source);
        }

        @Override
        public PhoneLocation[] newArray(int size) {
            return new PhoneLocation[size];
        }
    };
}
