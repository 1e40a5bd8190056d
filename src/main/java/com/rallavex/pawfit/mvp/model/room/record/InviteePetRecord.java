/*
 * Room entity for a shared pet that also fulfils the base pet record contract, so tracker features
 * treat it like any other pet (isInviteePet always returns true). Fields without @Ignore are
 * stored as columns. The @Ignore fields hold per-session request flags, timers, counters and the
 * audio list, and these start from their defaults on every new instance. Changes to the tracker id
 * and to map visibility are sent through a PropertyChangeSupport as "tracker" and "enable" events
 * to listeners added with addPropertyChangeListener. When a fresh copy replaces an older one,
 * restore pulls the kept in-memory state across, and clearTracker wipes tracker state when the
 * tracker is unbound.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.constant.StoreConstant;
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The unique index on uid and pid allows at most one row for a given pid under a given uid; what a
 * duplicate insert does depends on the DAO's conflict strategy.
 */
@Entity(
        tableName = "invitee_pet",
        indices = {
                @Index(unique = true, value = {"uid", "pid"})
        }
)
/**
 * 被分享的宠物
 */
public class InviteePetRecord extends BasePetRecord implements Jsonable {
    // With autoGenerate, a localId of 0 tells Room to assign a new key on insert.
    @PrimaryKey(autoGenerate = true) private long localId;
    private long uid;
    private long pid;
    private String imageId;
    private String name;
    private boolean male;
    private String breed;
    private long oid;
    private long tenantId;
    private long projectId;
    private String ssid;
    private int type;
    private int goalType;    // 设定目标

    private int goalHour;
    private double weight;
    private int goal;
    private int birthday;
    private String identity;
    private long tid;
    // -1 is the value before any colour has been chosen; restore copies it from the previous
    // instance so the colour stays the same across reloads.
    private int colorIndex = -1;
    private boolean viewOnMap;    //是否在地图上显示
    private boolean isMixed;
    // May be null when loaded or set; unlike safeZones there is no lazy default here.
    private HashSet<Long> disabledSafeZones;
    private int upperTemp; //温度上限
    private int lowerTemp; //温度下限
    private double height;
    private String homeWifiAddress;
    // The initial empty list can be replaced with null through setHomeWifis; getHomeWifis then
    // creates a new empty list.
    private List<WifiInfo> homeWifis = new ArrayList<>();
    // May be null after loading; getSafeZones swaps in an empty set on first access.
    private HashSet<Long> safeZones;
    //在内存中，不存储
    @Ignore private long lastPlayingAudioId;
    // Created per instance and not copied by restore, so listeners registered on an older instance
    // do not receive events from a reloaded one.
    @Ignore private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
    private long gpsRequestTime;   //上次请求定位的时间
    // 0 means no previous tracker; setLastTrackerId never writes 0, but clearTracker assigns tid
    // directly.
    private long lastTrackerId = 0L;

    //---------------------非KEY的直接保存数据库---------------------
    private long gpsLiveCheckTimer;
    private long lightLiveCheckTimer;
    private long speakerLiveCheckTimer;
    // Nullable; getNotNullTrackerExtras creates it lazily only while a tracker is bound.
    private TrackerExtras trackerExtras;//跟随tracker动态变更的记录
    private boolean enable;

    //----------------------内存状态----------------------
    @Ignore private String sign;

    @Ignore private int allGpsCount;

    @Ignore private int lowSignalSeqCount;

    @Ignore private  int gpsOpenReceiverCount;

    // Final so every holder of getAudios sees the same list; setNewAudios changes its contents in
    // place under the list's own lock.
    @Ignore private final List<AudioData> audios = new ArrayList<>();

    @Ignore private long lightBeforeRequestTimer = 0;

    @Ignore private long speakerBeforeRequestTimer = 0;

    @Ignore private boolean isBleSpeakerWaiting = false; //BLE发声中

    @Ignore private boolean isBleLightWaiting = false;   //BLE开灯中

    @Ignore private long gpsLiveRequestTimer = 0;

    @Ignore private long lightLiveRequestTimer = 0;

