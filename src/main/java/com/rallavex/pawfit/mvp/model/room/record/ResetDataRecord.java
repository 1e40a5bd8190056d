/*
 * A Room entity for table reset_data that stores a time and a data value. The unique index on
 * (uid, pid) allows at most one row per pair. The four-argument constructor leaves id at 0, so
 * Room assigns it on insert.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

@Entity(tableName = "reset_data",
        indices = {
                @Index(unique = true, value = {"uid", "pid"})
        })
public class ResetDataRecord implements Jsonable {
    private long data;
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long pid;
    private long time;
    private long uid;

    public ResetDataRecord() {
    }

    // @Ignore makes Room build rows with the no-argument constructor and setters. Without it, Room
    // would see two usable constructors.
    @Ignore
    public ResetDataRecord(long uid, long pid, long time, long data) {
        this.uid = uid;
        this.pid = pid;
        this.time = time;
        this.data = data;
    }

    public long getData() {
        return data;
    }

    public long getId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public long getTime() {
        return time;
    }

    public long getUid() {
        return uid;
    }

    public void setData(long data) {
        this.data = data;
    }

    public void setId(long id) {
        this.id = id;
    }

    // The parameter is called tid, but its value goes into pid.
    public void setPid(long tid) {
        this.pid = tid;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
