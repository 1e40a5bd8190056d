/*
 * A table whose only column, walkId, is the primary key, so it holds each walk ID at most once.
 * The presence of a row is the whole record.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 停止直播的记录
 */
@Entity(tableName = "live_stop")
public class LiveStopRecord {

    @PrimaryKey
    private long walkId;


    public long getWalkId() {
        return walkId;
    }

    public void setWalkId(long walkId) {
        this.walkId = walkId;
    }

    public LiveStopRecord() {
    }

    @Ignore
    public LiveStopRecord(long walkId) {
        this.walkId = walkId;
    }

}
