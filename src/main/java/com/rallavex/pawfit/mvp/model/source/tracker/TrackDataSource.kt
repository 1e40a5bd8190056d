/*
 * Declares the tracker operations a data source offers, so a caller can work through either source
 * or the repository without knowing which one it holds. Every method except the binding data
 * getter and setter takes a UserRecord first. Most answers come as RxJava Observables that do
 * nothing until subscribed. A few methods return a value or nothing directly, or report through a
 * callback. The interface holds no state and sets no call order, and the device is named in
 * different methods by a TrackerRecord, a tid, an imei, a token or an identity string.
 */
package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.BindingData
import com.rallavex.pawfit.mvp.model.jsonbean.DataUsage
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.LocationCache
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerOwner
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion
import com.rallavex.pawfit.mvp.model.jsonbean.UploadAudioResp
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import io.reactivex.Observable

/**
 * What the local and remote tracker sources and their repository each answer; a side answers
 * what it cannot with throwNotImplemented().
 */
interface TrackDataSource {
    /**
     * The name is nullable, so each implementation decides what a null alias means, and the answer
     * is only a Boolean, not the stored name.
     */
    fun setTrackerAlias(user: UserRecord, tid: Long, name: String?): Observable<Boolean>

    /**
     * Returns nothing, so the caller gets no signal of completion or failure, and this signature
     * does not fix the unit of lastOnline.
     */
    fun setTrackerLastOnline(user: UserRecord, tracker: TrackerRecord, lastOnline: Long)

    /**
     * Same parameters and result type as setLiveTrackSwitch. JsonResponse<Void> hands back the
     * server envelope with no body value, so the caller reads the status from the envelope itself.
     */
    fun requestLiveTrackSwitch(user: UserRecord, pet: BasePetRecord, liveTrackSwitch: LiveTrackSwitch): Observable<JsonResponse<Void>>

    fun getTrackerCount(user: UserRecord): Observable<Int>

    /**
     * Each WifiData is paired with its own ILatLng, so every entry carries a position, and the
     * type allows an empty list.
     */
    fun uploadWifiData(user: UserRecord, deviceToken: Long, wifis: List<Pair<WifiData, ILatLng>>): Observable<Boolean>

    fun getTrackerOwner(user: UserRecord, identity: String): Observable<TrackerOwner>

