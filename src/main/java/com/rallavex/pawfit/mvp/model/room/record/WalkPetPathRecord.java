/*
 * Room entity for table walk_pet_path, storing one list of LocationData points and a canCache flag
 * per pid.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData;

import java.util.List;

@Entity(tableName = "walk_pet_path")
public class WalkPetPathRecord implements Jsonable {
    /**
     * pid is the primary key without auto-generation, so callers supply it, and a second row with
     * the same pid conflicts on insert.
     */
    @PrimaryKey
    private long pid;
    private List<LocationData> paths;
    private boolean canCache;

    public WalkPetPathRecord() {

    }

    public List<LocationData> getPaths() {
        return paths;
    }

    public long getPid() {
        return pid;
    }

    public boolean isCanCache() {
        return canCache;
    }

    public void setCanCache(boolean canCache) {
        this.canCache = canCache;
    }

    public void setPaths(List<LocationData> paths) {
        this.paths = paths;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    /**
     * Room's Ignore hides this constructor from Room, which then builds rows with the no-argument
     * constructor and the setters.
     */
    @Ignore
    public WalkPetPathRecord(long pid, List<LocationData> paths, boolean canCache) {
        this.pid = pid;
        this.paths = paths;
        this.canCache = canCache;
    }
}
