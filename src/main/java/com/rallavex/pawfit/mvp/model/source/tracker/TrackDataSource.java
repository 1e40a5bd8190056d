package com.rallavex.pawfit.mvp.model.source.tracker;

import com.rallavex.imap.ILatLng;
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData;
import com.rallavex.pawfit.mvp.model.jsonbean.BindingData;
import com.rallavex.pawfit.mvp.model.jsonbean.DataUsage;
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation;
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch;
import com.rallavex.pawfit.mvp.model.jsonbean.LocationCache;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerOwner;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion;
import com.rallavex.pawfit.mvp.model.jsonbean.UploadAudioResp;
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData;
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord;
import com.rallavex.pawfit.mvp.model.room.record.PetRecord;
import com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord;
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most calls take the UserRecord first and answer through RxJava Observables. A few act
 * synchronously instead: getDeviceUpdateStatus, getBindingData, createResetData and the setters.
 */
public interface TrackDataSource {

    @NotNull
    Observable<Integer> getTrackerCount(@NotNull UserRecord userRecord);

    @NotNull
    Observable<List<LocationCache>> getPetLocations(@NotNull UserRecord user, @NotNull List<? extends PetRecord> records);

    @NotNull
    Observable<Boolean> isTrackerBound(@NotNull UserRecord user, @NotNull TrackerRecord record);

    @NotNull
    Observable<Boolean> sendAudio(@NotNull UserRecord user, @NotNull TrackerRecord record, @NotNull AudioData data);

    @NotNull
    Observable<Boolean> isTrackerUnbindable(@NotNull UserRecord user, @NotNull TrackerRecord record);

    @NotNull
    Observable<Boolean> renameTracker(@NotNull UserRecord user, long trackerId, @Nullable String name);

    @NotNull
    Observable<Boolean> isTrackerActive(@NotNull UserRecord user, @NotNull TrackerRecord record);

    /**
     * Synchronous and nullable, unlike the Observable calls around it, so callers must handle a
     * missing status.
     */
    @Nullable
    DeviceUpdateStatus getDeviceUpdateStatus(@NotNull UserRecord user);

    @NotNull
    Observable<LocationCache> getLocationCache(@NotNull UserRecord user, @NotNull BasePetRecord pet);

    void clearTrackerCache(@NotNull UserRecord user, @NotNull TrackerRecord record);

    @NotNull
    Observable<UploadAudioResp> uploadAudio(@NotNull UserRecord user, @NotNull TrackerRecord trackerRecord,
                                            @NotNull AudioData audioData);

    /**
     * Same parameters as requestLiveTrackSwitch; both reply with a bodiless JsonResponse.
     */
    @NotNull
    Observable<JsonResponse<Void>> setLiveTrackSwitch(@NotNull UserRecord user, @NotNull BasePetRecord petId, @NotNull LiveTrackSwitch liveTrackSwitch);

    @NotNull
    Observable<Boolean> checkTrackerVersion(@NotNull UserRecord user, @NotNull TrackerRecord tracker, @NotNull TrackerVersion trackerVersion);

    @NotNull
    Observable<DataUsage> getDataUsage(@NotNull UserRecord user, @NotNull TrackerRecord tracker);

    @NotNull
    Observable<Boolean> reportWifiLocation(@NotNull UserRecord user, long petId, @NotNull WifiData wifiData, @Nullable DeviceLocation location);

    /**
     * Emits Unit, so subscribers learn only of completion or error, not a result for each tracker.
     */
    @NotNull
    Observable<Unit> upgradeTrackers(@NotNull UserRecord user, @NotNull List<? extends TrackerRecord> list, @NotNull TrackerVersion trackerVersion);

    @NotNull
    BindingData getBindingData();

    void setBindingData(@NotNull BindingData data);

    @NotNull
    Observable<Boolean> hasTracker(@NotNull UserRecord user, @NotNull BasePetRecord pet);

    /**
     * checkEnabled is passed through with the timestamp; the stream emits a Long.
     */
    @NotNull
    Observable<Long> queryTrackerLocation(@NotNull UserRecord user, long timeStamp, @NotNull TrackerRecord tracker, boolean checkEnabled);

    /**
     * imei may be null while petId is always given.
     */
    @NotNull
    Observable<JsonResponse<Void>> resetTracker(@NotNull UserRecord user, long petId, @Nullable String imei);

    @NotNull
    Observable<TrackerType> getTrackerType(@NotNull UserRecord user, @NotNull String imei);

    @NotNull
    Observable<Long> countTrackersByImei(@NotNull UserRecord user, @NotNull String imei);

