/*
 * Talks to NeoTrackerApi for newer trackers and writes accepted changes into in-memory pet and
 * tracker records and UserDao. Methods built on responseOf return failures, including those
 * orThrow raises, as HttpResponse.Error; the others let exceptions reach the caller.
 * audioUploadMap links generateAudio to getAudioBinFile and downloadAudio, so a tracker's voice
 * has to be generated before it is downloaded. syncWifiList fills trackerWifiLists in the
 * background for getNeedUpdateWifiList, and markWifiUpdateChecked stops repeat offers. Database
 * work moves to Dispatchers.IO through withContext.
 */
package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.findTrackerByTid
import com.rallavex.pawfit.ext.getTrackerModel
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.P3AudioUploadInfo
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.jsonbean.UploadAudioResp
import com.rallavex.pawfit.mvp.model.jsonbean.UserOnlineStatus
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan
import com.rallavex.pawfit.mvp.model.protocol.api.NeoTrackerApi
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.OfflineLocationRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionInfoRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionSuccessRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * The repository of the newer (P3) trackers: their settings, home Wi-Fi, voices, offline locations
 * and firmware version marks, through NeoTrackerApi and the user database.
 */
class P3TrackerRepository(
    private val api: NeoTrackerApi,
    internal val userDao: UserDao
) {

    companion object {
        private const val KEY_USER_ONLINE_STATUS = "userOnlineStatus"

        /** The app's one repository; the user is whoever the caller acts for. */
        @JvmStatic
        fun instance(user: UserRecord): P3TrackerRepository = App.instance.p3TrackerRepository
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or its other children, so
     * the per-tracker jobs of syncWifiList stay independent.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val downloadClient by lazy { OkHttpClient() }

    /** The voice generated for each tracker id, waiting to be downloaded. */
    private val audioUploadMap = ConcurrentHashMap<Long, P3AudioUploadInfo>()

    /** The networks each tracker saw last, by tracker id, from syncWifiList. */
    private val trackerWifiLists = ConcurrentHashMap<Long, List<WifiData>>()

    /** Trackers whose home Wi-Fi was already offered for update in this run. */
    private val wifiCheckedIdentities = ConcurrentHashMap.newKeySet<String>()

    /** (pid, tid) pairs whose upgrade result still waits to be shown. */
    @Volatile
    private var pendingLocations: List<Pair<Long, Long>> = emptyList()

    /**
     * Null when the user has no tracker with this tid; callers then leave sign out of the form or
     * pass null.
     */
    private fun UserRecord.signOf(tid: Long): String? = findTrackerByTid(tid)?.sign

    /** The response's data; an empty response or a failed one is thrown. */
    private fun <T> JsonResponse<T>?.orThrow(): T = (this ?: throw IOException("empty response")).unwrapOrThrow()

    /**
     * Wraps the block's value in Content; any Throwable from the block becomes Error, so callers
     * of the wrapped methods get failures as a value.
     */
    private suspend fun <T> responseOf(block: suspend () -> T): HttpResponse<T> = try {
        HttpResponse.Content(block())
    } catch (e: Throwable) {
        HttpResponse.Error(e)
    }

    // voices

    fun clearAudioUploadMap() {
        // Afterwards downloadAudio throws until generateAudio runs again for the tracker, and
        // getAudioBinFile uses start time 0.
        audioUploadMap.clear()
    }

    /**
     * Asks the server for a voice and records it under the tracker's tid, replacing any earlier
     * entry; a failed reply throws before anything is stored, and a null identity or url is kept
     * as an empty string.
     */
    suspend fun generateAudio(
        user: UserRecord,
        pet: PetRecord,
        tracker: TrackerRecord,
        audioSwitch: AudioSwitch
    ): P3AudioUploadInfo {
        val response = api.generateAudio(user.uid, user.sid, pet.pid).orThrow()
        return P3AudioUploadInfo(
            tracker.identity ?: "",
            System.currentTimeMillis(),
            GsonsHolder.getConvertor().toJson(audioSwitch.toHashMap(user, pet)),
            response.url ?: "",
            tracker.getTrackerModel()
        ).also { audioUploadMap[tracker.tid] = it }
    }

    /**
     * Generation progress is only 0.0 before and 1.0 after generateAudio, with isGText true; a pet
     * without a matching tracker, like any other failure, returns Error.
     */
    suspend fun createAudio(
        user: UserRecord,
        pet: PetRecord,
        audioSwitch: AudioSwitch,
        generateProgress: ((isGText: Boolean, progress: Double) -> Unit)?
    ): HttpResponse<Boolean> = responseOf {
        val tracker = user.findTrackerByTid(pet.tid) ?: throw IllegalStateException("no tracker for pet ${pet.pid}")
        generateProgress?.invoke(true, 0.0)
        generateAudio(user, pet, tracker, audioSwitch)
        generateProgress?.invoke(true, 1.0)
        true
    }

    /** Where the converted voice of this tracker and these switches is kept. */
    fun getAudioBinFile(tracker: TrackerRecord, audioSwitch: AudioSwitch): File {
        // The five switches become 0 or 1 in this fixed order: pet name and silence on with the
        // rest off give 10001. Reordering the list changes every file name.
        val flags = listOf(
            audioSwitch.petNameOn, audioSwitch.userNameOn, audioSwitch.contactOn,
            audioSwitch.addressOn, audioSwitch.silenceOn
        ).joinToString("") { if (it) "1" else "0" }
        val dir = File(App.instance.filesDir, "p3audio")
        dir.mkdirs()
        // tid 42, start time 5000 and flags 10001 give 42_5000_10001.bin; start time 0 is used
        // when no voice was generated, and each new generateAudio yields a new name.
        return File(dir, "${tracker.tid}_${audioUploadMap[tracker.tid]?.startTime ?: 0}_$flags.bin")
    }

    /**
     * Saves the url generateAudio recorded as p3audio_<tid>.mp3 in cacheDir, overwriting that
     * tracker's last download; progress carries isGText false.
     */
    suspend fun downloadAudio(
        user: UserRecord,
        tracker: TrackerRecord,
        audioSwitch: AudioSwitch,
        generateProgress: ((isGText: Boolean, progress: Double) -> Unit)?
    ): File = withContext(Dispatchers.IO) {
        // Not wrapped in responseOf, so a tracker with no generated voice throws
        // IllegalStateException to the caller.
        val info = audioUploadMap[tracker.tid] ?: throw IllegalStateException("no voice generated for ${tracker.tid}")
        val mp3 = File(App.instance.cacheDir, "p3audio_${tracker.tid}.mp3")
        downloadClient.newCall(Request.Builder().url(info.url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("download failed: ${response.code}")
            val body = response.body ?: throw IOException("empty voice file")
            val total = body.contentLength()
            var read = 0L
            body.byteStream().use { input ->
                mp3.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        // Progress is bytes read over total: a 16384-byte file reports 0.5 after
                        // 8192 bytes; with an unknown length, where contentLength is -1, the loop
                        // sends no progress.
                        if (total > 0) generateProgress?.invoke(false, read.toDouble() / total)
                    }
                }
            }
        }
        // Sent on every successful download, even when the length was unknown.
        generateProgress?.invoke(false, 1.0)
        mp3
    }

    suspend fun uploadP3Audio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): UploadAudioResp {
        // A null name or path goes out as an empty string; a failed save throws before the
        // tracker's list is touched.
        val response = api.savePawfitAudio(
            user.uid, user.sid, tracker.sign, tracker.tid,
            audio.name ?: "", audio.audioId, audio.millis, audio.path ?: ""
        ).orThrow()
        val audios = tracker.audios
        // Added only when the tracker has a list without this audioId, so saving a known voice
        // again adds no duplicate; the list is then re-sorted with that comparator.
        if (audios != null && audios.none { it.audioId == audio.audioId }) {
            audios.add(audio)
            audios.sortWith(P3TrackerRepositoryUploadP3AudioSortBy<AudioData>())
        }
        return response
    }

    suspend fun deleteP3Audio(user: UserRecord, tracker: TrackerRecord, audio: AudioData) {
        // deleteAudioFromTracker runs only after the server delete succeeded.
        api.deletePawfitAudio(user.uid, user.sid, tracker.tid, tracker.sign, audio.audioId).orThrow()
        deleteAudioFromTracker(tracker, audio)
    }

    // home Wi-Fi

    suspend fun sendWifiVerifyCommand(user: UserRecord, deviceId: Long, tag: String?, wifiData: P3WifiData, key: String) {
        // The answer is fetched separately with getVerifyHomeWifiResponse, which sends the same
        // mac and key; failures here throw to the caller.
        api.authWifiPassword(
            user.uid, user.sid, deviceId, wifiData.ssid, wifiData.macFormat, key,
            wifiData.legalSecurity, user.signOf(deviceId)
        ).orThrow()
    }

    suspend fun getVerifyHomeWifiResponse(user: UserRecord, deviceId: Long, tag: String?, wifiData: P3WifiData, key: String): Boolean {
        return api.getWifiAuthResult(user.uid, user.sid, user.signOf(deviceId), deviceId, wifiData.macFormat, key)
            .orThrow()
    }

    private fun accountsOf(pairs: List<Pair<P3WifiData, ILatLng?>>, scan: WifiLocationsOnScan?): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Each network becomes accounts[i] fields, with i its position in pairs.
        pairs.forEachIndexed { index, (wifi, latLng) ->
            val position = latLng ?: scan?.getLatLngByMac(wifi.macFormat)
            map["accounts[$index].ssid"] = wifi.ssid
            map["accounts[$index].mac"] = wifi.macFormat
            map["accounts[$index].pwd"] = wifi.pwd
            map["accounts[$index].security"] = wifi.legalSecurity.toString()
            // An explicit latLng wins, else the scan's position for the mac; with neither, lat and
            // lng are left out for that index alone, so if only the second of two networks is
            // unplaced, only accounts[0] has coordinates.
            if (position != null) {
                map["accounts[$index].lat"] = position.latitude.toString()
                map["accounts[$index].lng"] = position.longitude.toString()
            }
        }
        return map
    }

    suspend fun setHomeWifi(
        user: UserRecord,
        record: PetRecord?,
        trackerId: Long,
        list: List<P3WifiData>,
        scan: WifiLocationsOnScan?
    ): HttpResponse<Unit> = responseOf {
        // With a scan the pairs come from the two-argument setHomeWifiLocations; without one each
        // network keeps its own latLng, and accountsOf has no scan to fall back on.
        val pairs = if (scan != null) setHomeWifiLocations(list, scan) else list.map { it to it.latLng }
        val accounts = accountsOf(pairs, scan)
        // sign is left out when the user has no tracker with this id, and pet when record is null;
        // no local record changes here.
        accounts["tracker"] = trackerId.toString()
        user.signOf(trackerId)?.let { accounts["sign"] = it }
        record?.let { accounts["pet"] = it.pid.toString() }
        api.setHomeWifiAccounts(user.uid, user.sid, accounts).orThrow()
    }

    suspend fun saveHomeWifi(
        user: UserRecord,
        record: PetRecord,
        list: List<P3WifiData>,
        scan: WifiLocationsOnScan?
    ): HttpResponse<Unit> = responseOf {
        // As in setHomeWifi, but the pairs come from saveHomeWifiLocations and the sign comes from
        // the pet record.
        val pairs = if (scan != null) saveHomeWifiLocations(list, scan) else list.map { it to it.latLng }
        val accounts = accountsOf(pairs, scan)
        accounts["tracker"] = record.tid.toString()
        accounts["pet"] = record.pid.toString()
        record.sign?.let { accounts["sign"] = it }
        api.saveHomeWifiAccounts(user.uid, user.sid, accounts).orThrow()
        // Runs only after the server accepted the accounts, so a failure leaves homeWifis and the
        // update time unchanged.
        record.homeWifis = list.map { it.toWifiInfo() }
        updatePetWifiUpdateTime(user, record)
    }

    suspend fun updatePetWifiUpdateTime(user: UserRecord, record: PetRecord) {
        // One timestamp goes to both the record and the database.
        val now = System.currentTimeMillis()
        record.wifiUpdateTime = now
        withContext(Dispatchers.IO) {
            userDao.updatePetWifiUpdateTime(user.id, record.pid, now)
        }
    }

    /** Sends where each home network stands. */
    suspend fun setHomeWifiLocations(user: UserRecord, pet: PetRecord, wifis: List<WifiInfo>): HttpResponse<Boolean> =
        responseOf {
            // A null mac is sent as an empty string, and pet.homeWifis is replaced only after the
            // server accepted the coordinates.
            val params = HashMap<String, String>()
            params["pet"] = pet.pid.toString()
            params["tracker"] = pet.tid.toString()
            pet.sign?.let { params["sign"] = it }
            wifis.forEachIndexed { index, wifi ->
                params["wifis[$index].mac"] = wifi.mac ?: ""
                params["wifis[$index].lat"] = wifi.latitude.toString()
                params["wifis[$index].lng"] = wifi.longitude.toString()
            }
            api.updateHomeWifiCoordinates(user.uid, user.sid, params).orThrow()
            pet.homeWifis = wifis
            true
        }

    /** Asks each tracker of the user for the networks it sees, and keeps the lists. */
    fun syncWifiList(user: UserRecord) {
        // Pets with tid 0 are skipped; each remaining tracker gets its own coroutine, so the
        // requests run side by side and this returns at once.
        user.pets.filter { it.tid != 0L }.forEach { pet ->
            scope.launch {
                try {
                    api.queryWifiList(user.uid, user.sid, pet.tid, pet.sign).orThrow()
                    // Only page 0 is kept; on failure the tracker's previous list stays.
                    trackerWifiLists[pet.tid] = api.getWifiList(user.uid, user.sid, pet.tid, pet.sign, 0).orThrow()
                } catch (e: Throwable) {
                    // the next sync tries again
                }
            }
        }
    }

    /**
     * The home networks to offer for a new password: those of a tracker that reported a wrong Wi-Fi
     * password and that it still sees, once per tracker.
     */
    fun getNeedUpdateWifiList(user: UserRecord, pet: PetRecord): List<P3WifiData> {
        // Empty without an identity, for a tracker already passed to markWifiUpdateChecked, or
        // without the password error flag; this method does not mark the tracker, so the caller
        // has to call markWifiUpdateChecked to stop repeat offers.
        val identity = pet.identity ?: return emptyList()
        if (wifiCheckedIdentities.contains(identity)) return emptyList()
        if (pet.trackerExtras?.isWifiPasswordError != true) return emptyList()
        // MACs compare lowercased: home networks AA:BB and CC:DD with a synced list containing
        // aa:bb give only AA:BB. With no stored list for the tracker every home network is
        // offered, and one with a null mac is offered only then.
        val seen = trackerWifiLists[pet.tid]?.mapNotNull { it.macAddress?.lowercase() }?.toSet()
        return (pet.homeWifis ?: emptyList())
            .filter { seen == null || seen.contains(it.mac?.lowercase()) }
            .map { P3WifiData.fromWifiInfo(it) }
    }

    fun markWifiUpdateChecked(identity: String?) {
        identity?.let { wifiCheckedIdentities.add(it) }
    }

    // tracker settings

    suspend fun setNetworkoutageAlert(user: UserRecord, pet: BasePetRecord, tracker: TrackerRecord, enable: Boolean): HttpResponse<Unit> =
        responseOf {
            // The two-argument overload runs only after the server accepted the change.
            api.setNetworkOutageAlert(user.uid, user.sid, tracker.tid, enable, tracker.sign).orThrow()
            updateNetworkoutageAlert(tracker, enable)
        }

    /**
     * Differs from setNetworkoutageAlert only in the endpoint it calls.
     */
    suspend fun updateNetworkoutageAlert(user: UserRecord, pet: BasePetRecord, tracker: TrackerRecord, enable: Boolean): HttpResponse<Unit> =
        responseOf {
            api.updateNetworkOutageAlert(user.uid, user.sid, tracker.tid, enable, tracker.sign).orThrow()
            updateNetworkoutageAlert(tracker, enable)
        }

    suspend fun setRemoteShutdown(user: UserRecord, pet: BasePetRecord, tracker: TrackerRecord, enable: Boolean): HttpResponse<Unit> =
        responseOf {
            api.setRemoteShutdown(user.uid, user.sid, tracker.tid, enable, tracker.sign).orThrow()
        }

    suspend fun remoteShutdown(user: UserRecord, tracker: TrackerRecord): HttpResponse<Unit> =
        responseOf {
            api.remoteShutdown(user.uid, user.sid, tracker.tid, tracker.sign).orThrow()
        }

    suspend fun setLongBatteryMode(user: UserRecord, tracker: TrackerRecord, enable: Boolean): HttpResponse<Boolean> =
        responseOf {
            api.setLongBatteryLifeMode(user.uid, user.sid, tracker.tid, enable, tracker.sign).orThrow()
            // Set only after the server accepted the change.
            tracker.isLongBatteryLifeMode = enable
            true
        }

    suspend fun setFirmwareAutoUpdate(user: UserRecord, pet: PetRecord, tracker: TrackerRecord, enable: Boolean): HttpResponse<Unit> =
        responseOf {
            api.setFirmwareAutoUpdate(user.uid, user.sid, tracker.tid, enable, tracker.sign).orThrow()
            setFirmwareAutoUpdate(tracker, enable)
        }

    suspend fun unBindTracker(user: UserRecord, pet: BasePetRecord, trackId: Long) {
        api.unbindTracker(user.uid, user.sid, trackId, pet.pid, pet.sign ?: "").orThrow()
    }

    // locations the phone relays

    suspend fun uploadMobLocation(user: UserRecord, locations: List<Pair<Long, ILatLng>>) {
        // One request per tracker in list order, each timed by the phone's clock as it is built;
        // the first failure throws, and the requests before it stay sent.
        locations.forEach { (tid, latLng) ->
            val params = hashMapOf(
                "tracker" to tid.toString(),
                "lat" to latLng.latitude.toString(),
                "lng" to latLng.longitude.toString(),
                "time" to System.currentTimeMillis().toString()
            )
            user.signOf(tid)?.let { params["sign"] = it }
            api.uploadMobileLocation(user.uid, user.sid, params).orThrow()
        }
    }

    suspend fun insertUploadFailOfflineLocations(locations: List<OfflineLocationRecord>) {
        withContext(Dispatchers.IO) {
            uploadOfflineLocation(locations)
        }
    }

    suspend fun queryOfflineLocations(user: UserRecord, tid: Long): List<OfflineLocationRecord> =
        withContext(Dispatchers.IO) {
            userDao.getOfflineLocations(user.id, tid) ?: emptyList()
        }

    /** Sends the stored locations of a tracker, then drops those that were sent. */
    suspend fun uploadOfflineLocation(user: UserRecord, tid: Long, sign: String?, locations: List<OfflineLocationRecord>) {
        val params = HashMap<String, String>()
        params["tracker"] = tid.toString()
        sign?.let { params["sign"] = it }
        locations.forEachIndexed { index, location ->
            params["locations[$index].time"] = location.time.toString()
            params["locations[$index].lat"] = location.lat.toString()
            params["locations[$index].lng"] = location.lng.toString()
            params["locations[$index].steps"] = location.steps.toString()
        }
        // Rows are deleted, each by user id, tid and time, only after the server accepted the
        // whole batch; a failed upload throws and keeps them all for a later try.
        api.uploadOfflineLocation(user.uid, user.sid, params).orThrow()
        withContext(Dispatchers.IO) {
            locations.forEach { userDao.deleteOfflineLocation(user.id, tid, it.time) }
        }
    }

    fun setPendingLocations(pairs: List<Pair<Long, Long>>) {
        // toList copies the pairs, so later changes to the caller's list do not show here;
        // @Volatile lets other threads see the new list.
        pendingLocations = pairs.toList()
    }

    fun getPendingLocations(): List<Pair<Long, Long>> = pendingLocations

    fun clearPendingLocations() {
        pendingLocations = emptyList()
    }

    // firmware versions

    suspend fun queryUserVersionUpdateList(user: UserRecord): List<TrackerVersionRecord> =
        withContext(Dispatchers.IO) { userDao.getTrackerVersions(user.id) ?: emptyList() }

    suspend fun insertUserVersionUpdateList(list: List<TrackerVersionRecord>) {
        withContext(Dispatchers.IO) { userDao.insertTrackerVersions(list) }
    }

    suspend fun queryUserVersionSuccessList(user: UserRecord): List<TrackerVersionSuccessRecord> =
        withContext(Dispatchers.IO) { userDao.getTrackerVersionSuccesses(user.id) ?: emptyList() }

    suspend fun deleteUserVersionSuccessList(user: UserRecord) {
        withContext(Dispatchers.IO) { userDao.deleteTrackerVersionSuccesses(user.id) }
    }

    suspend fun insertVersionSuccess(user: UserRecord, pet: BasePetRecord, tracker: TrackerRecord, versionInfo: String, time: Long) {
        withContext(Dispatchers.IO) {
            // Always marked successful; the time comes from the caller, not the clock.
            userDao.insertTrackerVersionSuccess(TrackerVersionSuccessRecord().apply {
                this.uid = user.id
                this.tid = tracker.tid
                this.pid = pet.pid
                this.versionInfo = versionInfo
                this.isSuccess = true
                this.time = time
            })
        }
    }

    suspend fun queryTrackerVersionInfo(tracker: TrackerRecord, version: String): TrackerVersionInfoRecord? =
        withContext(Dispatchers.IO) { userDao.getTrackerVersionInfo(tracker.tid, version) }

    suspend fun queryTrackerVersionHasPopup(model: String?, version: String?): Boolean =
        withContext(Dispatchers.IO) { userDao.getTrackerVersionPopup(model ?: "", version ?: "") != null }

    suspend fun insertTrackerVersionHasPopup(model: String?, version: String?) {
        withContext(Dispatchers.IO) { insertVersionPopup(model, version) }
    }

    // tracker state

    /** The tracker's last wake-up, as the server last heard of it. */
    suspend fun getLastActiveStatus(user: UserRecord, pet: BasePetRecord): TrackerActiveStatus =
        TrackerActiveStatus.fromValue(api.getLastActiveTime(user.uid, user.sid, pet.tid, pet.sign).orThrow())

    /** Asks the tracker for the networks it sees; the pages it found arrive by push. */
    suspend fun sendQueryHomeWifiCommand(user: UserRecord, trackId: Long, requestId: String?): HttpResponse<Unit> =
        responseOf {
            api.queryWifiList(user.uid, user.sid, trackId, user.signOf(trackId)).orThrow()
        }

    /** The networks of the reported pages, in page order. */
    suspend fun getHomeWifiList(user: UserRecord, trackId: Long, requestId: String?, pages: List<Int>): HttpResponse<List<WifiData>> =
        responseOf {
            val sign = user.signOf(trackId)
            // Pages are fetched one by one in the given order and joined: pages 0 and 2 give page
            // 0's networks, then page 2's. Null page data counts as empty, and one failed page
            // makes the whole result Error.
            pages.flatMap { page -> api.getWifiList(user.uid, user.sid, trackId, sign, page).orThrow() ?: emptyList() }
        }

    // the phone's online status for its trackers

    /** The status saved last, or null after clearStatus. */
    fun getUserOnlineStatus(): UserOnlineStatus? {
        val json = trackerData().getString(KEY_USER_ONLINE_STATUS)
        // saveUserOnlineStatus(null) stores an empty string, which this turns back into null, as
        // it does a null value.
        if (json.isNullOrEmpty()) return null
        return GsonsHolder.getConvertor().fromJson(json, UserOnlineStatusTypeToken().type)
    }

    fun saveUserOnlineStatus(status: UserOnlineStatus?) {
        trackerData().putString(KEY_USER_ONLINE_STATUS, if (status == null) "" else GsonsHolder.getConvertor().toJson(status))
    }

    /** Tells the server which trackers this phone stands by. */
    suspend fun setUserOnLineStatus(uid: Long, trackers: List<Long>) {
        // Sends the uid without sid and the ids joined by commas: 12 and 34 become 12,34, and an
        // empty list an empty string; failures throw.
        api.setUserOnlineStatus(uid.toString(), trackers.joinToString(",")).orThrow()
    }

    /**
     * Tells the server which of the user's trackers this phone is next to now (an empty list
     * clears it), then stamps those pets as checked.
     */
    suspend fun setCurrentCompanion(user: UserRecord, pets: List<BasePetRecord>): HttpResponse<Unit> =
        responseOf {
            // Zero tids are dropped: pets with tids 5, 0 and 9 send 5,9.
            val tids = pets.map { it.petTid() }.filter { it.isNonZero() }.joinToString(",")
            api.setCurrentCompanion(user.uid, user.sid, mapOf("tracker" to tids)).orThrow()
            // Stamping happens only after the server accepted, and it also covers pets whose tid 0
            // was dropped.
            markCompanionChecked(pets)
        }
}

/**
 * Returns the pet's tid as it is; a zero tid is not filtered here.
 */
private fun BasePetRecord.petTid(): Long = tid

/**
 * True for any value other than 0L, including negative values.
 */
private fun Long.isNonZero(): Boolean = this != 0L

private fun markCompanionChecked(petRecords: List<BasePetRecord>) {
    petRecords.forEach {
        // Pets without trackerExtras are skipped instead of stopping the rest of the list.
        val extra = it.trackerExtras ?: return@forEach
        // Each pet gets its own currentTimeMillis call, so the stamps from one call can differ
        // slightly.
        extra.lastCompanionCheckTime = System.currentTimeMillis()
    }
}
