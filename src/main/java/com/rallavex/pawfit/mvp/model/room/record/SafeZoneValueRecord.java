/*
 * A Room entity for table safezone_value that stores a zone name for each sid. The unique index
 * allows one row per sid, and the non-unique (uid, pid) index serves lookups by those two columns.
 * The four-argument constructor leaves id at 0, so Room assigns it on insert.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

@Entity(tableName = "safezone_value"
        , indices = {@Index(unique = true, value = {"sid"})
        , @Index(unique = false, value = {"uid", "pid"})})
public class SafeZoneValueRecord implements Jsonable {
    private String zoneName;
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long pid;
    private long sid;
    private long uid;

    public SafeZoneValueRecord() {
    }

    @Ignore
    public SafeZoneValueRecord(String zoneName, long uid, long sid, long pid) {
        this.zoneName = zoneName;
        this.uid = uid;
        this.sid = sid;
        this.pid = pid;
    }

    public long getId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public long getSid() {
        return sid;
    }

    public long getUid() {
        return uid;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
