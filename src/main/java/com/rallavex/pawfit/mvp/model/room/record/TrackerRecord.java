/*
 * Holds one tracker's data as a Room row in the "tracker" table, together with in-memory request
 * flags, timers and audio state used while the app runs. Fields marked @Ignore are not stored in
 * the table, so they start from their initial values whenever a record is loaded from the
 * database. restore() copies selected values from the previously stored record onto a freshly
 * built one. clone() and the Parcel constructor/writeToParcel pair make copies, and they differ in
 * what they carry: the parcel omits several in-memory fields, while clone keeps every field.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.base.utils.AppLog;
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * The unique index on (tid, uid) allows at most one row per tid/uid pair, so inserting a second
 * record with the same pair conflicts with the existing row.
 */
@Entity(tableName = "tracker", indices = {@Index(value = {"tid", "uid"}, unique = true)})
public class TrackerRecord implements Jsonable, Cloneable, Parcelable {

    // Room generates this key when the record is inserted with localId 0; getLocalId returns 0
    // until then.
    @PrimaryKey(autoGenerate = true)
    private long localId;
    private String identity;
    // In-memory only; it travels through the parcel but is never stored in the table.
    @Ignore
    private int gpsOpenReceiverCount = 0;

    // The three check timers below are stored columns, unlike voiceLiveCheckTimer, which is
    // @Ignore and so resets to 0 on every load.
    private long gpsLiveCheckTimer;
    private long lightLiveCheckTimer;
    private long speakerLiveCheckTimer;
    @Ignore
    private long voiceLiveCheckTimer;

    @Ignore
    private boolean isOpenByCache = true;

    @Ignore
    private int lowSignalSeqCount = 0;

    @Ignore
    private long lightBeforeRequestTimer = 0L;

    @Ignore
    private long speakerBeforeRequestTimer = 0L;


    @Ignore
    private boolean isBleSpeakerWaiting = false;

    @Ignore
    private boolean isBleLightWaiting = false;

    @Ignore
    private long gpsLiveRequestTimer = 0L;
    @Ignore
    private long lightLiveRequestTimer = 0L;
    @Ignore
    private long speakerLiveRequestTimer = 0L;
    @Ignore
    private long locationLiveRequestTimer = 0L;

    @Ignore
    private long voiceRequestingTimer = 0L;
    @Ignore
    private boolean voiceRequesting = false;
    @Ignore
    private boolean gpsRequesting = false;
    @Ignore
    private boolean lightRequesting = false;
    @Ignore
    private boolean speakerRequesting = false;
    @Ignore
    private boolean locationRequesting = false;
    @Ignore
    private boolean remoteShutdown = false;
    @Ignore
    private boolean remoteShutdownPending = false;
    @Ignore
    private boolean autoUpdate = false;
    @Ignore
    private boolean networkOutageAlert = false;

    // Stored column, and restore() also carries it over from the previous record.
    private long gpsRequestTime = 0L;
    private long dataUsage = 0;
    private boolean isDebug;
    private long tenantId;
    private long projectId;
    private long tid;
    private long uid;
    private TrackerExtras trackerExtras;
    private long pid;
    private long state;
    // Stored column that isAudioUpdateNotExpire compares against the current clock.
    private long audioUpdateTime = 0L;
    @Ignore
    private long voiceuploadTime = 0L;
    @Nullable
    private String version;
    @Ignore
    private boolean isFirstBinding = false;

    private String type;
    private String country;
    private String simServiceStatus;
    @Ignore
    private String status;
    @Ignore
    private String sign;
    private boolean isSavingMode;
    private boolean isLongBatteryLifeMode;
    @Ignore
    private boolean hasQuerySavingMode = false;

    @Deprecated
    private boolean baseSettingSuccess = false;

    @Ignore
    private transient long cacheBindTime = 0L;

    @Nullable
    private TrackerVersion latestVersion;

