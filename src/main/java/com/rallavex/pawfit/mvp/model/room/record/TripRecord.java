/*
 * Room entity for the trip table, one located point per row, with helpers that classify its
 * accuracy and turn it into an ILatLng for map code. The table identifies a row by (uid, tid,
 * updateTime, isFromLocal), but equals and hashCode use only tid and rid, so in-memory collections
 * dedupe by a different rule than the table does.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.imap.ILatLng;
import com.rallavex.pawfit.ext.PetRecordExtKt;
import com.rallavex.pawfit.mvp.model.jsonbean.GeoStatus;

import java.util.Objects;

/**
 * Because isFromLocal is part of the key, a local point and a non-local point for the same uid,
 * tid and updateTime can exist as two rows.
 */
@Entity(tableName = "trip", primaryKeys = {"uid","tid", "updateTime", "isFromLocal"},
indices = {
        @Index(unique = false, value = {"tid"}),
        @Index(unique = false, value = {"uid"}),
        @Index(unique = false, value = {"updateTime"})
})
public class TripRecord implements Jsonable {
    private long rid;
    private int tenantId;
    private int projectId;
    private long tid;
    private long uid;
    private int LBSType;
    private double longitude;
    private double latitude;
    private double accuracy;
    private long updateTime;
    // Column default 0 means false for rows inserted without this column, matching the field
    // initializer.
    @ColumnInfo(defaultValue = "0")
    private boolean isRemoteCache = false;
    @ColumnInfo(defaultValue = "0")
    private boolean isFromLocal = false;

    // Compares only tid and rid, so two points with the same pair but different coordinates or
    // times are equal. hashCode hashes the same two fields to stay consistent with this.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TripRecord that = (TripRecord) o;
        return tid == that.tid && rid == that.rid;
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

    @Override
    public int hashCode() {
        return Objects.hash(tid, rid);
    }

    /**
     * 是否为gps级精度
     */
    public boolean isGps(){
        // Both conditions must hold: GeoStatus must treat the LBSType as precise, and accuracy
        // must be strictly below 10. An accuracy of exactly 10 therefore fails.
        return GeoStatus.isPreciseLevel(LBSType) && accuracy < 10;
    }

    /**
     * 是否为wifi级精度
     */
    public boolean isWifi(){
        // Leaves the threshold to isAccuracyMedium and, unlike isGps, ignores LBSType.
        return PetRecordExtKt.isAccuracyMedium(accuracy);
    }

    public boolean isRemoteCache() {
        return isRemoteCache;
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

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setRemoteCache(boolean remoteCache) {
        isRemoteCache = remoteCache;
    }

    public void setRid(long pid) {
        this.rid = pid;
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

    public ILatLng toPosition(){
        // Latitude is passed first, then longitude.
        return new ILatLng(this.latitude, this.longitude);
    }
}
