/*
 * Room entity storing one start/end time span per tracker and user pair. The id is generated by
 * the database, and the (tid, uid) pair is what callers effectively look rows up by.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

/**
 * The unique (tid, uid) index allows at most one range row per tracker and user pair, even though
 * id is the primary key. Inserting a second row for the same pair violates the index.
 */
@Entity(tableName = "activity_time_range",
        indices = {@Index(value = {"tid","uid"},unique = true)})
public class ActivityTimeRangeRecord implements Jsonable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long start;
    private long end;
    private long tid;
    private long uid;

    public ActivityTimeRangeRecord() {
    }

    public long getEnd() {
        return end;
    }

    public long getId() {
        return id;
    }

    public long getStart() {
        return start;
    }

    public long getTid() {
        return tid;
    }

    public long getUid() {
        return uid;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Ignore
    public ActivityTimeRangeRecord(long uid, long tid, long start, long end) {
        this.start = start;
        this.end = end;
        this.tid = tid;
        this.uid = uid;
    }
}