    /**
     * 忽略latestVersion这个更新可选项，如果latestVersion没有更新就不必提醒
     */
    @Nullable
    private String lastIgnoreVersion;
    @Ignore
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    @Ignore
    private List<AudioData> audios = new ArrayList<>();

    public TrackerRecord() {
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public int getAllGpsCount() {
        return allGpsCount;
    }

    public long getAudioUpdateServiceTime() {
        return audioUpdateServiceTime;
    }

    public void setAudioUpdateServiceTime(long audioUpdateServiceTime) {
        this.audioUpdateServiceTime = audioUpdateServiceTime;
    }

    // Stored column and carried over by restore(), but not written to the parcel.
    private long audioUpdateServiceTime;


    /**
     * 所有位置点点数
     */
    @Ignore
    private int allGpsCount = 0;

    @Ignore
    private long lastPlayingAudioId = 0L;

    public long getLastPlayingAudioId() {
        return lastPlayingAudioId;
    }

    public void setLastPlayingAudioId(long lastPlayingAudioId) {
        this.lastPlayingAudioId = lastPlayingAudioId;
    }

    public long getUid() {
        return uid;
    }

    public long getTid() {
        return tid;
    }

    public long getLocalId() {
        return localId;
    }


    public long getState() {
        return state;
    }

    /**
     * Audio data counts as fresh for six minutes after audioUpdateTime.
     */
    public boolean isAudioUpdateNotExpire() {
        final long sixMinutes = 6 * 60 * 1000;
        long now = System.currentTimeMillis();
        return now - audioUpdateTime < sixMinutes;
    }


    // Returns the live list rather than a copy; it is the same object that setNewAudios and
    // clone() synchronize on.
    public List<AudioData> getAudios() {
        return audios;
    }

    public long getGpsLiveRequestTimer() {
        return gpsLiveRequestTimer;
    }

    public long getLightLiveRequestTimer() {
        return lightLiveRequestTimer;
    }

    public long getSpeakerLiveRequestTimer() {
        return speakerLiveRequestTimer;
    }

    public long getLocationLiveRequestTimer() {
        return locationLiveRequestTimer;
    }

    public boolean isSavingMode() {
        return isSavingMode;
    }

    public void setGpsLiveCheckTimer(long gpsLiveCheckTimer) {
        this.gpsLiveCheckTimer = gpsLiveCheckTimer;
    }

    public void setLightLiveCheckTimer(long lightLiveCheckTimer) {
        this.lightLiveCheckTimer = lightLiveCheckTimer;
    }

    public void setSpeakerLiveCheckTimer(long speakerLiveCheckTimer) {
        this.speakerLiveCheckTimer = speakerLiveCheckTimer;
    }

    public long getVoiceLiveCheckTimer() {
        return voiceLiveCheckTimer;
    }

    public void setVoiceLiveCheckTimer(long voiceLiveCheckTimer) {
        this.voiceLiveCheckTimer = voiceLiveCheckTimer;
    }

    public boolean isOpenByCache() {
        return isOpenByCache;
    }

    public int getLowSignalSeqCount() {
        return lowSignalSeqCount;
    }

    public void setLowSignalSeqCount(int lowSignalSeqCount) {
        this.lowSignalSeqCount = lowSignalSeqCount;
    }

    public long getLightBeforeRequestTimer() {
        return lightBeforeRequestTimer;
    }

    public void setLightBeforeRequestTimer(long lightBeforeRequestTimer) {
        this.lightBeforeRequestTimer = lightBeforeRequestTimer;
    }

    public long getSpeakerBeforeRequestTimer() {
        return speakerBeforeRequestTimer;
    }

    public void setSpeakerBeforeRequestTimer(long speakerBeforeRequestTimer) {
        this.speakerBeforeRequestTimer = speakerBeforeRequestTimer;
    }

    public boolean isBleSpeakerWaiting() {
        return isBleSpeakerWaiting;
    }

    public void setBleSpeakerWaiting(boolean bleSpeakerWaiting) {
        isBleSpeakerWaiting = bleSpeakerWaiting;
    }

    public boolean isBleLightWaiting() {
        return isBleLightWaiting;
    }

    public void setBleLightWaiting(boolean bleLightWaiting) {
        isBleLightWaiting = bleLightWaiting;
    }

    public void setGpsLiveRequestTimer(long gpsLiveRequestTimer) {
        this.gpsLiveRequestTimer = gpsLiveRequestTimer;
    }

    public void setLightLiveRequestTimer(long lightLiveRequestTimer) {
        this.lightLiveRequestTimer = lightLiveRequestTimer;
    }

    public void setSpeakerLiveRequestTimer(long speakerLiveRequestTimer) {
        this.speakerLiveRequestTimer = speakerLiveRequestTimer;
    }

    public void setLocationLiveRequestTimer(long locationLiveRequestTimer) {
        this.locationLiveRequestTimer = locationLiveRequestTimer;
    }

    public boolean isGpsRequesting() {
        return gpsRequesting;
    }

    public void setGpsRequesting(boolean gpsRequesting) {
        this.gpsRequesting = gpsRequesting;
    }

    public boolean isLightRequesting() {
        return lightRequesting;
    }

    public void setLightRequesting(boolean lightRequesting) {
        this.lightRequesting = lightRequesting;
    }

    public boolean isLocationRequesting() {
        return locationRequesting;
    }

    public void setLocationRequesting(boolean locationRequesting) {
        this.locationRequesting = locationRequesting;
    }

    public boolean isRemoteShutdownPending() {
        return remoteShutdownPending;
    }

    public void setRemoteShutdownPending(boolean remoteShutdownPending) {
        this.remoteShutdownPending = remoteShutdownPending;
    }

    public boolean isRemoteShutdown() {
        return remoteShutdown;
    }

    public void setRemoteShutdown(boolean remoteShutdown) {
        this.remoteShutdown = remoteShutdown;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public boolean isNetworkOutageAlert() {
        return networkOutageAlert;
    }

    public void setNetworkOutageAlert(boolean networkOutageAlert) {
        this.networkOutageAlert = networkOutageAlert;
    }

    public boolean isSpeakerRequesting() {
        return speakerRequesting;
    }

    public void setSpeakerRequesting(boolean speakerRequesting) {
        this.speakerRequesting = speakerRequesting;
    }

    public long getAudioUpdateTime() {
        return audioUpdateTime;
    }

    public void setAudioUpdateTime(long audioUpdateTime) {
        this.audioUpdateTime = audioUpdateTime;
    }

    @Nullable
    public String getVersion() {
        return version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getPid() {
        return pid;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    /**
     * An upload counts as running for 90 minutes after it was started.
     */
    public boolean isVoiceUploading() {
        long now = System.currentTimeMillis();
        final long ninetyMinutes = 90 * 60 * 1000;
        return now - voiceuploadTime <= ninetyMinutes;
    }

    // Passing true records the current time; passing false sets the time to 0, which makes
    // isVoiceUploading false right away, because now minus 0 is far beyond 90 minutes.
    public void setVoiceUploading(boolean isVoiceUploading) {
        if (isVoiceUploading) {
            voiceuploadTime = System.currentTimeMillis();
        } else {
            voiceuploadTime = 0L;
        }
    }

    @Deprecated
    public void setBaseSettingSuccess(boolean baseSettingSuccess) {
        this.baseSettingSuccess = baseSettingSuccess;
    }

    public void setOpenByCache(boolean openByCache) {
        isOpenByCache = openByCache;
    }

    public void setFirstBinding(boolean firstBinding) {
        isFirstBinding = firstBinding;
    }

    public boolean isDebug() {
        return isDebug;
    }

    @Nullable
    public String getSign() {
        return sign;
    }

    public TrackerVersion getLatestVersion() {
        return latestVersion;
    }

    @Nullable
    public String getLastIgnoreVersion() {
        return lastIgnoreVersion;
    }

    // Calling equals on the constant means a null type simply yields false.
    public boolean isPrePaid() {
        return PREPAID.equals(type);
    }

    // A prepaid type also counts as subscribable, so isSubscribable is true for both
    // "SUBSCRIBABLE" and "PREPAID" and false for a null type.
    public boolean isSubscribable() {
        return SUBSCRIBABLE.equals(type) || isPrePaid();
    }

    public String getSimServiceStatus() {
        return simServiceStatus;
    }

    public long getLightLiveCheckTimer() {
        return lightLiveCheckTimer;
    }

    public long getSpeakerLiveCheckTimer() {
        return speakerLiveCheckTimer;
    }

    public long getGpsLiveCheckTimer() {
        return gpsLiveCheckTimer;
    }

    @Deprecated
    public boolean isBaseSettingSuccess() {
        return baseSettingSuccess;
    }

    public void setGpsRequestTime(long gpsRequestTime) {
        this.gpsRequestTime = gpsRequestTime;
    }

    public long getGpsRequestTime() {
        return gpsRequestTime;
    }

    public boolean isFirstBinding() {
        return isFirstBinding;
    }

    public long getTenantId() {
        return tenantId;
    }

    public long getVoiceRequestingTimer() {
        return voiceRequestingTimer;
    }

    public void setVoiceRequestingTimer(long voiceRequestingTimer) {
        this.voiceRequestingTimer = voiceRequestingTimer;
    }

    public boolean isVoiceRequesting() {
        return voiceRequesting;
    }

    public void setVoiceRequesting(boolean voiceRequesting) {
        this.voiceRequesting = voiceRequesting;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setDataUsage(long dataUsage) {
        this.dataUsage = dataUsage;
    }

    public long getDataUsage() {
        return dataUsage;
    }

    public void setNewAudios(List<AudioData> newAudios) {
        synchronized (audios) {
            audios.clear();
            if (newAudios != null) {
                audios.addAll(newAudios);
            }
        }
    }

    public String getType() {
        return type;
    }

    public void setLastIgnoreVersion(@Nullable String lastIgnoreVersion) {
        this.lastIgnoreVersion = lastIgnoreVersion;
    }

    public boolean isHasQuerySavingMode() {
        return hasQuerySavingMode;
    }

    public void setHasQuerySavingMode(boolean hasQuerySavingMode) {
        this.hasQuerySavingMode = hasQuerySavingMode;
    }

    public boolean isLongBatteryLifeMode() {
        return isLongBatteryLifeMode;
    }

    public void setLongBatteryLifeMode(boolean longBatteryLifeMode) {
        isLongBatteryLifeMode = longBatteryLifeMode;
    }


    /**
     * @return tracker extras
     */
    public TrackerExtras getTrackerExtras() {
        if (trackerExtras == null) {
            trackerExtras = new TrackerExtras();
        }
        return trackerExtras;
    }

    public long getCacheBindTime() {
        return cacheBindTime;
    }

    public String getCountry() {
        return country;
    }


    // Call this on the newly built record and pass the previously stored one. A null argument
    // means there was no earlier record, and only baseSettingSuccess is set. Otherwise the earlier
    // record's extras, version fields and timestamps replace this record's values.
    public void restore(@Nullable TrackerRecord oldSmartTracker) {
        if (oldSmartTracker == null) {
            this.baseSettingSuccess = true;
        } else {
            this.baseSettingSuccess = oldSmartTracker.baseSettingSuccess;
            TrackerExtras old = oldSmartTracker.trackerExtras;
            // The earlier extras object is marked as cached and then shared by reference rather
            // than copied, so both records point to the same TrackerExtras afterwards. When the
            // earlier record has none, this record keeps its own extras.
            if (old != null) {
                old.setCache(true);
                this.trackerExtras = oldSmartTracker.trackerExtras;
            }
            this.lastIgnoreVersion = oldSmartTracker.lastIgnoreVersion;
            this.version = oldSmartTracker.version;
            this.audioUpdateTime = oldSmartTracker.audioUpdateTime;
            this.audioUpdateServiceTime = oldSmartTracker.audioUpdateServiceTime;
            this.latestVersion = oldSmartTracker.latestVersion;
            this.gpsRequestTime = oldSmartTracker.gpsRequestTime;
        }
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }


    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    public void setState(long state) {
        this.state = state;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    // Logs the identity so the change can be traced, then stores the argument as given; a null
    // here is replaced by a new empty object on the next getTrackerExtras call.
    public void setTrackerExtras(TrackerExtras trackerExtras) {
        AppLog.debug("setTrackerExtras " + identity);
        this.trackerExtras = trackerExtras;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setAllGpsCount(int allGpsCount) {
        this.allGpsCount = allGpsCount;
    }

    public void setCacheBindTime(long cacheBindTime) {
        this.cacheBindTime = cacheBindTime;
    }

    public void setSimServiceStatus(String simServiceStatus) {
        this.simServiceStatus = simServiceStatus;
    }

    public void setLatestVersion(TrackerVersion latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void setSavingMode(boolean isSavingMode) {
        this.isSavingMode = isSavingMode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getVoiceuploadTime() {
        return voiceuploadTime;
    }

    public void setVoiceuploadTime(long voiceuploadTime) {
        this.voiceuploadTime = voiceuploadTime;
    }

    public void setGpsOpenReceiverCount(int gpsOpenReceiverCount) {
        this.gpsOpenReceiverCount = gpsOpenReceiverCount;
    }

    public int getGpsOpenReceiverCount() {
        return gpsOpenReceiverCount;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel contains no file descriptors.
        return 0;
    }

    private static final String PREPAID = "PREPAID";


    private static final String SUBSCRIBABLE = "SUBSCRIBABLE";


    // The write order must match the read order in TrackerRecord(Parcel) exactly, because Parcel
    // values are read back by position. Adding a field means adding a write here and a read at the
    // same position there. Fields not written here arrive at their initial values on the receiving
    // side.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.localId);
        dest.writeString(this.identity);
        dest.writeLong(this.gpsLiveCheckTimer);
        dest.writeLong(this.lightLiveCheckTimer);
        dest.writeLong(this.speakerLiveCheckTimer);
        dest.writeByte(this.isOpenByCache ? (byte) 1 : (byte) 0);
        dest.writeInt(this.lowSignalSeqCount);
        dest.writeInt(this.allGpsCount);
        dest.writeInt(this.gpsOpenReceiverCount);
        dest.writeLong(this.gpsLiveRequestTimer);
        dest.writeLong(this.lightLiveRequestTimer);
        dest.writeLong(this.speakerLiveRequestTimer);
        dest.writeLong(this.locationLiveRequestTimer);
        dest.writeByte(this.gpsRequesting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lightRequesting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.speakerRequesting ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locationRequesting ? (byte) 1 : (byte) 0);
        dest.writeLong(this.dataUsage);
        dest.writeByte(this.isDebug ? (byte) 1 : (byte) 0);
        dest.writeLong(this.tenantId);
        dest.writeLong(this.projectId);
        dest.writeLong(this.tid);
        dest.writeLong(this.uid);
        // A null extras object is written as a null marker, and the reading side then gets null
        // back.
        dest.writeParcelable(this.trackerExtras, flags);
        dest.writeLong(this.pid);
        dest.writeLong(this.state);
        dest.writeLong(this.audioUpdateTime);
        dest.writeString(this.version);
        dest.writeString(this.type);
        dest.writeString(this.country);
        dest.writeString(this.simServiceStatus);
        dest.writeString(this.status);
        dest.writeString(this.sign);
        dest.writeByte(this.isSavingMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLongBatteryLifeMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirstBinding ? (byte) 1 : (byte) 0);
        dest.writeByte(this.autoUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.networkOutageAlert ? (byte) 1 : (byte) 0);
        dest.writeByte(this.remoteShutdown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.remoteShutdownPending ? (byte) 1 : (byte) 0);
        dest.writeLong(this.gpsRequestTime);
        dest.writeByte(this.hasQuerySavingMode ? (byte) 1 : (byte) 0);
    }

    // super.clone() copies every field shallowly; the steps below replace the members the two
    // records must not share.
    @Override
    public TrackerRecord clone() throws CloneNotSupportedException {
        TrackerRecord clone = (TrackerRecord) super.clone();
        // The list is copied while its lock is held, so a concurrent setNewAudios cannot change it
        // halfway through the copy.
        synchronized (audios) {
            clone.audios = new ArrayList<>(audios);
        }
        // A fresh change support object stops the copy from sharing the original's registered
        // listeners and from using the original as its event source.
        clone.changeSupport = new PropertyChangeSupport(clone);
        if (trackerExtras != null) {
            // Extras are copied through their own clone(), while latestVersion and the strings
            // stay shared references.
            clone.trackerExtras = trackerExtras.clone();
        }
        return clone;
    }

    // Field initializers run before this body, so audios and changeSupport are new and non-null
    // here even though they are not in the parcel. Each read below must follow the writeToParcel
    // order.
    protected TrackerRecord(Parcel in) {
        this.localId = in.readLong();
        this.identity = in.readString();
        this.gpsLiveCheckTimer = in.readLong();
        this.lightLiveCheckTimer = in.readLong();
        this.speakerLiveCheckTimer = in.readLong();
        this.isOpenByCache = in.readByte() != 0;
        this.lowSignalSeqCount = in.readInt();
        this.allGpsCount = in.readInt();
        this.gpsOpenReceiverCount = in.readInt();
        this.gpsLiveRequestTimer = in.readLong();
        this.lightLiveRequestTimer = in.readLong();
        this.speakerLiveRequestTimer = in.readLong();
        this.locationLiveRequestTimer = in.readLong();
        this.gpsRequesting = in.readByte() != 0;
        this.lightRequesting = in.readByte() != 0;
        this.speakerRequesting = in.readByte() != 0;
        this.locationRequesting = in.readByte() != 0;
        this.dataUsage = in.readLong();
        this.isDebug = in.readByte() != 0;
        this.tenantId = in.readLong();
        this.projectId = in.readLong();
        this.tid = in.readLong();
        this.uid = in.readLong();
        // The class loader of TrackerExtras is passed so that Parcel can rebuild that type; a null
        // written by writeToParcel comes back as null.
        this.trackerExtras = in.readParcelable(TrackerExtras.class.getClassLoader());
        this.pid = in.readLong();
        this.state = in.readLong();
        this.audioUpdateTime = in.readLong();
        this.version = in.readString();
        this.type = in.readString();
        this.country = in.readString();
        this.simServiceStatus = in.readString();
        this.status = in.readString();
        this.sign = in.readString();
        this.isSavingMode = in.readByte() != 0;
        this.isLongBatteryLifeMode = in.readByte() != 0;
        this.isFirstBinding = in.readByte() != 0;
        this.autoUpdate = in.readByte() != 0;
        this.networkOutageAlert = in.readByte() != 0;
        this.remoteShutdown = in.readByte() != 0;
        this.remoteShutdownPending = in.readByte() != 0;
        this.gpsRequestTime = in.readLong();
        this.hasQuerySavingMode = in.readByte() != 0;
    }

    // The Parcelable contract needs this field so Android can rebuild records, and arrays of
    // records, from a Parcel.
    public static final Creator<TrackerRecord> CREATOR = new Creator<TrackerRecord>() {
        @Override
        public TrackerRecord createFromParcel(Parcel source) {
            return new TrackerRecord(source);
        }

        @Override
        public TrackerRecord[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them in.
            return new TrackerRecord[size];
        }
    };
}
