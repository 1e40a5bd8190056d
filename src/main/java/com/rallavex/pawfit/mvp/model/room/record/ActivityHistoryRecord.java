/*
 * Room entity for the activity_history table. Each row holds one set of activity figures (active,
 * calorie, distance, pace, rest) for a user, pet, tracker and time. Room builds rows through the
 * public no-arg constructor and fills or reads each column through the matching getter and setter.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;

import com.rallavex.base.interfaces.Jsonable;

/**
 * The four-column primary key makes uid, pid, tid and time together identify a row, so writing a
 * second record with the same four values targets the same row. Both indices are non-unique: they
 * speed up lookups by user and pet or by time while allowing many rows per value.
 */
@Entity(tableName = "activity_history",
        primaryKeys = {"uid","pid","tid","time"},
        indices = {@Index(unique = false,value = {"uid","pid"}),@Index(unique = false,value = "time")})
public class ActivityHistoryRecord implements Jsonable {

    private double active;
    private double calorie;
    private double distance;
    private int pace;
    private double rest;
    private long tid;
    private long time;
    private long uid;
    private long pid;
    // isFromLocal is a stored column but is not part of this table's key, so a local and a
    // non-local record sharing uid, pid, tid and time map to the same row.
    private boolean isFromLocal;

    public ActivityHistoryRecord() {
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

    public long getPid() {
        return pid;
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

    public void setPid(long pid) {
        this.pid = pid;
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
