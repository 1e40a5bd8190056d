/*
 * Describes one firmware version record for a tracker, mapped from JSON by Gson and ordered
 * through compareTo. Localized notes live in langNote, which either arrives straight from JSON or
 * is filled by parseLangNote from the JSON text in note. getUpdateInfo reparses note before
 * building its result, while getLocalizedNote and hasPopup only read whatever langNote already
 * holds.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.rallavex.base.utils.AppLog;
import com.rallavex.pawfit.common.util.GsonsHolder;
import com.rallavex.pawfit.ext.TrackerVersionExtKt;

import java.util.HashMap;
import java.util.Map;

public class TrackerVersion implements Comparable<TrackerVersion> {

    @SerializedName("createTime")
    private long createTime;

    @SerializedName("description")
    private String description;

    @SerializedName("id")
    private long id;

    @SerializedName("model")
    private String model;

    @SerializedName("note")
    private String note;

    /**
     * Maps keys such as a language, and also the "popup" key read by hasPopup, to strings; may be
     * null.
     */
    @SerializedName("langNote")
    private Map<String, String> langNote;

    @SerializedName("size")
    private long size;

    @SerializedName("tracker")
    private long tracker;

    @SerializedName("version")
    private String version;

    public TrackerVersion() {
    }

    /**
     * @see TrackerVersion#isPlaceholder()
     */
    public static TrackerVersion createEmpty() {
        // Tracker 0 with an empty version, which isPlaceholder reports as true.
        return new TrackerVersion(0,"");
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int compareTo(@NonNull TrackerVersion o) {
        // Ordering is decided entirely by compareTrackerVersions; this class compares no fields
        // itself.
        return TrackerVersionExtKt.compareTrackerVersions(this, o);
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Returns null when langNote is null or empty, or has no entry for lang; it never parses note,
     * so call parseLangNote first when only note was filled.
     */
    @Nullable
    public String getLocalizedNote(String lang) {
        if (langNote == null || langNote.isEmpty()) {
            return null;
        }
        return langNote.get(lang);
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public Map<String, String> getLangNote() {
        return langNote;
    }

    public String getModel() {
        return model;
    }

    public String getNote() {
        return note;
    }

    public long getSize() {
        return size;
    }

    public long getTracker() {
        return tracker;
    }

    public String getVersion() {
        return version;
    }

    /**
     * 判断是不是占位符
     */
    public boolean isPlaceholder() {
        // Both conditions are needed: tracker 0 with a version set, or a null version with a
        // nonzero tracker, is not a placeholder.
        return tracker == 0 && TextUtils.isEmpty(version);
    }

    public boolean hasPopup() {
        if (langNote == null || langNote.isEmpty()) {
            return false;
        }
        // Case-insensitive: a "popup" value of "TRUE" gives true, while "yes" or a missing key
        // gives false.
        return "true".equalsIgnoreCase(langNote.get("popup"));
    }

    public void parseLangNote() {
        // A null or empty note leaves langNote as it was.
        if (!TextUtils.isEmpty(note)) {
            try {
                langNote = GsonsHolder.getGson().fromJson(note, new TypeToken<HashMap<String,String>>(){}.getType());
            }catch (Throwable error) {
                // Any parse failure is logged and swallowed, and the previous langNote stays in
                // place.
                AppLog.errorTagged("TrackerVersion", AppLog.getStackTrace(error));
            }
        }
    }

    public P3UpdateInfo getUpdateInfo() {
        // Refreshes langNote from note first, so a non-empty note replaces any langNote that came
        // from JSON.
        parseLangNote();
        return P3UpdateInfo.fromMap(langNote);
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTracker(long tracker) {
        this.tracker = tracker;
    }

    public TrackerVersion(long tracker, String version) {
        this.tracker = tracker;
        this.version = version;
    }
}
