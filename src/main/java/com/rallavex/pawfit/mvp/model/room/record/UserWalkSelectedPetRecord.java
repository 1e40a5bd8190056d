package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The index on uid lets lookups by that column avoid a full table scan; it is not unique, so one
 * uid may own many rows.
 */
@Entity(tableName = "user_walk_selected_pet", indices = @Index("uid"))
public class UserWalkSelectedPetRecord {
    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns the next key, so
     * new rows should leave id at its default.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long uid;
    private String category;
    private long pid;
    private String deviceId;
    private boolean useMobile;

    /**
     * Room builds rows through this no-argument constructor and then fills the fields through the
     * setters.
     */
    public UserWalkSelectedPetRecord() {

    }

    public String getCategory() {
        return category;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public long getUid() {
        return uid;
    }

    public boolean isUseMobile() {
        return useMobile;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUseMobile(boolean useMobile) {
        this.useMobile = useMobile;
    }

    @Override
    public String toString() {
        return "UserWalkSelectedPetRecord{" +
                "id=" + id +
                ", uid=" + uid +
                ", category='" + category + '\'' +
                ", pid=" + pid +
                ", deviceId='" + deviceId + '\'' +
                ", useMobile=" + useMobile +
                '}';
    }
}
