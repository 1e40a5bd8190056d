package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

/**
 * The unique (tid, uid) index allows only one range row for each pair.
 */
@Entity(tableName = "trip_time_range",
    indices = {
        @Index(value = {"tid", "uid"},unique = true)
})
public class TripTimeRangeRecord implements Jsonable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long uid;
    private long tid;
    private long start;
    private long end;

    // Room builds rows with this no-argument constructor, because the four-argument one is marked
    // @Ignore.
    public TripTimeRangeRecord() {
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
    public TripTimeRangeRecord(long uid, long tid, long start, long end) {
        this.start = start;
        this.end = end;
        this.tid = tid;
        this.uid = uid;
    }
}
