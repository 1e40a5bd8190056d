/*
 * Stores location fixes that a device recorded while offline, one row per user, device ID and
 * time, in the offline_location table. A fix can be built from a LocationData plus a step count,
 * or from all seven column values, which is the constructor Room uses. getLatLng turns the stored
 * coordinates back into an ILatLng.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.imap.ILatLng;
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData;

/**
 * The unique uid, tid and time index rejects a second fix for the same moment. The non-unique uid
 * and tid index speeds up listing all fixes of one device.
 */
@Entity(indices = {@Index(value = {"uid", "tid"}, unique = false), @Index(value = {"uid", "tid", "time"}, unique = true)}, tableName = "offline_location")
public class OfflineLocationRecord implements Jsonable {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private long uid;

    private long tid;

    private long time;

    private double lat;

    private double lng;

    private long steps;

    // Both this constructor and the LocationData one are @Ignore, which leaves the seven-argument
    // constructor as the one Room must use when reading rows.
    @Ignore
    public OfflineLocationRecord() {

    }

    @Ignore
    public OfflineLocationRecord(long uid, long tid, LocationData locationData, long steps) {
        // locationData and its getLatLng() result must be non-null, or this throws a
        // NullPointerException. id stays 0 so an insert gets a generated key.
        this.time = locationData.getUtcUpdateTime();
        this.lat = locationData.getLatLng().getLatitudeValue();
        this.lng = locationData.getLatLng().getLongitudeValue();
        this.tid = tid;
        this.uid = uid;
        this.steps = steps;
    }

    // Room matches these parameters to columns by name, so renaming a parameter away from its
    // field name breaks row loading.
    public OfflineLocationRecord(long id, long uid, long tid, long time, double lat, double lng, long steps) {
        this.id = id;
        this.uid = uid;
        this.tid = tid;
        this.time = time;
        this.lat = lat;
        this.lng = lng;
        this.steps = steps;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public long getSteps() {
        return steps;
    }

    public void setSteps(long steps) {
        this.steps = steps;
    }

    // A new ILatLng is built on each call. Changing it does not change lat or lng here.
    public ILatLng getLatLng() {
        return new ILatLng(lat, lng);
    }

    @androidx.annotation.NonNull
    @Override
    public String toString() {
        return "OfflineLocationRecord{" +
                "id=" + id +
                ", uid=" + uid +
                ", tid=" + tid +
                ", time=" + time +
                ", lat=" + lat +
                ", lng=" + lng +
                ", steps=" + steps +
                '}';
    }
}
