/*
 * Room entity for trip_history, one located point per row: coordinates, accuracy, an LBSType code
 * and updateTime, tagged with uid, pid, tid, rid and tenant and project ids, plus a flag marking
 * locally produced points. Rows have no generated id, and the composite primary key identifies
 * them.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;

import com.rallavex.base.interfaces.Jsonable;

/**
 * With the key (uid, pid, tid, updateTime), two points for the same uid, pid and tid at the same
 * updateTime collide, while points that differ only in pid stay separate rows. The updateTime
 * index serves time-based queries.
 */
@Entity(tableName = "trip_history", primaryKeys = {"uid","pid", "tid", "updateTime"},
indices = {
        @Index(unique = false, value = {"uid", "pid"}),
        @Index(unique = false, value = {"updateTime"})
})
public class TripHistoryRecord implements Jsonable {
    private long rid;
    private int tenantId;
    private int projectId;
    private long tid;
    private long pid;
    private long uid;
    private int LBSType;
    private double longitude;
    private double latitude;
    private double accuracy;
    private long updateTime;
    // Not part of the key, so a local point and another point with the same key values still
    // collide.
    private boolean isFromLocal;

    // Room builds rows read from the table through this no-argument constructor.
    public TripHistoryRecord() {
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getLBSType() {
        return LBSType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getPid() {
        return pid;
    }

    public int getProjectId() {
        return projectId;
    }

    public long getRid() {
        return rid;
    }

    public int getTenantId() {
        return tenantId;
    }

    public long getTid() {
        return tid;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFromLocal() {
        return isFromLocal;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setFromLocal(boolean fromLocal) {
        isFromLocal = fromLocal;
    }

    public void setLBSType(int LBSType) {
        this.LBSType = LBSType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setRid(long rid) {
        this.rid = rid;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
