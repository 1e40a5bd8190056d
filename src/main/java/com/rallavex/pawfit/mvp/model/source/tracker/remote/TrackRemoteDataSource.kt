/*
 * Implements TrackDataSource on top of the TrackApi service and wraps each request as an RxJava
 * Observable. Most request methods pass the user's uid and sid, the tracker or pet ids and signs,
 * then run the same chain: subscribeOnIo, retryWithDefaultCount, flatMapJsonResponse, then
 * mapToSuccess, mapToData or a field map. A few stop earlier and emit the raw JsonResponse. Two of
 * them, for TR3-class trackers, emit true at once and send no request. Methods that end in
 * throwNotImplemented return Nothing, so they never return normally; the only state is
 * bindingData, kept in memory between setBindingData and getBindingData.
 */
package com.rallavex.pawfit.mvp.model.source.tracker.remote

import com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord

import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.DigestUtils
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.flatMapJsonResponse
import com.rallavex.pawfit.ext.getString
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.mapToData
import com.rallavex.pawfit.ext.mapToSuccess
import com.rallavex.pawfit.ext.retryWithDefaultCount
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.BindingData
import com.rallavex.pawfit.mvp.model.jsonbean.DataUsage
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.LocationCache
import com.rallavex.pawfit.mvp.model.jsonbean.OnlineResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerOwner
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion
import com.rallavex.pawfit.mvp.model.jsonbean.UploadAudioResp
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.protocol.api.TrackApi
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataSource
import io.reactivex.Observable

/**
 * The only state besides the injected api is bindingData. Every request passes two fixed "1"
 * strings ahead of user.uid and user.sid, so a new call should keep that argument order.
 */
class TrackRemoteDataSource(private val api: TrackApi) : TrackDataSource {
    /**
     * Starts empty; only setBindingData assigns it.
     */
    private var bindingData: BindingData = BindingData.emptyData

