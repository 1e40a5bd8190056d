package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.HashSet;

@Entity(tableName = "send_auth")
public class SendAuthPetHistoryRecord {
    private HashSet<Long> lastSelected;
    @PrimaryKey
    private long uid;

    public SendAuthPetHistoryRecord() {
    }

    /**
     * Returns the stored set itself, so a caller that changes it also changes this record.
     */
    public HashSet<Long> getLastSelected() {
        return lastSelected;
    }

    public long getUid() {
        return uid;
    }

    public void setLastSelected(HashSet<Long> lastSelected) {
        this.lastSelected = lastSelected;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
