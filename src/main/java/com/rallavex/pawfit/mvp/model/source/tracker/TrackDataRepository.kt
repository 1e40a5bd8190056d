/*
 * Puts a local and a remote TrackDataSource behind the same interface, so callers reach server
 * requests and stored tracker state through one object. Many methods only forward to one source.
 * Others chain the two: a server result is first written to local storage or to the in-memory pet
 * and tracker records, and only then reaches the subscriber. These side effects sit in doOnNext,
 * so they run only when the returned Observable is subscribed and emits, and several of them block
 * on the local write with blockingFirst. A few methods switch to local data when the remote call
 * fails, and some interface methods route through this class's own query methods so they get the
 * same side effects.
 */
package com.rallavex.pawfit.mvp.model.source.tracker

import android.annotation.SuppressLint
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.ext.findBasePetByTid
import com.rallavex.pawfit.ext.isModelKindD
import com.rallavex.pawfit.mvp.holder.IUploadAudioModuleHolder
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.rxSingle

/**
 * Both constructor arguments have the same TrackDataSource type, so the choice of field is what
 * decides whether a call reaches the server or storage. Because the class implements the interface
 * itself, it can be passed wherever a single source is expected.
 */
class TrackDataRepository(
    private val trackLocalDataSource: TrackDataSource,
    private val trackRemoteDataSource: TrackDataSource
) : TrackDataSource {

    private fun resume(
        record: TrackerRecord,
        error: Throwable
    ): Observable<TrackerVersion> {
        // A null or empty stored version gives nothing to fall back on, so the original error is
        // passed on unchanged.
        return if (record.version.isNullOrEmpty()) {
            Observable.error(error)
        } else {
            // The fallback value is built only from the tid and version already on the record, so
            // nothing is read from the server or from storage here.
            Observable.just(TrackerVersion(record.tid, record.version))
        }
    }

    override fun setTrackerAlias(
        user: UserRecord,
        tid: Long,
        name: String?
    ): Observable<Boolean> {
        return trackRemoteDataSource.setTrackerAlias(user, tid, name)
    }

    override fun setTrackerLastOnline(
        user: UserRecord,
        tracker: TrackerRecord,
        lastOnline: Long
    ) {
        trackLocalDataSource.setTrackerLastOnline(user, tracker, lastOnline)
    }

    override fun requestLiveTrackSwitch(
        user: UserRecord,
        pet: BasePetRecord,
        liveTrackSwitch: LiveTrackSwitch
    ): Observable<JsonResponse<Void>> {
        return trackRemoteDataSource.requestLiveTrackSwitch(user, pet, liveTrackSwitch)
    }

    override fun getTrackerCount(user: UserRecord): Observable<Int> {
        return trackRemoteDataSource.queryRemainingIDAudioQuota(user)
    }

    override fun uploadWifiData(
        user: UserRecord,
        deviceToken: Long,
        wifis: List<Pair<WifiData, ILatLng>>
    ): Observable<Boolean> {
        return trackRemoteDataSource.uploadWifiData(user, deviceToken, wifis)
    }

    override fun getTrackerOwner(user: UserRecord, identity: String): Observable<TrackerOwner> {
        return trackRemoteDataSource.getTrackerOwner(user, identity)
    }

    override fun transferPawfitAudio(
        user: UserRecord,
        tracker: TrackerRecord,
        audio: AudioData
    ): Observable<UploadAudioResp> {
        // After a successful upload, the server's recordId becomes the audio's id. Any entry with
        // the same audioId is replaced, so a re-upload never leaves a duplicate. For example,
        // stored ids 3 and 7 plus a new upload given id 5 end up ordered 3, 5, 7. Unlike the plain
        // uploadAudio below, this keeps tracker.audios in step with the server.
        return trackRemoteDataSource.uploadAudio(user, tracker, audio).doOnNext {
            audio.id = it.recordId
            tracker.audios.removeIf { it.audioId == audio.audioId }
            tracker.audios.add(audio)
            if (tracker.audios.size > 1) {
                tracker.audios.sortBy { it.id }
            }
        }
    }

    override fun queryTrackLog(
        user: UserRecord,
        tid: Long,
        start: Long,
        page: Int,
        size: Int,
        lastTimestamp: String?
    ): Observable<Boolean> {
        return trackRemoteDataSource.queryTrackLog(user, tid, start, page, size, lastTimestamp)
    }

    @Deprecated("")
    override fun clearTrackerCache(user: UserRecord, tracker: TrackerRecord) {
        trackLocalDataSource.clearTrackerCache(user, tracker)
    }

    override fun queryLocationCache(user: UserRecord, pet: BasePetRecord): Observable<LocationCache> {
        // The fetched cache is saved locally before it is emitted downstream; blockingFirst holds
        // the emitting thread until the local source emits. If that local Observable errors, or
        // completes without emitting, the exception is thrown inside doOnNext and the whole stream
        // fails.
        return trackRemoteDataSource.getLocationCache(user, pet).doOnNext {
            saveLocationCache(user, pet, it).blockingFirst()
        }
    }

    override fun setLiveTrackSwitch(
        user: UserRecord,
        pet: BasePetRecord,
        liveTrackSwitch: LiveTrackSwitch
    ): Observable<JsonResponse<Void>> {
        return trackRemoteDataSource.setLiveTrackSwitch(user, pet, liveTrackSwitch)
    }

    override fun getDeviceUpdateStatus(user: UserRecord): DeviceUpdateStatus? {
        return trackLocalDataSource.getDeviceUpdateStatus(user)
    }

    override fun queryCurrentVersion(
        user: UserRecord,
        tracker: TrackerRecord,
        inRegister: Boolean
    ): Observable<TrackerVersion> {
        // The request is subscribed on the IO scheduler. Each version received is handed to
        // setTrackerName before it reaches the subscriber.
        return trackRemoteDataSource.fetchTrackerVersion(user, tracker, inRegister).subscribeOnIo()
            .doOnNext {
                setTrackerName(user, tracker, it.version)
            }.run {
                // The fallback is added after doOnNext, so a version recovered through resume is
                // never passed to setTrackerName. Outside registration, errors reach the
                // subscriber as they are.
                if (inRegister) {
                    // fall back to the version already stored on the tracker
                    onErrorResumeNext { error: Throwable -> resume(tracker, error) }
                } else {
                    this
                }
            }
    }

    override fun getBindingData(): BindingData {
        return trackLocalDataSource.getBindingData()
    }

    override fun setBindingData(value: BindingData) {
        return trackLocalDataSource.setBindingData(value)
    }

    override fun renameTracker(
        user: UserRecord,
        tid: Long,
        name: String?
    ): Observable<Boolean> {
        return trackRemoteDataSource.renameTracker(user, tid, name)
    }

    override fun setPowerSave(
        user: UserRecord,
        tracker: TrackerRecord,
        isSavingMode: Boolean
    ): Observable<Boolean> {
        // The local power-save state changes only after the server accepts the change. The query
        // flag is cleared so the saving mode is treated as not yet queried again, and the local
        // write is awaited before the result moves on.
        return trackRemoteDataSource.setPowerSave(user, tracker, isSavingMode).doOnNext {
            tracker.isHasQuerySavingMode = false
            trackLocalDataSource.setPowerSave(user, tracker, isSavingMode).blockingFirst()
        }
    }

    override fun saveTrackerExtras(
        user: UserRecord,
        tracker: TrackerRecord
    ): Observable<Boolean> {
        // Saving extras is the same operation as updateTrackerState on the local source.
        return trackLocalDataSource.updateTrackerState(user, tracker)
    }

    override fun getResetData(user: UserRecord, tracker: TrackerRecord): Observable<ResetDataRecord> {
        return trackLocalDataSource.getResetData(user, tracker)
    }

    override fun fetchWifiList(
        user: UserRecord,
        token: Long,
        lastWid: String?
    ): Observable<JsonResponse<List<WifiData>>> {
        return trackRemoteDataSource.fetchWifiList(user, token, lastWid)
    }

    override fun saveDeviceUpdateStatus(
        user: UserRecord,
        deviceUpdateStatus: DeviceUpdateStatus?
    ) {
        // A null status is passed through to the local source as it is.
        return trackLocalDataSource.saveDeviceUpdateStatus(user, deviceUpdateStatus)
    }


    override fun clearPetTracker(user: UserRecord, pet: BasePetRecord) {
        trackLocalDataSource.clearPetTracker(user, pet)
    }

    override fun openBlueTooth(
        user: UserRecord,
        pet: BasePetRecord,
        token: Long
    ): Observable<Boolean> {
        // Binding is requested with the token. The token is stored as lastBluetoothOpenSecond only
        // after a successful response, and that assignment runs downstream of observeOnMainThread.
        return trackRemoteDataSource.bindPetTracker(user, pet, token).observeOnMainThread()
            .doOnNext {
                pet.notNullTrackerExtras.lastBluetoothOpenSecond = token
            }
    }

    override fun reportWifiLocation(
        user: UserRecord,
        token: Long,
        wifiData: WifiData,
        deviceLocation: DeviceLocation?
    ): Observable<Boolean> {
        return trackRemoteDataSource.reportWifiLocation(user, token, wifiData, deviceLocation)
    }

    override fun getTrackerType(user: UserRecord, identity: String): Observable<TrackerType> {
        return trackRemoteDataSource.getTrackerType(user, identity)
    }

    @SuppressLint("CheckResult")
    override fun queryLocationCacheList(
        user: UserRecord,
        pets: List<PetRecord>
    ): Observable<List<LocationCache>> {
        // An empty pet list short-circuits to an empty result without any server request.
        if (pets.isEmpty()) {
            return Observable.just(arrayListOf())
        }
        // The fetched caches are emitted downstream at once, without waiting for the save below.
        // The save's result and any error are dropped by the empty subscribe handlers, and its
        // Disposable is ignored, which is what the CheckResult suppression covers.
        return trackRemoteDataSource.getPetLocations(user, pets)
            .doOnNext { caches ->
                // store every cache that belongs to a known pet, concurrently
                rxSingle(Dispatchers.IO) {
                    // Each cache is matched to a pet through its tracker id, and caches with no
                    // matching pet are dropped. toList forces the lazy sequence, so every async
                    // save starts. rxSingle completes only after these child coroutines finish.
                    caches.asSequence()
                        .mapNotNull { loc ->
                            user.findBasePetByTid(loc.tracker)?.let { Pair(it, loc) }
                        }
                        .map { entry ->
                            async { saveLocationCache(user, entry.first, entry.second).awaitFirst() }
                        }
                        .toList()
                }.subscribe({ }, { })
            }
    }

    override fun deletePawfitAudio(
        user: UserRecord,
        tracker: TrackerRecord,
        audio: AudioData
    ): Observable<Boolean> {
        return trackRemoteDataSource.deletePawfitAudio(user, tracker, audio).doOnNext {
            // Only the first entry whose audioId matches is removed, and only after the server
            // confirms the deletion. Later duplicates, if any, stay in the list.
            val iterator = tracker.audios.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().audioId == audio.audioId) {
                    iterator.remove()
                    break
                }
            }
        }
    }

    override fun deleteTracker(user: UserRecord, imei: Long): Observable<Boolean> {
        return trackRemoteDataSource.deleteTracker(user, imei)
    }



    override fun upgradeTrackers(
        user: UserRecord,
        trackers: List<TrackerRecord>,
        version: TrackerVersion
    ): Observable<Unit> {
        return trackLocalDataSource.upgradeTrackers(user, trackers, version)
    }



    override fun resetTracker(
        user: UserRecord,
        tid: Long,
        password: String?
    ): Observable<JsonResponse<Void>> {
        return trackRemoteDataSource.resetTracker(user, tid, password)
    }

    override fun hasTracker(user: UserRecord, pet: BasePetRecord): Observable<Boolean> {
        return trackLocalDataSource.hasTracker(user, pet)
    }

    override fun fetchWifiRecords(
        user: UserRecord,
        token: Long,
        page: Int,
        lastWid: String?
    ): Observable<JsonResponse<List<WifiData>>> {
        return trackRemoteDataSource.fetchWifiRecords(user, token, page, lastWid)
    }

    override fun queryPawfitAudio(
        user: UserRecord,
        pet: BasePetRecord
    ): Observable<List<AudioData>> {
        // Pets that are not of model kind D get an empty list and no server request is made.
        if (!pet.isModelKindD()) {
            return Observable.just(listOf())
        }
        return trackRemoteDataSource.queryPawfitAudio(user, pet).observeOnMainThread()
            .doOnNext {
                pet.isRequestPawfitVoice = true
                pet.setNewAudios(it.sortedBy { it.id })
            }
    }

    override fun checkTrackerVersion(
        user: UserRecord,
        tracker: TrackerRecord,
        version: TrackerVersion
    ): Observable<Boolean> {
        return trackLocalDataSource.checkTrackerVersion(user, tracker, version)
    }

    override fun transferTTSAudio(
        user: UserRecord,
        tid: Long,
        tracker: TrackerRecord,
        inRegister: Boolean
    ): Observable<Long> {
        // The emitted Long is stored as the server-side update time, next to the local wall-clock
        // time. The update is marked as unfinished and tagged with whether it began during
        // registration.
        return trackRemoteDataSource.transferTTSAudio(user, tid, tracker, inRegister).doOnNext {
            // pet!! throws if the user has no pet for this tid. That exception comes out of
            // doOnNext as an error, so it passes through the doOnError below, which then marks the
            // update finished.
            val pet = user.getPetsById(tid)
            tracker.audioUpdateTime = System.currentTimeMillis()
            tracker.audioUpdateServiceTime = it
            tracker.trackerExtras.setAudioUpdateFinish(false)
            tracker.trackerExtras.setAudioUpdateInRegister(inRegister)
            // Whether the audio language is compatible is worked out from the pet's five audio
            // flags, which are copied into an AudioSwitch in the order that constructor takes
            // them.
            tracker.trackerExtras.isAudioLangCompat = IUploadAudioModuleHolder.canUpdateAudio(
                user, pet!!, AudioSwitch(
                    pet.isIdpet,
                    pet.isIdname,
                    pet.isIdphone,
                    pet.isIdaddress,
                    pet.isIdsilence
                )
            )
            // The extras are written synchronously so the stored state matches the in-memory flags
            // before the value moves on.
            saveTrackerExtras(user, tracker).blockingFirst()
        }.doOnError {
            // On any failure the update is marked finished, so the tracker is not left in an
            // unfinished audio update state, and this is saved before the error reaches the
            // subscriber.
            tracker.trackerExtras.setAudioUpdateFinish(true)
            saveTrackerExtras(user, tracker).blockingFirst()
        }
    }

    override fun deleteAudio(
        user: UserRecord,
        pet: BasePetRecord,
        audio: AudioData
    ): Observable<Boolean> {
        return trackRemoteDataSource.deleteAudio(user, pet, audio)
    }

    override fun isTrackerOnline(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> {
        return trackLocalDataSource.isTrackerOnline(user, tracker)
    }

    override fun loadTrackerExtras(
        user: UserRecord,
        pet: BasePetRecord,
        onTrackerExtraUpdate: (TrackerExtras) -> Unit
    ) {
        trackLocalDataSource.updateTrackExtras(user, pet, onTrackerExtraUpdate)
    }

    override fun removeTracker(
        user: UserRecord,
        tid: Long,
        password: String?
    ): Observable<JsonResponse<Void>> {
        return trackRemoteDataSource.removeTracker(user, tid, password)
    }

    override fun queryDataUsage(
        user: UserRecord,
        tracker: TrackerRecord
    ): Observable<DataUsage> {
        // The remote request is subscribed on the IO scheduler. On success, the data field of the
        // result is stored as the tracker's last-online value. Any remote error switches to the
        // local data usage. That local Observable is created as soon as queryDataUsage is called,
        // not when the error happens.
        return trackRemoteDataSource.getDataUsage(user, tracker).subscribeOnIo()
            .doOnNext {
                setTrackerLastOnline(user, tracker, it.data)
            }
            .onErrorResumeNext(trackLocalDataSource.queryDataUsage(user, tracker))
    }

    override fun countTrackersByImei(user: UserRecord, identity: String): Observable<Long> {
        return trackRemoteDataSource.countTrackersByImei(user, identity)
    }

    override fun queryPowerMode(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> {
        return trackRemoteDataSource.queryPowerMode(user, tracker).doOnNext {
            // The reported power mode is saved locally as the tracker's active flag, and this
            // write is awaited before the value is emitted.
            setTrackerActive(user, tracker, it).blockingFirst()
        }
    }

    override fun saveLocationCache(
        user: UserRecord,
        pet: BasePetRecord,
        cache: LocationCache
    ): Observable<Boolean> {
        return trackLocalDataSource.saveLocationCache(user, pet, cache)
    }

    override fun setLiveTrackEnabled(
        user: UserRecord,
        pet: BasePetRecord,
        liveTrackSwitch: LiveTrackSwitch,
        enabled: Boolean
    ) {
        trackLocalDataSource.setLiveTrackEnabled(user, pet, liveTrackSwitch, enabled)
    }

    override fun queryLatestVersion(
        user: UserRecord,
        tracker: TrackerRecord
    ): Observable<TrackerVersion> {
        return trackRemoteDataSource.getTrackerVersion(user, tracker).doOnNext {
            // The language note is parsed before the local version check runs, and the check is
            // awaited so it finishes before subscribers see the version.
            it.parseLangNote()
            checkTrackerVersion(user, tracker, it).blockingFirst()
        }
    }

    override fun resetDataUsage(
        user: UserRecord,
        tracker: TrackerRecord
    ): Observable<Boolean> {
        // dataUsage is shared across the chain: flatMap stores each usage value, and the doOnNext
        // after it reads that value. The usage may come from the local fallback of queryDataUsage.
        var dataUsage: Long = 0
        return queryDataUsage(user, tracker).flatMap {
            dataUsage = it.data
            // The second step is the remote isTrackerActive call, and its Boolean becomes the
            // result of this method.
            trackRemoteDataSource.isTrackerActive(user, tracker) // resetuseddata
        }
            .doOnNext {
                // A reset record is created from the captured usage and its returned record is
                // discarded. The last-online value is then set to 0. For example, a reported usage
                // of 5000 produces a reset record holding 5000 before last-online is cleared.
                createResetData(user, tracker, dataUsage)
                setTrackerLastOnline(user, tracker, 0)
            }
    }

    override fun setTrackerActive(
        user: UserRecord,
        tracker: TrackerRecord,
        active: Boolean
    ): Observable<Boolean> {
        return trackLocalDataSource.setTrackerActive(user, tracker, active)
    }

    override fun setTrackerName(user: UserRecord, tracker: TrackerRecord, version: String) {
        trackLocalDataSource.setTrackerName(user, tracker, version)
    }

    override fun confirmTrackerVersion(
        user: UserRecord,
        tracker: TrackerRecord,
        newVersion: TrackerVersion
    ): Observable<Boolean> {
        return trackRemoteDataSource.confirmTrackerVersion(user, tracker, newVersion)
    }

    override fun createResetData(
        user: UserRecord,
        tracker: TrackerRecord,
        dataUsage: Long
    ): ResetDataRecord {
        return trackLocalDataSource.createResetData(user, tracker, dataUsage)
    }

    /**
     * The remaining ID audio quota comes straight from the remote source. getTrackerCount above
     * returns this same call.
     */
    override fun queryRemainingIDAudioQuota(user: UserRecord): Observable<Int> = trackRemoteDataSource.queryRemainingIDAudioQuota(user)

    /**
     * A plain remote upload: unlike transferPawfitAudio, it does not set the audio id or update
     * tracker.audios.
     */
    override fun uploadAudio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): Observable<UploadAudioResp> = trackRemoteDataSource.uploadAudio(user, tracker, audio)

    /**
     * A plain remote fetch: unlike queryLocationCache, the result is not saved locally.
     */
    override fun getLocationCache(user: UserRecord, pet: BasePetRecord): Observable<LocationCache> = trackRemoteDataSource.getLocationCache(user, pet)

    /**
     * elog is ignored. The call always goes through queryCurrentVersion with inRegister set to
     * false, so it updates the tracker name but has no fallback to the stored version.
     */
    override fun fetchTrackerVersion(user: UserRecord, tracker: TrackerRecord, elog: Boolean): Observable<TrackerVersion> = queryCurrentVersion(user, tracker, false)

    override fun switchTrackerMode(user: UserRecord, tracker: TrackerRecord, enable: Boolean): Observable<Boolean> = trackRemoteDataSource.switchTrackerMode(user, tracker, enable)

    override fun bindPetTracker(user: UserRecord, pet: BasePetRecord, trackerId: Long): Observable<Boolean> = trackRemoteDataSource.bindPetTracker(user, pet, trackerId)

    /**
     * Goes through queryLocationCacheList, so it also skips the request for an empty list and
     * saves matched caches in the background.
     */
    override fun getPetLocations(user: UserRecord, pets: List<PetRecord>): Observable<List<LocationCache>> = queryLocationCacheList(user, pets)

    override fun sendAudio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): io.reactivex.Observable<Boolean> = trackRemoteDataSource.sendAudio(user, tracker, audio)

    /**
     * A plain remote fetch: unlike queryDataUsage, it does not switch schedulers, store
     * last-online, or fall back to local data.
     */
    override fun getDataUsage(user: UserRecord, tracker: TrackerRecord): Observable<DataUsage> = trackRemoteDataSource.getDataUsage(user, tracker)

    override fun queryPowerLevel(user: UserRecord, identity: String): Observable<Long> = trackRemoteDataSource.queryPowerLevel(user, identity)

    /**
     * Goes through queryLatestVersion, so the language note is parsed and the local version check
     * runs for each emitted version.
     */
    override fun getTrackerVersion(user: UserRecord, tracker: TrackerRecord): Observable<TrackerVersion> = queryLatestVersion(user, tracker)

    override fun isTrackerActive(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> = trackRemoteDataSource.isTrackerActive(user, tracker)

    /**
     * Identical to loadTrackerExtras: both forward the callback to the local updateTrackExtras.
     */
    override fun updateTrackExtras(user: UserRecord, pet: BasePetRecord, onTrackerExtraUpdate: (TrackerExtras) -> Unit) = trackLocalDataSource.updateTrackExtras(user, pet, onTrackerExtraUpdate)

    override fun updateLiveCheckTimer(user: UserRecord, pet: BasePetRecord) = trackLocalDataSource.updateLiveCheckTimer(user, pet)

    /**
     * The same local call that saveTrackerExtras makes.
     */
    override fun updateTrackerState(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> = trackLocalDataSource.updateTrackerState(user, tracker)

    override fun saveTrackGpsOpenTime(user: UserRecord, pet: BasePetRecord): Observable<Boolean> = trackLocalDataSource.saveTrackGpsOpenTime(user, pet)
}
