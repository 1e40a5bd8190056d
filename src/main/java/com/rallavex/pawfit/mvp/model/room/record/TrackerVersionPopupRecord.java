package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

/**
 * A firmware version of a tracker model whose upgrade popup was already shown; one row per
 * (model, version).
 */
@Entity(tableName = "tracker_version_popup", indices = @Index(value = {"model", "version"}, unique = true))
public class TrackerVersionPopupRecord implements Jsonable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String model;
    private String version;

    public long getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
