/*
 * Room entity mapping one row of the tracker_version_info table: a version string, its display
 * text, a model and a numeric version id recorded against a tid. Room fills it through the getters
 * and setters and assigns the id on insert.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

/**
 * The unique (tid, version) index stops a second row with the same pair from being inserted
 * alongside the first, but the same version under a different tid is allowed.
 */
@Entity(tableName = "tracker_version_info",
indices = {
        @Index(value = {"tid", "version"},unique = true)
})
public class TrackerVersionInfoRecord implements Jsonable {
    @PrimaryKey(autoGenerate = true)
    private long id;
    private long tid;
    private String model;
    private String version;
    private String versionText;
    private long versionId;

    public long getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public long getTid() {
        return tid;
    }

    public String getVersion() {
        return version;
    }

    public long getVersionId() {
        return versionId;
    }

    public String getVersionText() {
        return versionText;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionId(long versionId) {
        this.versionId = versionId;
    }

    public void setVersionText(String versionText) {
        this.versionText = versionText;
    }
}
