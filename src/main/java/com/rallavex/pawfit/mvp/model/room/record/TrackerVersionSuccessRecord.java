package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

/**
 * Because (uid, tid) is unique, a second result for the same pair conflicts with the existing row
 * instead of adding history, so the table keeps only one outcome per pair.
 */
@Entity(tableName = "tracker_version_success",
indices = @Index(value = {"uid", "tid"},unique = true))
public class TrackerVersionSuccessRecord implements Jsonable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private boolean success;
    private long uid;
    private long tid;
    private long pid;
    private long time;
    private String versionInfo;

    public long getId() {
        return id;
    }

    public long getPid() {
        return pid;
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

    public String getVersionInfo() {
        return versionInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }
}
