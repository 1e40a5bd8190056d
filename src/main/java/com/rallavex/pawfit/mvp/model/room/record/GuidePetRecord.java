/*
 * A stripped-down BasePetRecord that stores only name, image sign key, image URI, pid, color index
 * and tracker extras, and answers every other property with a fixed 0, false, null or a no-op. A
 * record is built empty, built from another BasePetRecord through copyFrom, or rebuilt from a
 * Parcel, and writeToParcel and the parcel constructor use the same field order. Each instance
 * starts with one default audio entry and its own empty TrackerExtras. Neither of these is copied
 * or parceled, so every constructor rebuilds them.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.rallavex.pawfit.R;
import com.rallavex.pawfit.ext.ResourceExtKt;
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GuidePetRecord extends BasePetRecord implements Parcelable {

    /**
     * Filled by copyFrom or the parcel constructor; setName is the only setter in this class that
     * actually stores a value.
     */
    private String name;
    private String imageSignKey;
    private String imageUri;
    /**
     * Nullable copy of the source record's extras. It is written with writeParcelable, so a null
     * here reads back as null.
     */
    private TrackerExtras trackerExtras;
    /**
     * A separate non-null instance created in each constructor. Nothing in this class fills it
     * from trackerExtras, copyFrom or the parcel.
     */
    private final TrackerExtras extras;

    private long pid;

    /**
     * Set only by copyFrom or the parcel constructor, because setColorIndex ignores its argument.
     */
    private int colorIndex;
    /**
     * Both constructors seed this list with one default entry. It is never parceled, and
     * setNewAudios does not replace it.
     */
    private List<AudioData> audios = new ArrayList<>();

    /**
     * Builds the single default audio with audioId and id both 2, named by formatting the
     * default_audio_name string with the number 1. The parcel constructor repeats these steps, so
     * a change here must be mirrored there.
     */
    public GuidePetRecord() {
        AudioData audioData = new AudioData();
        audioData.setAudioId(2L);
        audioData.setId(2L);
        audioData.setName(String.format(ResourceExtKt.getString2(R.string.default_audio_name), 1));
        audios.add(audioData);
        extras = new TrackerExtras();
    }
    // 转移字段方法
    public static GuidePetRecord copyFrom(BasePetRecord petRecord) throws CloneNotSupportedException {
        // Starts from a fresh record, so the copy gets the default audio list and an empty extras
        // object instead of anything from the source. Only the five fields below and the tracker
        // extras are taken over.
        GuidePetRecord guidePetRecord = new GuidePetRecord();
        guidePetRecord.name = petRecord.getName();
        guidePetRecord.imageSignKey = petRecord.getImageSignKey();
        guidePetRecord.imageUri = petRecord.getImageUri();
        guidePetRecord.pid = petRecord.getPid();
        guidePetRecord.colorIndex = petRecord.getColorIndex();
        // Stays null if the source returns null tracker extras. Throws
        // CloneNotSupportedException if clone() refuses. The record holds whatever clone()
        // returns.
        TrackerExtras sourceExtras = petRecord.getTrackerExtras();
        guidePetRecord.trackerExtras = sourceExtras == null ? null : sourceExtras.clone();
        return guidePetRecord;
    }

    @Override
    public List<AudioData> getAudios() {
        // Returns the live list, so callers that add or remove entries change this record's audios
        // directly.
        return audios;
    }

    @Override
    public int getColorIndex() {
        return colorIndex;
    }

    @Override
    public String getImageSignKey() {
        return imageSignKey;
    }

    @Override
    public String getImageUri() {
        return imageUri;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getPid() {
        return pid;
    }

    /**
     * Always an empty string, so callers never receive null from this implementation.
     */
    @Override
    public @Nullable
    String getSign() {
        return "";
    }

    @Nullable
    @Override
    public TrackerExtras getTrackerExtras() {
        // Null when the source record or the parcel had no extras. getNotNullTrackerExtras returns
        // a different object, not a non-null form of this one.
        return trackerExtras;
    }

    @NotNull
    @Override
    public TrackerExtras getNotNullTrackerExtras() {
        // Returns the constructor-made instance, not trackerExtras, so values copied in by
        // copyFrom are not visible through this getter.
        return extras;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean hasTracker() {
        // Fixed at true for every instance, even though getTid here is always 0.
        return true;
    }

    /**
     * The listener is dropped, and no setter in this class fires change events.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {

    }

    /**
     * From here down, getters return fixed defaults because the record keeps none of these
     * properties. For example, getHomeWifis, getSafeZones and getSsid return null rather than
     * empty values.
     */
    @Override
    public int getAllGpsCount() {
        return 0;
    }

    @Override
    public int getBirthday() {
        return 0;
    }

    @Override
    public String getBreed() {
        return null;
    }

    @Override
    public int getGoal() {
        return 0;
    }

    @Override
    public int getGoalHour() {
        return 0;
    }

    @Override
    public int getGoalType() {
        return 0;
    }


    @Override
    public long getGpsLiveCheckTimer() {
        return 0;
    }

    @Override
    public long getGpsLiveRequestTimer() {
        return 0;
    }

    @Override
    public int getGpsOpenReceiverCount() {
        return 0;
    }

    @Override
    public long getGpsRequestTime() {
        return 0;
    }

    @Override
    public double getHeight() {
        return 0;
    }


    @Override
    public String getHomeWifiAddress() {
        return null;
    }

    @Override
    public List<WifiInfo> getHomeWifis() {
        return null;
    }

    @Override
    public String getIdentity() {
        return null;
    }

    @Override
    public long getLastPlayingAudioId() {
        return 0;
    }


    @Override
    public long getLastTrackerId() {
        return 0;
    }

    @Override
    public long getLightBeforeRequestTimer() {
        return 0;
    }

    @Override
    public long getLightLiveCheckTimer() {
        return 0;
    }

    @Override
    public long getLightLiveRequestTimer() {
        return 0;
    }

    @Override
    public long getLocationLiveRequestTimer() {
        return 0;
    }

    @Override
    public int getLowerTemp() {
        return 0;
    }

    @Override
    public int getLowSignalSeqCount() {
        return 0;
    }

    @Override
    public HashSet<Long> getSafeZones() {
        return null;
    }

    @Override
    public long getSpeakerBeforeRequestTimer() {
        return 0;
    }

    @Override
    public long getSpeakerLiveCheckTimer() {
        return 0;
    }

    @Override
    public long getSpeakerLiveRequestTimer() {
        return 0;
    }

    @Override
    public String getSsid() {
        return null;
    }


    @Override
    public double getTargetWeight() {
        return 0;
    }

    @Override
    public long getTid() {
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }


    @Override
    public int getUpperTemp() {
        return 0;
    }

    @Override
    public long getVoiceLiveCheckTimer() {
        return 0;
    }

    @Override
    public long getVoiceRequestingTimer() {
        return 0;
    }

    @Override
    public double getWeight() {
        return 0;
    }


    @Override
    public boolean isBleLightWaiting() {
        return false;
    }

    @Override
    public boolean isBleSpeakerWaiting() {
        return false;
    }

    @Override
    public boolean isEnable() {
        return false;
    }

    @Override
    public boolean isGpsRequesting() {
        return false;
    }


    @Override
    public boolean isInviteePet() {
        return false;
    }

    @Override
    public boolean isLightRequesting() {
        return false;
    }

    @Override
    public boolean isLocationRequesting() {
        return false;
    }

    @Override
    public boolean isLongBatteryLifeMode() {
        return false;
    }

    @Override
    public boolean isMale() {
        return false;
    }

    @Override
    public boolean isMixed() {
        return false;
    }

    @Override
    public boolean isOpenByCache() {
        return false;
    }


    @Override
    public boolean isPowerSavingMode() {
        return false;
    }

    @Override
    public boolean isSpeakerRequesting() {
        return false;
    }

    @Override
    public boolean isVoiceRequesting() {
        return false;
    }

    /**
     * Nothing was registered, so there is nothing to remove.
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {

    }

    /**
     * From here down, setters discard their arguments, so writes through the BasePetRecord type
     * have no effect on this record.
     */
    @Override
    public void setAllGpsCount(int allGpsCount) {

    }

    @Override
    public void setBleLightWaiting(boolean b) {

    }

    @Override
    public void setBleSpeakerWaiting(boolean b) {

    }

    /**
     * Ignores the value even though a colorIndex field exists, so getColorIndex keeps returning
     * what copyFrom or the parcel set.
     */
    @Override
    public void setColorIndex(int colorIndex) {

    }

    @Override
    public void setGpsLiveCheckTimer(long timer) {

    }

    @Override
    public void setGpsLiveRequestTimer(long timer) {

    }


    @Override
    public void setGpsOpenReceiverCount(int count) {

    }


    @Override
    public void setGpsRequestTime(long time) {

    }

    @Override
    public void setGpsRequesting(boolean requesting) {

    }

    @Override
    public void setHomeWifiAddress(String homeWifiAddress) {

    }

    @Override
    public void setHomeWifis(List<WifiInfo> homeWifis) {

    }

    @Override
    public void setLastPlayingAudioId(long id) {

    }

    @Override
    public void setLightBeforeRequestTimer(long timer) {

    }

    @Override
    public void setLightLiveCheckTimer(long timer) {

    }

    @Override
    public void setLightLiveRequestTimer(long timer) {

    }

    @Override
    public void setLightRequesting(boolean requesting) {

    }

    @Override
    public void setLocationLiveRequestTimer(long timer) {

    }


    @Override
    public void setLocationRequesting(boolean requesting) {

    }

    @Override
    public void setLongBatteryLifeMode(boolean longBatteryLifeMode) {

    }

    @Override
    public void setLowSignalSeqCount(int lowSignalSeqCount) {

    }

    /**
     * Discards the list. The constructor's default audio stays the only entry unless a caller
     * mutates the list from getAudios.
     */
    @Override
    public void setNewAudios(List<AudioData> audios) {

    }

    @Override
    public void setOpenByCache(boolean openByCache) {

    }

    @Override
    public void setPowerSavingMode(boolean powerSavingMode) {

    }

    @Override
    public void setSpeakerBeforeRequestTimer(long timer) {

    }

    @Override
    public void setSpeakerLiveCheckTimer(long timer) {

    }

    @Override
    public void setSpeakerLiveRequestTimer(long timer) {

    }

    @Override
    public void setSpeakerRequesting(boolean requesting) {

    }

    @Override
    public void setSsid(String ssid) {

    }


    @Override
    public void setTargetWeight(double targetWeight) {

    }


    @Override
    public void setVoiceLiveCheckTimer(long timer) {

    }

    @Override
    public void setVoiceRequesting(boolean requesting) {

    }

    @Override
    public void setVoiceRequestingTimer(long timer) {

    }

    @Override
    public int describeContents() {
        // 0 because writeToParcel writes no file descriptors.
        return 0;
    }


    /**
     * The write order is name, imageSignKey, imageUri, trackerExtras, pid, colorIndex, and the
     * parcel constructor must read in exactly this order. audios and extras are not written; the
     * reading side recreates their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.imageSignKey);
        dest.writeString(this.imageUri);
        dest.writeParcelable(this.trackerExtras, flags);
        dest.writeLong(this.pid);
        dest.writeInt(this.colorIndex);
    }

    /**
     * Repeats the no-arg constructor's default audio and empty extras setup, then reads the fields
     * in writeToParcel's order. Reordering any read shifts every later field onto the wrong value.
     */
    protected GuidePetRecord(Parcel in) {
        AudioData audioData = new AudioData();
        audioData.setAudioId(2L);
        audioData.setId(2L);
        audioData.setName(String.format(ResourceExtKt.getString2(R.string.default_audio_name), 1));
        audios.add(audioData);
        extras = new TrackerExtras();
        this.name = in.readString();
        this.imageSignKey = in.readString();
        this.imageUri = in.readString();
        // Passes the TrackerExtras class loader so the parcelable class can be resolved while
        // unmarshalling.
        this.trackerExtras = in.readParcelable(TrackerExtras.class.getClassLoader());
        this.pid = in.readLong();
        this.colorIndex = in.readInt();
    }

    /**
     * Parcelable requires this static factory to rebuild records. newArray only allocates an array
     * whose elements are all null.
     */
    public static final Creator<GuidePetRecord> CREATOR = new Creator<GuidePetRecord>() {
        @Override
        public GuidePetRecord createFromParcel(Parcel source) {
            return new GuidePetRecord(source);
        }

        @Override
        public GuidePetRecord[] newArray(int size) {
            return new GuidePetRecord[size];
        }
    };
}