    @Ignore private long speakerLiveRequestTimer = 0;

    @Ignore private long locationLiveRequestTimer = 0;

    @Ignore private long voiceLiveCheckTimer;

    @Ignore private long voiceRequestingTimer = 0;

    @Ignore private boolean voiceRequesting = false;

    @Ignore private boolean gpsRequesting = false;

    @Ignore private boolean lightRequesting= false;

    @Ignore private boolean speakerRequesting = false;

    @Ignore private boolean locationRequesting = false;

    // Set by the first restore call, so later calls copy only viewOnMap.
    @Ignore private boolean hasRestore = false; //是否已经合并内存

    // Starts true and clearTracker sets it back to true.
    @Ignore private boolean isOpenByCache = true;

    @Ignore private boolean powerSavingMode; // 是否开启过低功耗模式

    @Ignore private boolean isLongBatteryLifeMode;// 是否开启过超长电池续航模式

    @Ignore
    private double targetWeight;



    // Replaces a null set with an empty one so getSafeZones callers can add or iterate without a
    // null check.
    private void checkSafeZoneNotNull() {
        if (safeZones == null) {
            safeZones = new HashSet<>();
        }
    }

    public HashSet<Long> getDisabledSafeZones() {
        return disabledSafeZones;
    }

    public void setDisabledSafeZones(HashSet<Long> disabledSafeZones) {
        this.disabledSafeZones = disabledSafeZones;
    }

    @Override
    public int getLowerTemp() {
        return lowerTemp;
    }

    public void setLowerTemp(int lowerTemp) {
        this.lowerTemp = lowerTemp;
    }

    @Override
    public int getUpperTemp() {
        return upperTemp;
    }

