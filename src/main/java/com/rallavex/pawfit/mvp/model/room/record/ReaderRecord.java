/*
 * A Room entity for table reader_info. The unique index on uid allows only one row per uid, and
 * Room assigns id on insert when it is left at 0.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "reader_info",
indices = {@Index(unique = true, value = {"uid"})})
public class ReaderRecord {
    /**
     * 标识 id
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long uid;

    public ReaderRecord() {
    }

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