    fun transferPawfitAudio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): Observable<UploadAudioResp>

    /**
     * Paging comes from page and size plus lastTimestamp, a nullable String cursor. The result is
     * only a Boolean, so this method does not return the log entries.
     */
    fun queryTrackLog(user: UserRecord, tid: Long, start: Long, page: Int, size: Int, lastTimestamp: String?): Observable<Boolean>

    fun clearTrackerCache(user: UserRecord, tracker: TrackerRecord)

    fun queryLocationCache(user: UserRecord, pet: BasePetRecord): Observable<LocationCache>

    fun setLiveTrackSwitch(user: UserRecord, pet: BasePetRecord, liveTrackSwitch: LiveTrackSwitch): Observable<JsonResponse<Void>>

    /**
     * Synchronous and nullable. Its counterpart saveDeviceUpdateStatus also accepts null, so
     * callers must handle a null answer.
     */
    fun getDeviceUpdateStatus(user: UserRecord): DeviceUpdateStatus?

    fun queryCurrentVersion(user: UserRecord, tracker: TrackerRecord, inRegister: Boolean): Observable<TrackerVersion>

    /**
     * The getter and setter are the only members without a UserRecord, so this interface does not
     * split the binding data by user, and the getter never returns null.
     */
    fun getBindingData(): BindingData

    fun setBindingData(value: BindingData)

    fun renameTracker(user: UserRecord, tid: Long, name: String?): Observable<Boolean>

    fun setPowerSave(user: UserRecord, tracker: TrackerRecord, isSavingMode: Boolean): Observable<Boolean>

    fun saveTrackerExtras(user: UserRecord, tracker: TrackerRecord): Observable<Boolean>

    fun getResetData(user: UserRecord, tracker: TrackerRecord): Observable<ResetDataRecord>

    /**
     * Unlike fetchWifiRecords, this takes no page number, only the nullable lastWid cursor, and
     * both return the raw JsonResponse envelope.
     */
    fun fetchWifiList(user: UserRecord, token: Long, lastWid: String?): Observable<JsonResponse<List<WifiData>>>

    fun saveDeviceUpdateStatus(user: UserRecord, deviceUpdateStatus: DeviceUpdateStatus?)

    fun clearPetTracker(user: UserRecord, pet: BasePetRecord)

    fun openBlueTooth(user: UserRecord, pet: BasePetRecord, token: Long): Observable<Boolean>

    fun reportWifiLocation(user: UserRecord, token: Long, wifiData: WifiData, deviceLocation: DeviceLocation?): Observable<Boolean>

    fun getTrackerType(user: UserRecord, identity: String): Observable<TrackerType>

    fun queryLocationCacheList(user: UserRecord, pets: List<PetRecord>): Observable<List<LocationCache>>

    fun deletePawfitAudio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): Observable<Boolean>

    fun deleteTracker(user: UserRecord, imei: Long): Observable<Boolean>

    /**
     * Takes one TrackerVersion for the whole list and emits Unit, so completion or error is the
     * only outcome a subscriber sees.
     */
    fun upgradeTrackers(user: UserRecord, trackers: List<TrackerRecord>, version: TrackerVersion): Observable<Unit>

    fun resetTracker(user: UserRecord, tid: Long, password: String?): Observable<JsonResponse<Void>>

    fun hasTracker(user: UserRecord, pet: BasePetRecord): Observable<Boolean>

    fun fetchWifiRecords(user: UserRecord, token: Long, page: Int, lastWid: String?): Observable<JsonResponse<List<WifiData>>>

    fun queryPawfitAudio(user: UserRecord, pet: BasePetRecord): Observable<List<AudioData>>

    fun checkTrackerVersion(user: UserRecord, tracker: TrackerRecord, version: TrackerVersion): Observable<Boolean>

    /**
     * Takes both a tid and a TrackerRecord and answers with a Long rather than the upload response
     * that transferPawfitAudio gives.
     */
    fun transferTTSAudio(user: UserRecord, tid: Long, tracker: TrackerRecord, inRegister: Boolean): Observable<Long>

    fun deleteAudio(user: UserRecord, pet: BasePetRecord, audio: AudioData): Observable<Boolean>

    fun isTrackerOnline(user: UserRecord, tracker: TrackerRecord): Observable<Boolean>

    /**
     * Returns nothing; TrackerExtras reach the caller only through the callback, and the signature
     * does not limit how many times it is invoked. updateTrackExtras has the same shape.
     */
    fun loadTrackerExtras(user: UserRecord, pet: BasePetRecord, onTrackerExtraUpdate: (TrackerExtras) -> Unit)

    fun removeTracker(user: UserRecord, tid: Long, password: String?): Observable<JsonResponse<Void>>

    fun queryDataUsage(user: UserRecord, tracker: TrackerRecord): Observable<DataUsage>

    fun countTrackersByImei(user: UserRecord, identity: String): Observable<Long>

    fun queryPowerMode(user: UserRecord, tracker: TrackerRecord): Observable<Boolean>

    fun saveLocationCache(user: UserRecord, pet: BasePetRecord, cache: LocationCache): Observable<Boolean>

    /**
     * Unlike setLiveTrackSwitch, this is synchronous and carries an explicit enabled flag beside
     * the LiveTrackSwitch.
     */
    fun setLiveTrackEnabled(user: UserRecord, pet: BasePetRecord, liveTrackSwitch: LiveTrackSwitch, enabled: Boolean)

    fun queryLatestVersion(user: UserRecord, tracker: TrackerRecord): Observable<TrackerVersion>

    fun resetDataUsage(user: UserRecord, tracker: TrackerRecord): Observable<Boolean>

    fun setTrackerActive(user: UserRecord, tracker: TrackerRecord, active: Boolean): Observable<Boolean>

    fun setTrackerName(user: UserRecord, tracker: TrackerRecord, version: String)

    fun confirmTrackerVersion(user: UserRecord, tracker: TrackerRecord, newVersion: TrackerVersion): Observable<Boolean>

    /**
     * Builds the record synchronously from a Long dataUsage, whereas getResetData delivers one
     * through an Observable.
     */
    fun createResetData(user: UserRecord, tracker: TrackerRecord, dataUsage: Long): ResetDataRecord

    fun queryRemainingIDAudioQuota(user: UserRecord): Observable<Int>

    fun uploadAudio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): Observable<UploadAudioResp>

    fun getLocationCache(user: UserRecord, pet: BasePetRecord): Observable<LocationCache>

    fun fetchTrackerVersion(user: UserRecord, tracker: TrackerRecord, elog: Boolean): Observable<TrackerVersion>

    fun switchTrackerMode(user: UserRecord, tracker: TrackerRecord, enable: Boolean): Observable<Boolean>

    fun bindPetTracker(user: UserRecord, pet: BasePetRecord, trackerId: Long): Observable<Boolean>

    fun getPetLocations(user: UserRecord, pets: List<PetRecord>): Observable<List<LocationCache>>

    /**
     * The fully written io.reactivex.Observable is the same type as the imported Observable used
     * by the other members.
     */
    fun sendAudio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): io.reactivex.Observable<Boolean>

    fun getDataUsage(user: UserRecord, tracker: TrackerRecord): Observable<DataUsage>

    /**
     * Identifies the device by an identity String instead of a TrackerRecord and answers with a
     * Long.
     */
    fun queryPowerLevel(user: UserRecord, identity: String): Observable<Long>

    fun getTrackerVersion(user: UserRecord, tracker: TrackerRecord): Observable<TrackerVersion>

    fun isTrackerActive(user: UserRecord, tracker: TrackerRecord): Observable<Boolean>

    fun updateTrackExtras(user: UserRecord, pet: BasePetRecord, onTrackerExtraUpdate: (TrackerExtras) -> Unit)

    fun updateLiveCheckTimer(user: UserRecord, pet: BasePetRecord)

    fun updateTrackerState(user: UserRecord, tracker: TrackerRecord): Observable<Boolean>

    fun saveTrackGpsOpenTime(user: UserRecord, pet: BasePetRecord): Observable<Boolean>
}