    public void setUpperTemp(int upperTemp) {
        this.upperTemp = upperTemp;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public long getLocalId() {
        return localId;
    }



    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public long getPid() {
        return pid;
    }

    @Override
    public boolean isInviteePet() {
        return true;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    @Override
    public String getImageUri() {
        // A null or empty image id gives null, not a default image, so callers must handle a
        // missing picture.
        if (TextUtils.isEmpty(imageId)){
            return null;
        }
        return StoreConstant.toAbsoluteUrl(imageId);
    }

    @Override
    public String getImageSignKey() {
        // Keyed by pid, so the image signature stays the same for one pet whichever record holds
        // it.
        return String.valueOf(pid);
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isMale() {
        return male;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    @Override
    public String getBreed() {
        return breed;
    }

    @Override
    public int getAllGpsCount() {
        return allGpsCount;
    }

    @Override
    public void setAllGpsCount(int allGpsCount) {
        this.allGpsCount = allGpsCount;
    }

    @Override
    public List<AudioData> getAudios() {
        // Returns the live list without locking; a caller that iterates while setNewAudios may run
        // should synchronize on the returned list, which is the lock setNewAudios uses.
        return audios;
    }

    @Override
    public void setNewAudios(List<AudioData> newAudios) {
        // Clear and addAll run under one lock so a reader holding it never sees a half-filled
        // list; a null argument leaves the list empty.
        synchronized (audios) {
            this.audios.clear();
            if (newAudios != null) {
                this.audios.addAll(newAudios);
            }
        }
    }

    @Override
    public int getGpsOpenReceiverCount() {
        return gpsOpenReceiverCount;
    }

    @Override
    public void setGpsOpenReceiverCount(int gpsOpenReceiverCount) {
        this.gpsOpenReceiverCount = gpsOpenReceiverCount;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public long getOid() {
        return oid;
    }

    @Override
    public long getGpsLiveCheckTimer() {
        return gpsLiveCheckTimer;
    }

    @Override
    public void setGpsLiveCheckTimer(long gpsLiveCheckTimer) {
        this.gpsLiveCheckTimer = gpsLiveCheckTimer;
    }

    @Override
    public long getSpeakerLiveCheckTimer() {
        return speakerLiveCheckTimer;
    }

    @Override
    public void setSpeakerLiveCheckTimer(long speakerLiveCheckTimer) {
        this.speakerLiveCheckTimer = speakerLiveCheckTimer;
    }

    @Override
    public long getSpeakerLiveRequestTimer() {
        return speakerLiveRequestTimer;
    }

    @Override
    public void setSpeakerLiveRequestTimer(long speakerLiveRequestTimer) {
        this.speakerLiveRequestTimer = speakerLiveRequestTimer;
    }

    @Override
    public void setLightLiveRequestTimer(long lightLiveRequestTimer) {
        this.lightLiveRequestTimer = lightLiveRequestTimer;
    }

    @Override
    public void setLocationLiveRequestTimer(long locationLiveRequestTimer) {
        this.locationLiveRequestTimer = locationLiveRequestTimer;
    }

    @Override
    public long getGpsLiveRequestTimer() {
        return gpsLiveRequestTimer;
    }

    @Override
    public void setGpsLiveRequestTimer(long gpsLiveRequestTimer) {
        this.gpsLiveRequestTimer = gpsLiveRequestTimer;
    }

    @Override
    public long getLightBeforeRequestTimer() {
        return lightBeforeRequestTimer;
    }

    @Override
    public void setLightBeforeRequestTimer(long lightBeforeRequestTimer) {
        this.lightBeforeRequestTimer = lightBeforeRequestTimer;
    }

    @Override
    public long getSpeakerBeforeRequestTimer() {
        return speakerBeforeRequestTimer;
    }

    @Override
    public void setSpeakerBeforeRequestTimer(long speakerBeforeRequestTimer) {
        this.speakerBeforeRequestTimer = speakerBeforeRequestTimer;
    }

    @Override
    public boolean isBleSpeakerWaiting() {
        return isBleSpeakerWaiting;
    }

    @Override
    public void setBleSpeakerWaiting(boolean bleSpeakerWaiting) {
        isBleSpeakerWaiting = bleSpeakerWaiting;
    }

    @Override
    public boolean isBleLightWaiting() {
        return isBleLightWaiting;
    }

    @Override
    public void setBleLightWaiting(boolean bleLightWaiting) {
        isBleLightWaiting = bleLightWaiting;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }


    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    @Override
    public String getSsid() {
        return ssid;
    }

    @Override
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getGoalType() {
        return goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    @Override
    public int getGoalHour() {
        return goalHour;
    }

    public void setGoalHour(int goalHour) {
        this.goalHour = goalHour;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    @Override
    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    @Override
    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    @Override
    public boolean hasTracker() {
        // A tid of 0 means no tracker is bound.
        return tid != 0;
    }

    @Override
    public long getTid() {
        return tid;
    }

    @Override
    @Nullable
    public TrackerExtras getTrackerExtras() {
        return trackerExtras;
    }

    public void setTrackerExtras(TrackerExtras trackerExtras) {
        this.trackerExtras = trackerExtras;
    }

    @Override
    @UiThread
    public TrackerExtras getNotNullTrackerExtras() {
        // With a tracker, the extras are created once and stored, so edits persist; without one, a
        // new object is returned each call and changes to it are discarded.
        if (hasTracker()) {
            if (trackerExtras == null) {
                trackerExtras = new TrackerExtras();
            }
            return trackerExtras;
        } else {
            return new TrackerExtras();
        }
    }


    public void setTid(long tid) {
        // The old id is kept so the event carries both values.
        long oldTid = this.tid;
        this.tid = tid;
        // Fires only on a real change, e.g. 0 to 42 sends "tracker" 0→42, while setting 42 again
        // sends nothing.
        if (oldTid != tid) {
            changeSupport.firePropertyChange("tracker", oldTid, tid);
        }

    }

    public boolean isViewOnMap() {
        return viewOnMap;
    }

    public void setViewOnMap(boolean viewOnMap) {
        // isEnable is derived from viewOnMap, so its old value must be read before the assignment;
        // firePropertyChange sends nothing when old and new are equal, e.g. true to true.
        boolean oldEnable = isEnable();
        this.viewOnMap = viewOnMap;
        changeSupport.firePropertyChange("enable", oldEnable, isEnable());
    }

    @Override
    public boolean isMixed() {
        return isMixed;
    }

    public void setIsMixed(boolean mixed) {
        isMixed = mixed;
    }

    @Override
    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    @Override
    public String getHomeWifiAddress() {
        return homeWifiAddress;
    }

    @Override
    public void setHomeWifiAddress(String homeWifiAddress) {
        this.homeWifiAddress = homeWifiAddress;
    }

    @Override
    public void setHomeWifis(List<WifiInfo> homeWifis) {
        this.homeWifis = homeWifis;
    }

    @Override
    public List<WifiInfo> getHomeWifis() {
        // Lazily replaces a null list so callers always get a mutable list they can add to.
        if (homeWifis == null) {
            homeWifis = new ArrayList<>();
        }
        return homeWifis;
    }

    @Override
    public HashSet<Long> getSafeZones() {
        checkSafeZoneNotNull();
        return safeZones;
    }

    public void setSafeZones(HashSet<Long> safeZones) {
        // The lazy default is replaced right away by the argument, so passing null leaves
        // safeZones null until the next getSafeZones call.
        checkSafeZoneNotNull();
        this.safeZones = safeZones;
    }

    @Override
    public int getLowSignalSeqCount() {
        return lowSignalSeqCount;
    }

    @Override
    public void setLowSignalSeqCount(int lowSignalSeqCount) {
        this.lowSignalSeqCount = lowSignalSeqCount;
    }

    @Override
    public void setLightLiveCheckTimer (long lightLiveCheckTimer) {
        this.lightLiveCheckTimer = lightLiveCheckTimer;
    }

    @Override
    public long getLightLiveCheckTimer () {
        return lightLiveCheckTimer;
    }

    @Override
    public long getLightLiveRequestTimer() {
        return lightLiveRequestTimer;
    }

    @Override
    public long getLocationLiveRequestTimer() {
        return locationLiveRequestTimer;
    }

    @Override
    public long getVoiceLiveCheckTimer() {
        return voiceLiveCheckTimer;
    }

    @Override
    public void setVoiceLiveCheckTimer(long voiceLiveCheckTimer) {
        this.voiceLiveCheckTimer = voiceLiveCheckTimer;
    }

    @Override
    public long getVoiceRequestingTimer() {
        return voiceRequestingTimer;
    }

    @Override
    public void setVoiceRequestingTimer(long voiceRequestingTimer) {
        this.voiceRequestingTimer = voiceRequestingTimer;
    }

    @Override
    public boolean isVoiceRequesting() {
        return voiceRequesting;
    }

    @Override
    public void setVoiceRequesting(boolean voiceRequesting) {
        this.voiceRequesting = voiceRequesting;
    }

    @Override
    public boolean isGpsRequesting() {
        return gpsRequesting;
    }

    @Override
    public boolean isLightRequesting() {
        return lightRequesting;
    }

    @Override
    public boolean isSpeakerRequesting() {
        return speakerRequesting;
    }

    @Override
    public boolean isLocationRequesting() {
        return locationRequesting;
    }

    @Override
    public void setGpsRequesting(boolean gpsRequesting) {
        this.gpsRequesting = gpsRequesting;
    }

    @Override
    public void setLightRequesting(boolean lightRequesting) {
        this.lightRequesting = lightRequesting;
    }

    @Override
    public void setSpeakerRequesting(boolean speakerRequesting) {
        this.speakerRequesting = speakerRequesting;
    }

    @Override
    public void setLocationRequesting(boolean locationRequesting) {
        this.locationRequesting = locationRequesting;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    @Override
    public int getColorIndex() {
        return colorIndex;
    }

    @Override
    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    @Override
    public long getGpsRequestTime() {
        return gpsRequestTime;
    }

    @Override
    public void setGpsRequestTime(long gpsRequestTime) {
        this.gpsRequestTime = gpsRequestTime;
    }

    @Override
    public long getLastPlayingAudioId() {
        return lastPlayingAudioId;
    }

    @Override
    public void setLastPlayingAudioId(long lastPlayingAudioId) {
        this.lastPlayingAudioId = lastPlayingAudioId;
    }

    @Override
    public boolean isEnable() {
        // Map visibility drives this result; the stored enable column plays no part.
        return viewOnMap;
    }

    // Writes only the stored enable column; it fires no event and does not change isEnable.
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public long getLastTrackerId() {
        return lastTrackerId;
    }

    public void setLastTrackerId(long lastTrackerId) {
        // Zero is ignored so a known id is not lost, e.g. after 42, setLastTrackerId(0) keeps 42.
        if (lastTrackerId != 0) {
            this.lastTrackerId = lastTrackerId;
        }
    }

    public void clearTracker() {
        // Captured before tid is reset so the event can report the old value.
        long oldTid = tid;
        // Assigned directly, bypassing the setter's zero check, so clearing with no tracker bound
        // sets lastTrackerId to 0.
        lastTrackerId = tid;
        tid = 0;
        trackerExtras = null;
        // Identity becomes an empty string, not null, so readers that call string methods on it
        // still work.
        identity = "";
        gpsRequestTime = 0;
        gpsLiveCheckTimer = 0;
        lightLiveCheckTimer = 0;
        speakerLiveCheckTimer = 0;
        lightLiveRequestTimer = 0;
        locationLiveRequestTimer = 0;
        gpsLiveRequestTimer = 0;
        speakerLiveRequestTimer = 0;
        gpsRequesting = false;
        locationRequesting = false;
        lightRequesting = false;
        speakerRequesting = false;
        voiceRequesting = false;
        voiceRequestingTimer = 0;
        voiceLiveCheckTimer = 0;
        isOpenByCache = true;
        // The request cache held by the base record is also emptied, so no cached request results
        // outlive the unbinding.
        requestCache.clearAll();
        // Only an actual unbinding fires, e.g. tid 42 sends "tracker" 42→0; calling it again with
        // tid already 0 sends nothing.
        if (oldTid != 0) {
            changeSupport.firePropertyChange("tracker", oldTid, tid);
        }
    }

    public void restore(InviteePetRecord old) {
        // After the first merge only visibility is refreshed; on these later calls old must not be
        // null, since it is read without a check.
        if (hasRestore){
            // Assigned directly, so no "enable" event fires even if visibility changes.
            this.viewOnMap = old.viewOnMap;
            return;
        }
        hasRestore = true;
        // With no prior instance the pet is shown on the map by default.
        if (old == null){
            viewOnMap = true;
            return;
        }
        // Only these fields carry over; every other in-memory flag and timer keeps the new
        // instance's defaults.
        gpsRequestTime = old.gpsRequestTime;
        lastShowGpsTime = old.lastShowGpsTime;
        viewOnMap = old.viewOnMap;
        colorIndex = old.colorIndex;
        trackerExtras = old.trackerExtras;
    }

    @Override
    public boolean isOpenByCache() {
        return isOpenByCache;
    }

    @Override
    public void setOpenByCache(boolean openByCache) {
        isOpenByCache = openByCache;
    }

    @Override
    @Nullable
    public String getSign() {
        return sign;
    }


    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public boolean isPowerSavingMode() {
        return powerSavingMode;
    }

    @Override
    public void setPowerSavingMode(boolean powerSavingMode) {
        this.powerSavingMode = powerSavingMode;
    }

    @Override
    public boolean isLongBatteryLifeMode() {
        return isLongBatteryLifeMode;
    }

    @Override
    public void setLongBatteryLifeMode(boolean longBatteryLifeMode) {
        isLongBatteryLifeMode = longBatteryLifeMode;
    }

    public void clearCacheStatus() {
        // Resets three cache flags held by the base record to false; tracker binding and timers
        // are left untouched.
        queryLocationOnFail = false;
        hasLocationCache = false;
        requestPawfitVoice = false;
    }

    @Override
    public double getTargetWeight() {
        return targetWeight;
    }

    @Override
    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    @Override
    public String toString() {
        // Only pid and name are printed, keeping log output short.
        return "InviteePetRecord{" +
                "pid=" + pid +
                ", name='" + name + '\'' +
                '}';
    }
}
