package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

/**
 * The unique (uid, tid) index keeps at most one row per pair, while the non-unique uid index
 * covers queries filtered by uid alone.
 */
@Entity(tableName = "tracker_version", indices = {
        @Index(value = {"uid", "tid"}, unique = true),
        @Index(value = {"uid"}, unique = false)
})
public class TrackerVersionRecord implements Jsonable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long uid;
    private long tid;
    private String lastLatestVersion;

    public long getId() {
        return id;
    }

    public String getLastLatestVersion() {
        return lastLatestVersion;
    }

    public long getTid() {
        return tid;
    }

    public long getUid() {
        return uid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastLatestVersion(String lastLatestVersion) {
        this.lastLatestVersion = lastLatestVersion;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