    /**
     * Each pair joins a WifiData with its ILatLng; the wildcard bounds also allow subtypes of
     * WifiData.
     */
    @NotNull
    Observable<Boolean> uploadWifiData(@NotNull UserRecord user, long trackerId, @NotNull List<? extends Pair<? extends WifiData, ILatLng>> list);

    @NotNull
    Observable<Boolean> bindPetTracker(@NotNull UserRecord user, @NotNull BasePetRecord pet, long imeiId);

    @NotNull
    Observable<Boolean> deleteTracker(@NotNull UserRecord user, long imeiId);

    @NotNull
    Observable<JsonResponse<Void>> requestLiveTrackSwitch(@NotNull UserRecord user, @NotNull BasePetRecord petId, @NotNull LiveTrackSwitch liveTrackSwitch);

    @NotNull
    Observable<Boolean> setTrackerActive(@NotNull UserRecord user, @NotNull TrackerRecord trackerRecord, boolean active);

    @NotNull
    Observable<Boolean> isTrackerOnline(@NotNull UserRecord user, @NotNull TrackerRecord trackerRecord);

    @NotNull
    Observable<ResetDataRecord> getResetData(@NotNull UserRecord user, @NotNull TrackerRecord tracker);

    @NotNull
    Observable<Boolean> setTrackerAlias(@NotNull UserRecord user, long imei, @Nullable String alias);

    @NotNull
    Observable<Boolean> switchTrackerMode(@NotNull UserRecord user, @NotNull TrackerRecord trackerRecord, boolean lostMode);

    /**
     * map may be null; the other query bounds are plain numbers.
     */
    @NotNull
    Observable<Boolean> queryTrackLog(@NotNull UserRecord user, long imei, long startDate, int days, int mode, @Nullable String map);

    @NotNull
    Observable<TrackerVersion> fetchTrackerVersion(@NotNull UserRecord user, @NotNull TrackerRecord tracker, boolean forcePreUpdate);

    @NotNull
    Observable<TrackerVersion> getTrackerVersion(@NotNull UserRecord user, @NotNull TrackerRecord tracker);

    /**
     * Returns the record directly, not through an Observable, so no subscription is needed.
     */
    @NotNull
    ResetDataRecord createResetData(@NotNull UserRecord user, @NotNull TrackerRecord tracker, long petId);

    void setTrackerLastOnline(@NotNull UserRecord user, @NotNull TrackerRecord tracker, long lastOnlineTime);

    void setTrackerName(@NotNull UserRecord user, @NotNull TrackerRecord tracker, @NotNull String name);

    void setLiveTrackEnabled(@NotNull UserRecord user, @NotNull BasePetRecord pet, @NotNull LiveTrackSwitch liveTrackSwitch, boolean enabled);

    @NotNull
    Observable<Boolean> saveLocationCache(@NotNull UserRecord user, @NotNull BasePetRecord pet, @NotNull LocationCache cache);

    /**
     * The result arrives through the callback rather than a return value; Java callers return
     * Unit.INSTANCE from it.
     */
    void loadTrackerExtras(@NotNull UserRecord user, @NotNull BasePetRecord pet, @NotNull Function1<? super TrackerExtras, Unit> function);

    @NotNull
    Observable<List<AudioData>> getAudioList(@NotNull UserRecord user, @NotNull BasePetRecord record);

    @NotNull
    Observable<TrackerOwner> getTrackerOwner(@NotNull UserRecord user, @NotNull String imei);

    @NotNull
    Observable<Boolean> confirmTrackerVersion(@NotNull UserRecord user, @NotNull TrackerRecord tracker, @NotNull TrackerVersion version);

    @NotNull
    Observable<Boolean> deleteAudio(@NotNull UserRecord user, @NotNull BasePetRecord pet, @NotNull AudioData audioData);

    /**
     * imei may be null alongside trackerId; the result is a JsonResponse with no body type.
     */
    @NotNull
    Observable<JsonResponse<Void>> removeTracker(@NotNull UserRecord user, long trackerId, @Nullable String imei);

    /**
     * Wrapped in JsonResponse, so callers must unwrap the response to reach the list.
     */
    @NotNull
    Observable<JsonResponse<List<WifiData>>> fetchWifiList(@NotNull UserRecord user, long petId, @Nullable String imei);

    /**
     * Same wrapping as fetchWifiList, with an added page argument.
     */
    @NotNull
    Observable<JsonResponse<List<WifiData>>> fetchWifiRecords(@NotNull UserRecord user, long petId, int page, @Nullable String imei);

    /**
     * Accepts a null status, matching getDeviceUpdateStatus, which may return null.
     */
    void saveDeviceUpdateStatus(@NotNull UserRecord user, @Nullable DeviceUpdateStatus status);

    void clearPetTracker(@NotNull UserRecord user, @NotNull BasePetRecord pet);
}
