/*
 * Room entity for the walk_pet_report table, each row holding a string payload for a pid and mid
 * pair. The mid column alone is the primary key, and a unique index also covers the pid and mid
 * pair.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

@Entity(tableName = "walk_pet_report", indices = {@Index(value = {"pid", "mid"}, unique = true)})
public class ShareWalkReportRecord implements Jsonable {

    private long pid;
    // Because mid alone is the key, two rows cannot share a mid even when their pid values differ.
    @PrimaryKey
    private long mid;
    private String data;

    // Room builds rows through this empty constructor and the setters.
    public ShareWalkReportRecord() {
    }

    // Room skips this constructor because of @Ignore; it only fills all three columns in one call.
    @Ignore
    public ShareWalkReportRecord(long pid, long mid, String data) {
        this.pid = pid;
        this.mid = mid;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public long getMid() {
        return mid;
    }

    public long getPid() {
        return pid;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }
}
