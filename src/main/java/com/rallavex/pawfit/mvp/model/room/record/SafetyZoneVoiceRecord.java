/*
 * A Room entity for table safety_zone_voice that stores a SafetyZoneVoiceMap for each (uid, sid)
 * pair. The unique index allows at most one row per pair. Room assigns id on insert when it is
 * left at 0.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

@Entity(tableName = "safety_zone_voice"
        , indices = {
        @Index(unique = true, value = {"uid", "sid"})
        , @Index(unique = false, value = {"uid"})
})
public class SafetyZoneVoiceRecord implements Jsonable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long sid;
    // Room has no built-in column type for this class, so it can store this field only through a
    // registered TypeConverter.
    private SafetyZoneVoiceMap trackerToVoiceMap;
    private long uid;

    public SafetyZoneVoiceRecord() {
    }

    public long getId() {
        return id;
    }

    public long getSid() {
        return sid;
    }

    public SafetyZoneVoiceMap getTrackerToVoiceMap() {
        return trackerToVoiceMap;
    }

    public long getUid() {
        return uid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public void setTrackerToVoiceMap(SafetyZoneVoiceMap trackerToVoiceMap) {
        this.trackerToVoiceMap = trackerToVoiceMap;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