    override fun setTrackerAlias(
        user: UserRecord,
        trackerId: Long,
        sign: String?
    ): Observable<Boolean> {
        // Sends pace counter parameters through setPaceCounterSetting: the tracker id, a fixed set
        // of integer values and the caller's sign. A null sign is still placed in the map.
        // mapToSuccess reduces the reply to a Boolean.
        return api.setPaceCounterSetting(
            "1",
            "1",
            user.uid,
            user.sid,
            hashMapOf<String, Any?>(
                "tracker" to trackerId,
                "minthresh" to 362,
                "dynthrscale" to 8,
                "dynthrduration" to 32,
                "minpekdistance" to 3,
                "minstpcounts" to 2,
                "minstpcntwindow" to 64,
                "param1" to 1,
                "param2" to 0,
                "sign" to sign,
            )
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun setTrackerLastOnline(user: UserRecord, tracker: TrackerRecord, time: Long) {
        // unsupportedTrackerTime returns Nothing, so this Unit override never completes normally.
        unsupportedTrackerTime(user, tracker, time)
    }

    /**
     * The switch's fields go out as query parameters under their JSON names.
     */
    override fun requestLiveTrackSwitch(
        user: UserRecord,
        pet: BasePetRecord,
        liveTrackSwitch: LiveTrackSwitch
    ): Observable<JsonResponse<Void>> {
        // Calls startTracking with pet.tid and pet.sign. flatMapJsonResponse is the last step, so
        // callers get a JsonResponse<Void>, not a Boolean.
        return api.startTracking(
            "1",
            "1",
            user.uid,
            user.sid,
            pet.tid,
            pet.sign,
            hashMapOf<String, Any>("gps" to liveTrackSwitch.gps, "light" to liveTrackSwitch.light, "speaker" to liveTrackSwitch.speaker, "time" to liveTrackSwitch.time)
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse()
    }

    override fun queryRemainingIDAudioQuota(user: UserRecord): Observable<Int> {
        // mapToData unwraps the response and only its quota count is emitted.
        return api.getAudioQuota(
            "1",
            "1",
            user.uid,
            user.sid,
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToData().map { it.quota }
    }

    /**
     * Builds a flat form map with bracketed keys. For example, one network with MAC m and a null
     * name gives data.tracker, data.action=SET, data.wifis[0][mac]=m, data.wifis[0][ssid] as an
     * empty string and the two coordinate keys. An empty list sends only data.tracker and
     * data.action=DELETE.
     */
    override fun uploadWifiData(user: UserRecord, trackerId: Long, wifis: List<Pair<WifiData, ILatLng>>): Observable<Boolean> {
        val map = hashMapOf<String, String>()
        map["data.tracker"] = trackerId.toString()
        if (wifis.isEmpty()) {
            map["data.action"] = "DELETE"
        } else {
            map["data.action"] = "SET"
            // The list index becomes the bracket index, so entries go out in list order starting
            // at 0.
            wifis.forEachIndexed { index, pair ->
                val wifi = pair.first
                val latLng = pair.second
                map["data.wifis[$index][mac]"] = wifi.macAddress
                // A null name is sent as an empty ssid, so the ssid key is present for every
                // entry.
                map["data.wifis[$index][ssid]"] = wifi.name ?: ""
                if (latLng != null) {
                    // Coordinates are sent as the toString forms of latitudeValue and
                    // longitudeValue.
                    map["data.wifis[$index][latitude]"] = latLng.latitudeValue.toString()
                    map["data.wifis[$index][longitude]"] = latLng.longitudeValue.toString()
                }
            }
        }
        return api.setWifis(
            "1",
            "1",
            user.uid,
            user.sid,
            map
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun getTrackerOwner(user: UserRecord, identity: String): Observable<TrackerOwner> {
        // Looks up the owner by the identity string alone, with no tracker id or sign, and emits
        // the response data.
        return api.getOwner(
            "1",
            "1",
            user.uid,
            user.sid,
            identity
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToData()
    }

    override fun uploadAudio(
        user: UserRecord,
        tracker: TrackerRecord,
        audio: AudioData
    ): Observable<UploadAudioResp> {
        // Sends the audio record's path, audioId, name and millis together with tracker.tid
        // through transferPawfitAudio. tracker.sign is not part of this request.
        return api.transferPawfitAudio(
            "1",
            "1",
            user.uid,
            user.sid,
            tracker.tid,
            audio.path,
            audio.audioId,
            audio.name,
            audio.millis
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToData()
    }

    override fun queryTrackLog(
        user: UserRecord,
        trackerId: Long,
        temperature: Long,
        minTemp: Int,
        maxTemp: Int,
        sign: String?
    ): Observable<Boolean> {
        // Calls setWarningTemperature with the arguments in the order trackerId, temperature,
        // sign, minTemp, maxTemp, then a fixed 0. minTemp and maxTemp are both Int, so swapping
        // them would still compile.
        return api.setWarningTemperature(
            "1",
            "1",
            user.uid,
            user.sid,
            trackerId,
            temperature,
            sign,
            minTemp,
            maxTemp,
            0
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun clearTrackerCache(user: UserRecord, tracker: TrackerRecord) {
        // unsupportedTrackerReset returns Nothing, so this call never returns normally.
        unsupportedTrackerReset(user, tracker)
    }

    override fun getLocationCache(
        user: UserRecord,
        pet: BasePetRecord
    ): Observable<LocationCache> {
        val sign = pet.sign
        // Fetches the cached location for the pet's tracker, keyed by pet.tid and signed with
        // pet.sign.
        return api.getLocationCache(
            "1",
            "1",
            user.uid,
            user.sid,
            pet.tid,
            sign
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToData()
    }

    /**
     * The switch is sent the same way as in requestLiveTrackSwitch.
     */
    override fun setLiveTrackSwitch(
        user: UserRecord,
        pet: BasePetRecord,
        liveTrackSwitch: LiveTrackSwitch
    ): Observable<JsonResponse<Void>> {
        // Calls stopTracking with the same four-entry switch map that requestLiveTrackSwitch
        // builds. The result is likewise a JsonResponse<Void>.
        return api.stopTracking(
            "1",
            "1",
            user.uid,
            user.sid,
            pet.tid,
            pet.sign,
            hashMapOf<String, Any>("gps" to liveTrackSwitch.gps, "light" to liveTrackSwitch.light, "speaker" to liveTrackSwitch.speaker, "time" to liveTrackSwitch.time)
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse()
    }

    override fun loadTrackerExtras(
        user: UserRecord,
        pet: BasePetRecord,
        onTrackerExtraUpdate: (TrackerExtras) -> Unit
    ) {
        // updateTrackerExtras ends in throwNotImplemented, so onTrackerExtraUpdate is never
        // invoked from here.
        updateTrackerExtras(user, pet, onTrackerExtraUpdate)
    }

    override fun fetchTrackerVersion(
        user: UserRecord,
        tracker: TrackerRecord,
        elog: Boolean
    ): Observable<TrackerVersion> {
        // Only tracker.tid and tracker.sign go into this getFirmwareVersion request. elog is not
        // passed on.
        return api.getFirmwareVersion(
            "1",
            "1",
            user.uid,
            user.sid,
            tracker.tid,
            tracker.sign
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToData()
    }

    override fun renameTracker(
        user: UserRecord,
        trackerId: Long,
        sign: String?
    ): Observable<Boolean> {
        // Calls queryPowerByTracker with sign before trackerId, the reverse of most calls here.
        // The reply is reduced to a Boolean.
        return api.queryPowerByTracker(
            "1",
            "1",
            user.uid,
            user.sid,
            sign,
            trackerId
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun switchTrackerMode(
        user: UserRecord,
        tracker: TrackerRecord,
        enable: Boolean
    ): Observable<Boolean> {
        // Calls setPowerMode with enable placed between tracker.tid and tracker.sign.
        return api.setPowerMode(
            "1",
            "1",
            user.uid,
            user.sid,
            tracker.tid,
            enable,
            tracker.sign
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun fetchWifiList(
        user: UserRecord,
        trackerId: Long,
        sign: String?
    ): Observable<JsonResponse<List<WifiData>>> {
        // The chain stops after retryWithDefaultCount. The JsonResponse is emitted as received,
        // without flatMapJsonResponse, so the caller must check its status and read the list
        // itself.
        return api.getWifiList(
            "1",
            "1",
            user.uid,
            user.sid,
            trackerId,
            sign
        ).subscribeOnIo().retryWithDefaultCount()
    }

    override fun saveDeviceUpdateStatus(
        user: UserRecord,
        status: DeviceUpdateStatus?
    ) {
        // unsupportedStatusUpdate returns Nothing, so this call never completes normally.
        return unsupportedStatusUpdate(user, status)
    }

    override fun clearPetTracker(user: UserRecord, pet: BasePetRecord) {
        // unsupportedPetReset returns Nothing, so this call never returns.
        unsupportedPetReset(user, pet)
    }

    override fun bindPetTracker(
        user: UserRecord,
        pet: BasePetRecord,
        trackerId: Long
    ): Observable<Boolean> {
        // When isTr3Tracker is true for the pet, emits true at once with no request, no IO
        // scheduler and no retry. Other pets go through bluetoothOn with both pet.tid and the
        // trackerId argument.
        if (pet.isTr3Tracker()) {
            return io.reactivex.Observable.just(true)
        }
        return api.bluetoothOn(
            "1",
            "1",
            user.uid,
            user.sid,
            pet.tid,
            trackerId
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun reportWifiLocation(
        user: UserRecord,
        trackerId: Long,
        wifiData: WifiData,
        location: DeviceLocation?
    ): Observable<Boolean> {
        // When location is null, latitude, longitude and accuracy are all passed as null. The MAC
        // address and name still go out.
        return api.setHomeWifi(
            "1",
            "1",
            user.uid,
            user.sid,
            trackerId,
            wifiData.macAddress,
            wifiData.name,
            location?.latitude,
            location?.longitude,
            location?.accuracy,
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun getTrackerType(user: UserRecord, identity: String): Observable<TrackerType> {
        // Resolves the tracker type from the identity string and emits the response data.
        return api.getTrackerType(
            "1",
            "1",
            user.uid,
            user.sid,
            identity
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToData()
    }

    override fun getPetLocations(
        user: UserRecord,
        pets: List<PetRecord>
    ): Observable<List<LocationCache>> {
        // Merges all pets into one request. For example, pets with tid 5 and sign "ab", then tid 7
        // and a null sign, give tidCSV "5,7" and the concatenated text "ab". That text is passed
        // to DigestUtils.digest and sent as one sign. Reordering the pets changes both the CSV and
        // the digest input.
        val tids = mutableListOf<String>()
        val sign = StringBuilder()
        pets.forEach {
            tids += it.tid.toString()
            // orEmpty lets a pet with a null sign add nothing to the concatenation instead of the
            // text "null".
            sign.append(it.sign.orEmpty())
        }
        val tidCSV = tids.joinToString(separator = ",")
        val signSign = DigestUtils.digest(sign.toString())
        return api.getLocationCaches(
            "1",
            "1",
            user.uid,
            user.sid,
            tidCSV,
            signSign
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToData()
    }

    override fun sendAudio(
        user: UserRecord,
        tracker: TrackerRecord,
        audio: AudioData
    ): io.reactivex.Observable<Boolean> {
        // Calls deletePawfitAudio with tracker.tid, tracker.sign and the audio's audioId, and
        // emits mapToSuccess's Boolean.
        return api.deletePawfitAudio(
            "1",
            "1",
            user.uid,
            user.sid,
            tracker.tid,
            tracker.sign,
            audio.audioId
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun deleteTracker(
        user: UserRecord,
        trackerId: Long
    ): Observable<Boolean> {
        // Calls resetHomeWifi with only the trackerId. No sign is sent.
        return api.resetHomeWifi(
            "1",
            "1",
            user.uid,
            user.sid,
            trackerId
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun upgradeTrackers(
        user: UserRecord,
        trackers: List<TrackerRecord>,
        version: TrackerVersion
    ): Nothing {
        // Declared to return Nothing, so a caller gets no Observable back, only the exception from
        // throwNotImplemented.
        throwNotImplemented()
    }

    override fun resetTracker(
        user: UserRecord,
        trackerId: Long,
        sign: String?
    ): Observable<JsonResponse<Void>> {
        // Calls queryLocation and emits the JsonResponse<Void> left after flatMapJsonResponse.
        return api.queryLocation(
            "1",
            "1",
            user.uid,
            user.sid,
            trackerId,
            sign
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse()
    }

    /**
     * Like the other Nothing-returning members below, this throws through throwNotImplemented
     * before reading any argument.
     */
    override fun hasTracker(user: UserRecord, pet: BasePetRecord): Nothing {
        throwNotImplemented()
    }

    fun refreshUserTrackers(user: UserRecord): Nothing {
        throwNotImplemented()
    }

    fun refreshTracker(user: UserRecord, tracker: TrackerRecord): Nothing {
        throwNotImplemented()
    }

    fun syncTracker(user: UserRecord, tracker: TrackerRecord): Nothing {
        throwNotImplemented()
    }

    fun updateTrackerTime(user: UserRecord, tracker: TrackerRecord, time: Long): Nothing {
        throwNotImplemented()
    }

    /**
     * Same shape as fetchWifiList, with page as the last api argument and the raw JsonResponse
     * emitted unchecked.
     */
    override fun fetchWifiRecords(
        user: UserRecord,
        trackerId: Long,
        page: Int,
        sign: String?
    ): Observable<JsonResponse<List<WifiData>>> {
        return api.getWifiListPage(
            "1",
            "1",
            user.uid,
            user.sid,
            trackerId,
            sign,
            page
        ).subscribeOnIo().retryWithDefaultCount()
    }

    override fun queryPawfitAudio(
        user: UserRecord,
        pet: BasePetRecord
    ): Observable<List<AudioData>> {
        // Reads it.data directly after flatMapJsonResponse instead of using mapToData, and emits
        // the pet's audio list.
        return api.listPawfitAudio(
            "1",
            "1",
            user.uid,
            user.sid,
            pet.tid,
            pet.sign
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().map { it.data }
    }

    override fun checkTrackerVersion(
        user: UserRecord,
        tracker: TrackerRecord,
        version: TrackerVersion
    ): Nothing {
        throwNotImplemented()
    }

    override fun transferTTSAudio(
        user: UserRecord,
        time: Long,
        tracker: TrackerRecord,
        cache: Boolean
    ): Observable<Long> {
        // Passes time and tracker.tid with null as the last argument. There is no
        // retryWithDefaultCount in this chain, so a failed request is not retried. When the
        // response carries no time, the current system clock in milliseconds is emitted instead.
        // cache is not used.
        return api.transferAudio(
            "1",
            "1",
            user.uid,
            user.sid,
            time,
            tracker.tid,
            null
        ).subscribeOnIo().flatMapJsonResponse().map { it.data.time ?: System.currentTimeMillis() }
    }

    override fun deleteAudio(
        user: UserRecord,
        pet: BasePetRecord,
        audio: AudioData
    ): Observable<Boolean> {
        // Calls playAudio with pet.tid, pet.sign and audio.audioId, and emits the success Boolean.
        return api.playAudio(
            "1",
            "1",
            user.uid,
            user.sid,
            pet.tid,
            pet.sign,
            audio.audioId
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun isTrackerOnline(
        user: UserRecord,
        tracker: TrackerRecord
    ): Observable<Boolean> {
        // The check reads tracker.trackerExtras.isTR3OrAbove, not the pet-level isTr3Tracker used
        // in bindPetTracker. Matching trackers emit true without a request; others go through
        // bluetoothOff with only tracker.tid.
        if (tracker.trackerExtras.isTR3OrAbove()) {
            return io.reactivex.Observable.just(true)
        }
        return api.bluetoothOff(
            "1",
            "1",
            user.uid,
            user.sid,
            tracker.tid
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun removeTracker(
        user: UserRecord,
        trackerId: Long,
        sign: String?
    ): Observable<JsonResponse<Void>> {
        // Calls queryWifiList. Like fetchWifiList, it skips flatMapJsonResponse, so the caller
        // gets the raw JsonResponse<Void>.
        return api.queryWifiList(
            "1",
            "1",
            user.uid,
            user.sid,
            trackerId,
            sign
        ).subscribeOnIo().retryWithDefaultCount()
    }

    override fun getDataUsage(
        user: UserRecord,
        tracker: TrackerRecord
    ): Observable<DataUsage> {
        // Requests the used-data figure by tracker.tid only and emits the unwrapped DataUsage.
        return api.getUsedData("1", "1", user.uid, user.sid, tracker.tid)
            .subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToData()
    }

    override fun queryPowerLevel(user: UserRecord, identity: String): Observable<Long> {
        // Emits the response data's trackerId field as the Long result.
        return api.queryPowerByIdentity(
            "1",
            "1",
            user.uid,
            user.sid,
            identity
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().map { it.data.trackerId }
    }

    override fun queryPowerMode(
        user: UserRecord,
        tracker: TrackerRecord
    ): Observable<Boolean> {
        // Emits only the isEnable flag from the power mode response.
        return api.getPowerMode(
            "1",
            "1",
            user.uid,
            user.sid,
            tracker.tid,
            tracker.sign
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse()
            .map { it.data.isEnable }
    }

    override fun saveLocationCache(
        user: UserRecord,
        pet: BasePetRecord,
        cache: LocationCache
    ): Nothing {
        throwNotImplemented()
    }

    override fun setLiveTrackEnabled(
        user: UserRecord,
        pet: BasePetRecord,
        liveTrackSwitch: LiveTrackSwitch,
        enable: Boolean
    ) {
        // unsupportedLiveSwitch returns Nothing, so this call never completes normally.
        return unsupportedLiveSwitch(user, pet, liveTrackSwitch, enable)
    }

    override fun getTrackerVersion(
        user: UserRecord,
        tracker: TrackerRecord
    ): Observable<TrackerVersion> {
        // Unlike fetchTrackerVersion, this calls getFirmwareLatestVersion. Both pass the same tid
        // and sign.
        return api.getFirmwareLatestVersion(
            "1",
            "1",
            user.uid,
            user.sid,
            tracker.tid,
            tracker.sign
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToData()
    }

    override fun isTrackerActive(
        user: UserRecord,
        tracker: TrackerRecord
    ): Observable<Boolean> {
        // Calls resetUsedData with tracker.tid and reduces the reply to a Boolean.
        return api.resetUsedData(
            "1",
            "1",
            user.uid,
            user.sid,
            tracker.tid
        ).subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    override fun setTrackerActive(user: UserRecord, tracker: TrackerRecord, active: Boolean): Nothing {
        throwNotImplemented()
    }

    override fun setTrackerName(user: UserRecord, tracker: TrackerRecord, version: String) {
        // unsupportedVersionSet returns Nothing, so version is never sent anywhere.
        unsupportedVersionSet(user, tracker, version)
    }

    override fun confirmTrackerVersion(
        user: UserRecord,
        tracker: TrackerRecord,
        newVersion: TrackerVersion
    ): Observable<Boolean> {
        // body is a val assigned exactly once in each branch, so Kotlin's definite-assignment
        // check forces every new branch to set it.
        val body: Observable<JsonResponse<Void>>
        if (tracker.trackerExtras.isTR3OrAbove()) {
            val updateInfo = newVersion.updateInfo
            if (updateInfo == null) {
                // With no updateInfo, builds a failed JsonResponse carrying the error_send_request
                // string and turns it into an Observable.error through toError. No request is
                // made, but the error still passes through the shared chain below.
                body = Observable.error(JsonResponse.failWithMessage<Any>(getString(R.string.error_send_request)).toError())
            } else {
                // Sends sign before tid, then the path, module, version and host values from
                // updateInfo.
                body = api.upgradeFirmware(
                    "1",
                    "1",
                    user.uid,
                    user.sid,
                    tracker.sign,
                    tracker.tid,
                    updateInfo.getPathValue(),
                    updateInfo.getModuleValue(),
                    updateInfo.getVersionValue(),
                    updateInfo.getHostValue(),
                )
            }
        } else {
            // Names the firmware file from the current and target versions. For example,
            // tracker.version 2.1 and newVersion.version 2.3 give "2.1-2.3.bin".
            body = api.fotaUpgrade(
                "1",
                "1",
                user.uid,
                user.sid,
                tracker.tid,
                "%s-%s.bin".format(tracker.version, newVersion.version)
            )
        }
        // Both branches and the error path share this chain, so the result is always a Boolean
        // from mapToSuccess or an error.
        return body.subscribeOnIo().retryWithDefaultCount().flatMapJsonResponse().mapToSuccess()
    }

    /**
     * Called by loadTrackerExtras. It throws before the callback can run.
     */
    fun updateTrackerExtras(
        user: UserRecord,
        pet: BasePetRecord,
        onTrackerExtraUpdate: (TrackerExtras) -> Unit
    ): Nothing = throwNotImplemented()

    // Turns a response for an offline tracker into a failed response with code 400.
    private fun convert(observable: io.reactivex.Observable<JsonResponse<OnlineResponse>>): io.reactivex.Observable<JsonResponse<Void>> {
        return observable.map {
            if (it.isSuccess) {
                val data: OnlineResponse? = it.data
                if (data == null || data.isOnline) {
                    return@map it.copyWithoutData()
                }
            }

            JsonResponse.failWithCode(400)
        }.flatMapJsonResponse()
    }

    /**
     * This helper and the five below all return Nothing through throwNotImplemented. The Unit
     * overrides above forward to them, so those overrides never return normally either.
     */
    fun unsupportedStatusUpdate(user: UserRecord, status: DeviceUpdateStatus?): Nothing =
        throwNotImplemented()

    fun unsupportedLiveSwitch(
        user: UserRecord,
        pet: BasePetRecord,
        liveTrackSwitch: LiveTrackSwitch,
        enable: Boolean
    ): Nothing = throwNotImplemented()

    fun unsupportedVersionSet(
        user: UserRecord,
        tracker: TrackerRecord,
        version: String
    ): Nothing = throwNotImplemented()

    fun unsupportedTrackerReset(user: UserRecord, tracker: TrackerRecord): Nothing =
        throwNotImplemented()

    fun unsupportedPetReset(user: UserRecord, pet: BasePetRecord): Nothing =
        throwNotImplemented()

    fun unsupportedTrackerTime(user: UserRecord, tracker: TrackerRecord, time: Long): Nothing =
        throwNotImplemented()

    /**
     * These one-line overrides throw through throwNotImplemented as soon as they are called, even
     * those declared to return an Observable. No Observable is ever built for them.
     */
    override fun getTrackerCount(user: UserRecord): Observable<Int> = throwNotImplemented()

    override fun transferPawfitAudio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): Observable<UploadAudioResp> = throwNotImplemented()

    override fun queryLocationCache(user: UserRecord, pet: BasePetRecord): Observable<LocationCache> = throwNotImplemented()

    override fun getDeviceUpdateStatus(user: UserRecord): DeviceUpdateStatus? = throwNotImplemented()

    override fun queryCurrentVersion(user: UserRecord, tracker: TrackerRecord, inRegister: Boolean): Observable<TrackerVersion> = throwNotImplemented()

    /**
     * Returns whatever setBindingData last stored, or BindingData.emptyData if it has not been
     * called on this instance.
     */
    override fun getBindingData(): BindingData = bindingData

    /**
     * Overwrites the previous value with no checks. Only this instance sees it.
     */
    override fun setBindingData(value: BindingData) {
        bindingData = value
    }

    override fun setPowerSave(user: UserRecord, tracker: TrackerRecord, isSavingMode: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun saveTrackerExtras(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> = throwNotImplemented()

    override fun getResetData(user: UserRecord, tracker: TrackerRecord): Observable<ResetDataRecord> = throwNotImplemented()

    override fun openBlueTooth(user: UserRecord, pet: BasePetRecord, token: Long): Observable<Boolean> = throwNotImplemented()

    override fun queryLocationCacheList(user: UserRecord, pets: List<PetRecord>): Observable<List<LocationCache>> = throwNotImplemented()

    /**
     * This override throws. The deletePawfitAudio request itself is sent from sendAudio above.
     */
    override fun deletePawfitAudio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): Observable<Boolean> = throwNotImplemented()

    override fun queryDataUsage(user: UserRecord, tracker: TrackerRecord): Observable<DataUsage> = throwNotImplemented()

    override fun countTrackersByImei(user: UserRecord, identity: String): Observable<Long> = throwNotImplemented()

    override fun queryLatestVersion(user: UserRecord, tracker: TrackerRecord): Observable<TrackerVersion> = throwNotImplemented()

    override fun resetDataUsage(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> = throwNotImplemented()

    override fun createResetData(user: UserRecord, tracker: TrackerRecord, dataUsage: Long): ResetDataRecord = throwNotImplemented()

    /**
     * Distinct from updateTrackerExtras above, though both end in throwNotImplemented.
     */
    override fun updateTrackExtras(user: UserRecord, pet: BasePetRecord, onTrackerExtraUpdate: (TrackerExtras) -> Unit) = throwNotImplemented()

    override fun updateLiveCheckTimer(user: UserRecord, pet: BasePetRecord) = throwNotImplemented()

    override fun updateTrackerState(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> = throwNotImplemented()

    /**
     * Throws like its neighbours; the pet argument is never read.
     */
    override fun saveTrackGpsOpenTime(user: UserRecord, pet: BasePetRecord): Observable<Boolean> = throwNotImplemented()
}
