/*
 * Abstract base for pet records. It adds in-memory request state, holders for badges, body info,
 * activity statistics and walk extras, and a default ordering to whatever subclasses persist.
 * Subclasses supply the stored data through the abstract accessors. The concrete helpers here
 * build on a few of them: hasTracker and isEnable drive hasEnableTracker, isInviteePet and getPid
 * drive compareTo and getZIndex, getLastTrackerId drives hasBind, and getHomeWifiAddress drives
 * isWifiEmpty. canLowGpsTimeShow and markLastShowGpsNow share lastShowGpsTime as a 30-second
 * throttle.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Ignore;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData;
import com.rallavex.pawfit.mvp.model.jsonbean.FieldChangeOwner;
import com.rallavex.pawfit.mvp.model.jsonbean.PetActivityStatisticsHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfoHolder;
import com.rallavex.pawfit.mvp.model.jsonbean.PetRequestCache;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetCategory;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;
import com.rallavex.pawfit.mvp.model.observable.FamilyPetObservable;

import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BasePetRecord extends FamilyPetObservable implements Comparable<BasePetRecord>, Jsonable, IWalkPet, FieldChangeOwner {

    public static final String FIELD_ENABLE = "enable";    //宠物是否可用（追踪器是否可用）
    @Ignore
    protected boolean isLastGps = false;
    @Ignore
    protected boolean isLastSpeak = false;
    @Ignore
    protected boolean isLastLight = false;
    /**
     * Epoch milliseconds of the last markLastShowGpsNow call. The initial 0 makes the first
     * canLowGpsTimeShow call return true.
     */
    @Ignore
    protected long lastShowGpsTime = 0;
    /**
     * 是否有缓存定位
     * */
    @Ignore
    protected boolean hasLocationCache = false;
    /**
     * 是否在正在获取此狗在线语音
     * */
    @Ignore
    protected boolean requestPawfitVoice = false;
    /**
     * 表笔定位请求失败，需要查询定位
     * */
    @Ignore
    protected boolean queryLocationOnFail = false;
    /**
     * Created with this record as its owner, so each record instance has its own WalkExtras.
     */
    @Ignore
    private WalkExtras walkExtras = new WalkExtras(this);
    /**
     * 宠物相关变量的封装对象
     * */
    @Ignore
    protected final PetRequestCache requestCache = new PetRequestCache();
    /**
     * Like requestCache, these holders are final and created once per instance. Their getters
     * return the same object every time, so changes made through them persist on this record for
     * as long as it lives in memory.
     */
    @Ignore
    protected final PetBadgeHolder petBadgeHolder = new PetBadgeHolder();
    @Ignore
    protected final PetBodyInfoHolder bodyInfoHolder = new PetBodyInfoHolder();

    /**
     * Receives this record, tying the statistics holder to this pet instance.
     */
    @Ignore
    protected final PetActivityStatisticsHolder activityStatisticsHolder = new PetActivityStatisticsHolder(this);

    /**
     * True only when strictly more than 30,000 ms have passed since the last mark. For example,
     * marked at t, a call at t+20000 gives false, t+30000 gives false, and t+30001 gives true.
     */
    public boolean canLowGpsTimeShow() {
        return (System.currentTimeMillis() - lastShowGpsTime) > 30 * 1000;
    }

    public PetActivityStatisticsHolder getActivityStatisticsHolder() {
        return activityStatisticsHolder;
    }

    public PetBodyInfoHolder getBodyInfoHolder() {
        return bodyInfoHolder;
    }

    /**
     * IWalkPet defaults for a pet of one's own: category is SELF, device id is getIdentity, owner
     * name is null and origin pet id is getPid. Subclasses may override any of these.
     */
    @NotNull
    @Override
    public WalkPetCategory getCategory() {
        return WalkPetCategory.SELF;
    }

    @Override
    @Nullable
    public String getDeviceId() {
        return getIdentity();
    }

    @Override
    public String getOwnerName() {
        return null;
    }

    @Override
    public long getOriginPetId() {
        return getPid();
    }

    public PetBadgeHolder getPetBadgeHolder() {
        return petBadgeHolder;
    }

    public PetRequestCache getRequestCache() {
        return requestCache;
    }

    @Override
    public WalkExtras getWalkExtras() {
        return walkExtras;
    }

    /**
     * Invitee pets get pid + 100, for example pid 5 gives 105.0. Every other pet also gets
     * Long.MAX_VALUE (about 9.22e18 as a float) added, which puts non-invitee pets above invitee
     * pets with ordinary ids.
     */
    public float getZIndex() {
        return ((float) getPid()) + 100 + (isInviteePet() ? 0 : Long.MAX_VALUE);
    }

    /**
     * A last tracker id of 0 is read as "no tracker bound".
     */
    public boolean hasBind() {
        return getLastTrackerId() != 0;
    }

    /**
     * Both conditions must hold. This is the first tier compareTo sorts on.
     */
    public boolean hasEnableTracker() {
        return hasTracker() && isEnable();
    }

    public boolean isHasLocationCache() {
        return hasLocationCache;
    }

    public boolean isLastGps() {
        return isLastGps;
    }

    public boolean isLastLight() {
        return isLastLight;
    }

    public boolean isLastSpeak() {
        return isLastSpeak;
    }

    public boolean isQueryLocationOnFail() {
        return queryLocationOnFail;
    }

    /**
     * Fixed to false here, and not abstract, so subclasses that differ must override it.
     */
    @Override
    public boolean isUseMobile() {
        return false;
    }

    public boolean isRequestPawfitVoice() {
        return requestPawfitVoice;
    }

    /**
     * Counts null, the empty string and the PetRecord.EMPTY_WIFI value all as "no home Wi-Fi".
     */
    public boolean isWifiEmpty() {
        String wifi = getHomeWifiAddress();
        return wifi == null || "".equals(wifi) || PetRecord.EMPTY_WIFI.equals(wifi);
    }

    /**
     * Restarts the 30-second window checked by canLowGpsTimeShow.
     */
    public void markLastShowGpsNow() {
        lastShowGpsTime = System.currentTimeMillis();
    }

    public void setHasLocationCache(boolean hasLocationCache) {
        this.hasLocationCache = hasLocationCache;
    }

    public void setLastGps(boolean lastGps) {
        isLastGps = lastGps;
    }

    public void setLastLight(boolean lastLight) {
        isLastLight = lastLight;
    }

    public void setLastSpeak(boolean lastSpeak) {
        isLastSpeak = lastSpeak;
    }

    public void setQueryLocationOnFail(boolean queryLocationOnFail) {
        this.queryLocationOnFail = queryLocationOnFail;
    }

    public void setRequestPawfitVoice(boolean requestPawfitVoice) {
        this.requestPawfitVoice = requestPawfitVoice;
    }

    /**
     * 默认的排序规则，返回负值的放在前
     * */
    @Override
    public int compareTo(@NotNull BasePetRecord o) {
        // Ordering tiers: pets with an enabled tracker come first, then invitee pets before
        // others, then higher pid before lower. Long.compare(o.pid, pid) reverses the natural
        // order. For example, two enabled non-invitee pets with pids 4 and 7 give compare(7, 4) =
        // 1 for pid 4, so 7 sorts first. Equal pid in the same tiers returns 0.
        if(hasEnableTracker() && o.hasEnableTracker()){
            //返回负值的放在前
            if(isInviteePet() && o.isInviteePet()){
                return Long.compare(o.getPid(),getPid()); //返回负值的放在前
            }else if(isInviteePet()){
                return -1;
            }else if(o.isInviteePet()){
                return 1;
            }else {
                return Long.compare(o.getPid(),getPid());
            }
        }else if(o.hasEnableTracker()){
            return 1;
        }else if(hasEnableTracker()){
            return -1;
        }else {
            // Neither side has an enabled tracker: the same invitee-first, then descending-pid
            // rule applies within this tier.
            if(isInviteePet() && o.isInviteePet()){
                return Long.compare(o.getPid(),getPid()); //返回负值的放在前
            }else if(isInviteePet()){
                return -1;
            }else if(o.isInviteePet()){
                return 1;
            }else {
                return Long.compare(o.getPid(),getPid());
            }
        }
    }

    /**
     * hasTracker and isEnable together decide hasEnableTracker and so the first ordering tier.
     */
    public abstract boolean hasTracker();

    public abstract boolean isEnable();

    public abstract void setAllGpsCount(int value);

    /**
     * 获取累计GPS次数
     * */
    public abstract int getAllGpsCount();

    @Override
    public abstract int getBirthday();

    public abstract String getBreed();

    @Override
    public abstract int getColorIndex();

    public abstract void setColorIndex(int colorIndex);

    public abstract int getGoal();

    public abstract int getGoalHour();

    public abstract int getGoalType();

    public abstract long getGpsLiveCheckTimer();

    public abstract void setGpsLiveCheckTimer(long time);

    public abstract long getGpsLiveRequestTimer();

    public abstract void setGpsLiveRequestTimer(long time);

    public abstract long getGpsRequestTime();

    public abstract void setGpsRequestTime(long time);

    public abstract double getHeight();

    public abstract String getHomeWifiAddress();

    public abstract void setHomeWifiAddress(String homeWifiAddress);

    public abstract List<WifiInfo> getHomeWifis();

    public abstract void setHomeWifis(List<WifiInfo> homeWifis);

    /**
     * Also returned as getDeviceId.
     */
    public abstract String getIdentity();

    @Override
    public abstract String getImageSignKey();

    @androidx.annotation.Nullable
    public abstract String getSign();

    @Override
    public abstract String getImageUri();

    public abstract long getLastPlayingAudioId();

    public abstract void setLastPlayingAudioId(long lastPlayingLeftTimeSeconds);

    /**
     * hasBind treats 0 here as unbound, so implementations should return 0 when no tracker is
     * linked.
     */
    public abstract long getLastTrackerId();

    public abstract long getLightBeforeRequestTimer();

    public abstract void setLightBeforeRequestTimer(long time);

    public abstract long getLightLiveCheckTimer();

    public abstract void setLightLiveCheckTimer(long time);

    public abstract long getLightLiveRequestTimer();

    public abstract void setLightLiveRequestTimer(long time);

    public abstract long getLocationLiveRequestTimer();

    public abstract void setLocationLiveRequestTimer(long time);

    public abstract int getLowerTemp();

    @Override
    public abstract String getName();

    public abstract TrackerExtras getNotNullTrackerExtras();

    @Override
    public abstract long getPid();

    /**
     * Default returns null rather than an empty list. Subclasses that hold audios override it, and
     * callers must handle null.
     */
    public List<AudioData> getAudios() {return  null;}

    public abstract HashSet<Long> getSafeZones();

    public abstract long getSpeakerBeforeRequestTimer();

    public abstract void setSpeakerBeforeRequestTimer(long time);

    public abstract long getSpeakerLiveCheckTimer();

    public abstract void setSpeakerLiveCheckTimer(long time);

    public abstract long getSpeakerLiveRequestTimer();

    public abstract void setSpeakerLiveRequestTimer(long time);

    @androidx.annotation.Nullable
    public abstract TrackerExtras getTrackerExtras();

    public abstract int getType();

    public abstract String getSsid();

    public abstract void setSsid(String ssid);

    public abstract int getUpperTemp();

    public abstract long getVoiceLiveCheckTimer();

    public abstract void setVoiceLiveCheckTimer(long time);

    public abstract long getVoiceRequestingTimer();

    public abstract void setVoiceRequestingTimer(long time);

    @Override
    public abstract double getWeight();

    public abstract double getTargetWeight();

    public abstract void setTargetWeight(double value);

    public abstract long getTid();

    public abstract boolean isBleLightWaiting();

    public abstract void setBleLightWaiting(boolean bleLightWaiting);

    public abstract boolean isBleSpeakerWaiting();

    public abstract void setBleSpeakerWaiting(boolean bleSpeakerWaiting);

    public abstract boolean isGpsRequesting();

    public abstract void setGpsRequesting(boolean gpsRequesting);

    /**
     * Feeds both compareTo, where invitee pets sort first within a tier, and getZIndex, where
     * invitee pets skip the Long.MAX_VALUE offset.
     */
    public abstract boolean isInviteePet();

    public abstract boolean isLightRequesting();

    public abstract void setLightRequesting(boolean lightRequesting);

    public abstract boolean isLocationRequesting();

    public abstract void setLocationRequesting(boolean locationRequesting);

    public abstract boolean isLongBatteryLifeMode();

    public abstract void setLongBatteryLifeMode(boolean longBatteryLifeMode);

    public abstract boolean isMale();

    public abstract boolean isMixed();

    public abstract int getLowSignalSeqCount();

    public abstract void setLowSignalSeqCount(int count);

    public abstract  int getGpsOpenReceiverCount();

    public abstract void setGpsOpenReceiverCount(int value);

    /**
     * 该宠物信息是否是因为打开app缓存的信息
     * */
    public abstract boolean isOpenByCache();

    public abstract void setOpenByCache(boolean value);

    public abstract boolean isPowerSavingMode();

    public abstract void setPowerSavingMode(boolean powerSavingMode);

    public abstract boolean isSpeakerRequesting();

    public abstract void setSpeakerRequesting(boolean speakerRequesting);

    public abstract boolean isVoiceRequesting();

    public abstract void setVoiceRequesting(boolean voiceRequesting);

    public abstract void setNewAudios(List<AudioData> afterSignAudios);
}
