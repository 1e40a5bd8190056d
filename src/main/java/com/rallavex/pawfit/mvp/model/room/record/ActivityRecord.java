/*
 * Room entity for the activity table, keyed by user, tracker, time and origin. Each row holds the
 * same activity figures as the history table but has no pet id column. Room builds rows through
 * the public no-arg constructor and fills or reads each column through the matching getter and
 * setter.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

import com.rallavex.base.interfaces.Jsonable;

/**
 * isFromLocal is part of the primary key, so the same uid, tid and time can hold two rows, one
 * with isFromLocal false and one with it true. The (uid, tid) index has no unique flag, so many
 * times per tracker are allowed.
 */
@Entity(tableName = "activity",
        indices = {@Index(value = {"uid","tid"}),@Index(unique = false,value = "time")},
        primaryKeys = {"uid","tid","time","isFromLocal"})
public class ActivityRecord implements Jsonable {

    private double active;
    private double calorie;
    private double distance;
    private int pace;
    private double rest;
    private long tid;
    private long time;
    private long uid;
    // The SQL column default of 0 applies to inserts that omit the column. Room stores booleans as
    // INTEGER, so 0 reads back as false. This matches the Java initializer used for objects built
    // in code; isRemoteCache is not part of the key.
    @ColumnInfo(defaultValue = "0")
    private boolean isRemoteCache = false;
    @ColumnInfo(defaultValue = "0")
    private boolean isFromLocal = false;

    public ActivityRecord() {
    }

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

    public long getTid() {
        return tid;
    }

    public long getTime() {
        return time;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFromLocal() {
        return isFromLocal;
    }

    public boolean isRemoteCache() {
        return isRemoteCache;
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

    public void setFromLocal(boolean fromLocal) {
        isFromLocal = fromLocal;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public void setRemoteCache(boolean remoteCache) {
        isRemoteCache = remoteCache;
    }

    public void setRest(double rest) {
        this.rest = rest;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
