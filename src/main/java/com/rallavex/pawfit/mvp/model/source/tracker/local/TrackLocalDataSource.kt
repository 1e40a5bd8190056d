/*
 * Keeps tracker and pet state on the device. It changes the in-memory pet and tracker records it
 * is given, then writes the same fields through UserDao, most often on an IO scheduler and only
 * once the returned Observable is subscribed. A per-tid map of last known locations and the
 * binding data are loaded from SecurelyDataHolder when the object is built and written back
 * whenever they change, so saveLocationCache can fall back on a stored location when a later state
 * has none. Live-track switches stamp start times on the pet and report the elapsed time when
 * switched off. Many interface methods are not supported here and throw through
 * throwNotImplemented.
 */
package com.rallavex.pawfit.mvp.model.source.tracker.local

import com.rallavex.pawfit.mvp.model.jsonbean.UploadAudioResp

import com.google.gson.reflect.TypeToken
import com.rallavex.base.ext.approxEquals
import com.rallavex.base.ext.observeOnIo
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.SecurelyDataHolder
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.getVersionOrEmpty
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.parseLongPair
import com.rallavex.pawfit.ext.setBleLightLive
import com.rallavex.pawfit.ext.setBleSpeakerLive
import com.rallavex.pawfit.ext.toLocationData
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.BindingData
import com.rallavex.pawfit.mvp.model.jsonbean.DataUsage
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckFinishMsg
import com.rallavex.pawfit.mvp.model.jsonbean.LiveTrackSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.LocationCache
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerVersion
import com.rallavex.pawfit.mvp.model.jsonbean.WifiData
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionInfoRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataSource
import com.rallavex.pawfit.point.submitTimingRecordByName
import com.rallavex.pawfit.value.TypeConst
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import kotlin.math.max
import kotlin.math.min

/**
 * The DAO passed in is the only database access; every persisted change below goes through it,
 * keyed by user.id plus either the tracker tid or the pet pid.
 */
class TrackLocalDataSource(private val userDao: UserDao) : TrackDataSource {

    companion object {
        /**
         * The update status is stored per user by appending user.uid to this key, e.g. uid "42"
         * gives "DeviceUpdateStatus42".
         */
        const val KEY_DEVICE_UPDATE_STATUS = "DeviceUpdateStatus"
        const val KEY_CACHE_LATEST_VERSION = "cacheLatestVersion"
        const val KEY_UPDATE_AUDIO_MAP = "UpdateAudioMap"
        /**
         * Stores the whole locationCache map as one entry, rewritten each time any tid changes.
         */
        const val KEY_LAST_CACHE_LOCATION_DATA = "EXTRA_LAST_CACHE_LOCATION_DATA"
        const val KEY_BINDING_IDENTIFY = "EXTRA_BINDING_IDENTIFY"
    }

    /**
     * A single store shared by the location cache, the binding data and the per-user update
     * status.
     */
    private val securelyDataHolder = SecurelyDataHolder.forTrackers()
    /**
     * Maps tracker tid to its last known location; changed only in cacheLocationFromExtras and
     * read as a fallback in saveLocationCache.
     */
    private var locationCache: HashMap<Long, LocationData> = hashMapOf()
    /**
     * Mirrors the persisted binding data so getBindingData needs no read from the store.
     */
    private var bindingData: BindingData = BindingData.emptyData

    /**
     * Restores both caches, defaulting to an empty map and BindingData.emptyData when nothing is
     * stored; setBindingData also writes the loaded value straight back.
     */
    init {
        setLocationCache(securelyDataHolder.getData<HashMap<Long, LocationData>>(
                KEY_LAST_CACHE_LOCATION_DATA, object : TypeToken<HashMap<Long, LocationData>>() {}.type, hashMapOf()))
        setBindingData(securelyDataHolder.getData(KEY_BINDING_IDENTIFY, BindingData::class.java, BindingData.emptyData))
        Logger.d("cacheLocation \uff1a " + locationCache)
    }

    /**
     * Replaces the reference without persisting it, so it only suits the restore in init.
     */
    private fun setLocationCache(c: HashMap<Long, LocationData>) {
        locationCache = c
    }

    /**
     * Synchronized on this instance, so calls from different IO threads cannot interleave a map
     * write with the persisting of the whole map. When the extras give no location, the cache and
     * store stay untouched.
     */
    @Synchronized
    private fun cacheLocationFromExtras(tid: Long, extras: TrackerExtras) {
        val data = extras.toLocationData()
        if (data != null) {
            locationCache[tid] = data
            securelyDataHolder.put(KEY_LAST_CACHE_LOCATION_DATA, locationCache)
        }
    }

    /**
     * Sets the base-setting success flag on the record at once and in the database on an IO
     * thread, with no result returned to the caller.
     */
    @Deprecated("")
    override fun clearTrackerCache(
        user: UserRecord,
        tracker: TrackerRecord,
    ) {
        tracker.isBaseSettingSuccess = true
        Observable.fromCallable {
            userDao.updateTrackerBaseSettingSuccess(user.id, tracker.tid, true)
        }.subscribeOnIo()
            .subscribe()
    }

    /**
     * The callback runs on the caller's thread before anything is persisted. The later IO work
     * updates the location cache and writes the extras: owned pets by tid, invitee pets by pid.
     * Failures reach the empty error handler and are dropped.
     */
    override fun updateTrackExtras(user: UserRecord, pet: BasePetRecord, onTrackerExtraUpdate: (TrackerExtras) -> Unit) {
        val trackerExtras = pet.getNotNullTrackerExtras()
        onTrackerExtraUpdate(trackerExtras)
        Observable.just(0)
            .observeOnIo()
            .subscribe({
                cacheLocationFromExtras(pet.tid, trackerExtras)
                if (pet is PetRecord) {
                    userDao.updateTrackerExtras(user.id, pet.tid, pet.trackerExtras)
                } else {
                    userDao.updateInviteePetExtras(user.id, pet.pid, pet.trackerExtras)
                }
            }, {

            })
    }

    /**
     * GPS, speaker and light are handled on their own, so one call may switch several. Enabling
     * stamps the current millis; disabling a running timer first reports the elapsed time, e.g.
     * timer 1_000 and clock 4_500 submit 3_500 ms, and only then resets it to 0.
     */
    override fun setLiveTrackEnabled(user: UserRecord, pet: BasePetRecord, liveTrackSwitch: LiveTrackSwitch, enabled: Boolean) {
        if (liveTrackSwitch.gps) {
            // Only the GPS-off path also counts a finished live check and posts LiveCheckFinishMsg
            // for the pet's pid.
            if (!enabled && pet.gpsLiveCheckTimer != 0L) {
                (App.instance.walkGuideDataRepository).liveCheckCount++
                EventBus.getDefault().post(LiveCheckFinishMsg(pet.pid))
                submitTimingRecordByName("ts_gps", System.currentTimeMillis() - pet.gpsLiveCheckTimer)
            }
            pet.gpsLiveCheckTimer = if (enabled) {
                // Turning GPS on also clears the open-by-cache flag on the pet.
                System.currentTimeMillis().also { pet.setOpenByCache(false) }
            } else {
                0L
            }
            if (!enabled) {
                // Skipped when the pet has no extras.
                pet.getTrackerExtras()?.cleanGpsSearchStatus()
            }
        }
        if (liveTrackSwitch.speaker) {
            if (!enabled && pet.speakerLiveCheckTimer != 0L) {
                submitTimingRecordByName("ts_speak", System.currentTimeMillis() - pet.speakerLiveCheckTimer)
            }
            pet.speakerLiveCheckTimer = if (enabled) {
                System.currentTimeMillis()
            } else {
                0L
            }
            // For TR3 trackers the close-check timer is reset on both enable and disable.
            if (pet.isTr3Tracker()) {
                pet.getTrackerExtras()?.bleSpeakerCloseCheckTimer = 0L
            }
            if (!enabled)
                pet.setBleSpeakerLive(false)
        }
        if (liveTrackSwitch.light) {
            if (!enabled && pet.lightLiveCheckTimer != 0L) {
                submitTimingRecordByName("ts_light", System.currentTimeMillis() - pet.lightLiveCheckTimer)
            }
            pet.lightLiveCheckTimer = if (enabled) {
                System.currentTimeMillis()
            } else {
                0L
            }
            if (pet.isTr3Tracker()) {
                pet.getTrackerExtras()?.bleLightCloseCheckTimer = 0L
            }
            if (!enabled)
                pet.setBleLightLive(false)
        }

        // All three timers are persisted, including those this call left unchanged.
        updateLiveCheckTimer(user, pet)
    }

    /**
     * Runs on an IO thread and writes the pet's current three timer values; owned pets are keyed
     * by tid, invitee pets by pid, and errors are dropped.
     */
    override fun updateLiveCheckTimer(user: UserRecord, pet: BasePetRecord) {
        Observable.just(0)
            .observeOnIo()
            .subscribe({
                if (pet is PetRecord) {
                    userDao.updateTrackerTimers(user.id, pet.tid, pet.gpsLiveCheckTimer, pet.speakerLiveCheckTimer, pet.lightLiveCheckTimer)
                } else {
                    userDao.updateInviteePetTimers(user.id, pet.pid, pet.gpsLiveCheckTimer, pet.speakerLiveCheckTimer, pet.lightLiveCheckTimer)
                }
            }, {

            })
    }

    override fun getDeviceUpdateStatus(user: UserRecord): DeviceUpdateStatus? {
        return securelyDataHolder.getObject(KEY_DEVICE_UPDATE_STATUS + user.uid, DeviceUpdateStatus::class.java)
    }

    /**
     * A null status is passed to the store as is under the same per-user key.
     */
    override fun saveDeviceUpdateStatus(user: UserRecord, status: DeviceUpdateStatus?) {
        securelyDataHolder.put(KEY_DEVICE_UPDATE_STATUS + user.uid, status)
    }

    override fun getBindingData(): BindingData {
        return bindingData
    }

    /**
     * Memory and store are updated together so the next restore in init returns this value.
     */
    override fun setBindingData(value: BindingData) {
        bindingData = value
        securelyDataHolder.put(KEY_BINDING_IDENTIFY, value)
    }

    /**
     * Only the data usage value is written, in memory and then in the database on the caller's
     * thread.
     */
    override fun setTrackerLastOnline(user: UserRecord, tracker: TrackerRecord, dataUsage: Long) {
        tracker.dataUsage = dataUsage
        userDao.updateTrackerDataUsage(user.id, tracker.tid, dataUsage)
    }

    /**
     * Deferred: the row is written only on subscription, then true is emitted.
     */
    override fun updateTrackerState(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> {
        return Observable.fromCallable {
            userDao.updateTrackerState(tracker)
            true
        }.subscribeOnIo()
    }

    /**
     * Looks up by the tracker's pid; when no row exists the Observable completes without emitting.
     */
    override fun getResetData(user: UserRecord, tracker: TrackerRecord): Observable<ResetDataRecord> {
        return Observable.create<ResetDataRecord> {
            val resetData = userDao.getResetData(user.id, tracker.pid)
            if (resetData != null) {
                it.onNext(resetData)
            }
            it.onComplete()
        }.subscribeOnIo()
    }

    /**
     * Inserts at once on the caller's thread, recording the current millis next to the given
     * location time.
     */
    override fun createResetData(user: UserRecord, tracker: TrackerRecord, locationTime: Long): ResetDataRecord {
        return ResetDataRecord(user.id, tracker.pid, System.currentTimeMillis(), locationTime)
            .also {
                userDao.insertResetData(it)
            }
    }

    /**
     * Despite the name, it stores the version string on the record and in its row.
     */
    override fun setTrackerName(user: UserRecord, tracker: TrackerRecord, version: String) {
        tracker.version = version
        userDao.updateTrackerVersion(user.id, tracker.tid, version)
    }

    /**
     * The record changes at once and is marked as having queried saving mode; the database write
     * waits for subscription.
     */
    override fun setTrackerActive(user: UserRecord, tracker: TrackerRecord, active: Boolean): Observable<Boolean> {
        tracker.setSavingMode(active)
        tracker.isHasQuerySavingMode = true
        return Observable.fromCallable {
            userDao.updateTrackerSavingMode(user.id, tracker.tid, active)
            true
        }.subscribeOnIo()
    }

    /**
     * Declared as Nothing: any call throws through throwNotImplemented and never returns.
     */
    override fun setTrackerAlias(
        user: UserRecord,
        tid: Long,
        value: String?
    ): Nothing = throwNotImplemented()

    override fun queryTrackLog(
        user: UserRecord,
        tid: Long,
        hourUnix: Long,
        startAt: Int,
        stopStartAt: Int,
        startAddress: String?
    ): Nothing = throwNotImplemented()

    override fun removeTracker(
        user: UserRecord,
        tid: Long,
        sn: String?
    ): Nothing = throwNotImplemented()

    /**
     * Only the database row changes; the in-memory tracker record is left as it is.
     */
    override fun switchTrackerMode(
        user: UserRecord,
        tracker: TrackerRecord,
        savingMode: Boolean
    ): Observable<Boolean> {
        return Observable.fromCallable {
            userDao.updateTrackerSavingState(tracker.tid, user.id, savingMode)
            true
        }.subscribeOnIo()
    }

    override fun renameTracker(
        user: UserRecord,
        tid: Long,
        name: String?
    ): Observable<Boolean> = throwNotImplemented()

    override fun confirmTrackerVersion(
        user: UserRecord,
        tracker: TrackerRecord,
        newVersion: TrackerVersion
    ): Nothing = throwNotImplemented()

    override fun isTrackerOnline(
        user: UserRecord,
        tracker: TrackerRecord
    ): Nothing = throwNotImplemented()

    override fun deleteAudio(
        user: UserRecord,
        pet: BasePetRecord,
        audio: AudioData
    ): Nothing = throwNotImplemented()

    override fun bindPetTracker(
        user: UserRecord,
        pet: BasePetRecord,
        tid: Long
    ): Nothing = throwNotImplemented()

    override fun sendAudio(
        user: UserRecord,
        tracker: TrackerRecord,
        audio: AudioData
    ): Nothing = throwNotImplemented()

    override fun requestLiveTrackSwitch(user: UserRecord, pet: BasePetRecord, liveTrackSwitch: LiveTrackSwitch): Nothing = throwNotImplemented()

    override fun setLiveTrackSwitch(user: UserRecord, pet: BasePetRecord, liveTrackSwitch: LiveTrackSwitch): Nothing = throwNotImplemented()

    override fun fetchTrackerVersion(user: UserRecord, tracker: TrackerRecord, confirm: Boolean): Nothing = throwNotImplemented()

    override fun getPetLocations(user: UserRecord, pet: List<PetRecord>): Observable<List<LocationCache>> = throwNotImplemented()

    fun isTrackerBound(user: UserRecord, tracker: TrackerRecord): Nothing = throwNotImplemented()

    override fun uploadAudio(
        user: UserRecord,
        tracker: TrackerRecord,
        audio: AudioData
    ): Nothing = throwNotImplemented()

    override fun deleteTracker(
        user: UserRecord,
        tid: Long
    ): Nothing = throwNotImplemented()

    override fun getTrackerVersion(
        user: UserRecord,
        tracker: TrackerRecord
    ): Nothing = throwNotImplemented()

    fun queryTrackerLocation(
        user: UserRecord,
        tid: Long,
        tracker: TrackerRecord,
        retry: Boolean
    ): Nothing = throwNotImplemented()

    override fun fetchWifiList(
        user: UserRecord,
        tid: Long,
        mac: String?
    ): Nothing = throwNotImplemented()

    override fun fetchWifiRecords(user: UserRecord, action: Long, count: Int, trackedName: String?): Nothing = throwNotImplemented()

    fun getAudioList(
        user: UserRecord,
        pet: BasePetRecord
    ): Nothing = throwNotImplemented()

    override fun getTrackerOwner(
        user: UserRecord,
        identity: String
    ): Nothing = throwNotImplemented()

    override fun getTrackerCount(user: UserRecord): Nothing = throwNotImplemented()

    override fun getTrackerType(
        user: UserRecord,
        identity: String
    ): Nothing = throwNotImplemented()

    override fun resetTracker(user: UserRecord, tid: Long, imei: String?): Nothing = throwNotImplemented()

    override fun getLocationCache(user: UserRecord, pet: BasePetRecord): Nothing = throwNotImplemented()

    override fun isTrackerActive(user: UserRecord, tracker: TrackerRecord): Nothing = throwNotImplemented()

    override fun uploadWifiData(user: UserRecord, tid: Long, wifis: List<Pair<WifiData, ILatLng>>): Nothing = throwNotImplemented()

    /**
     * The record's latest version is set at once. On subscription a version-info row holding the
     * full JSON is inserted; a failure there is logged and does not stop the latest-version
     * update, which always runs before true is emitted.
     */
    override fun checkTrackerVersion(user: UserRecord, tracker: TrackerRecord, version: TrackerVersion): Observable<Boolean> {
        tracker.latestVersion = version
        return Observable.fromCallable {
            try {
                val versionInfo = TrackerVersionInfoRecord()
                versionInfo.version = version.version
                versionInfo.tid = tracker.tid
                versionInfo.versionId = version.id
                versionInfo.model = version.model
                versionInfo.versionText = GsonsHolder.gson.toJson(version)
                userDao.insertTrackerVersionInfo(versionInfo)
            } catch (e: Throwable) {
                AppLog.errorTagged("saveTrackerLastestVersion", AppLog.getStackTrace(e))
            }
            userDao.updateTrackerLatestVersion(version, user.id, tracker.tid)
            true
        }.subscribeOnIo()
    }

    /**
     * Copies capability flags from the cache into the pet's extras unconditionally; the
     * state-based fields below change only when a state is present.
     */
    override fun saveLocationCache(user: UserRecord, pet: BasePetRecord, cache: LocationCache): Observable<Boolean> {
        pet.isHasLocationCache = true
        val extras = pet.getNotNullTrackerExtras()
        extras.isPawfitVoice = cache.isPawfitVoice
        extras.isUseMp3 = cache.isUseMp3
        extras.isBluetooth = cache.isBluetooth
        extras.model = cache.model
        extras.wifiList = cache.wifiList
        extras.isWifi = cache.isWifi
        extras.isPremium = cache.isPremium
        extras.isDogWalk = cache.isDogwalk
        extras.isBluetoothFirst = cache.isBluetoothFirst
        // Only owned pets have a tracker record whose version is updated; a null cache version
        // leaves it unchanged.
        if (pet is PetRecord) {
            cache.version?.let { pet.tracker?.version = it }
        }
        val state = cache.state
        if (state != null) {
            // The value parses into an (id, time) pair that is applied only when there is no
            // expiry yet or the time is newer, e.g. expiry 100 and time 150 applies it while 90
            // does not. Parse failures are logged and skipped.
            if (!state.companionUserTime.isNullOrEmpty()) {
                try {
                    val pair = parseLongPair(state.companionUserTime)
                    if (pair != null) {
                        val id = pair.first
                        val time = pair.second
                        val expireTime = pet.getTrackerExtras()?.companionUserExpireTime
                        if (expireTime == null || time > expireTime) {
                            pet.getTrackerExtras()?.setCompanionUserWithExpireTime(id, time)
                        }
                    }
                } catch (e: Throwable) {
                    AppLog.error(AppLog.getStackTrace(e))
                }
            }
            extras.networkType = state.networkType
            extras.power = state.power
            extras.signal = state.signal
            val location = state.location
            if (location != null) {
                val lastBluetoothLocation = extras.getLastBluetoothLocation()
                // Kept in millis and never moved back: a location at 1_700 s gives 1_700_000,
                // which loses to a stored 1_800_000.
                extras.setLastRealLocationTime(
                    max(
                        location.utcDateTime * 1000, extras.getLastRealLocationTime()
                    )
                )
                // Clamps the location time in seconds to the device clock, e.g. location 2_000
                // with clock 1_990 gives 1_990.
                val now = min(location.utcDateTime, System.currentTimeMillis() / 1000)
                AppLog.debug("lastBluetoothLocation second = " + lastBluetoothLocation?.utcUpdateTime + "\uff0c cache second == " + now * 1000)
                // A Bluetooth location newer than the cached one takes precedence
                if (lastBluetoothLocation != null && lastBluetoothLocation.utcUpdateTime > now * 1000) {
                    // The comparison is in millis, while setLocation takes seconds, hence the
                    // division.
                    extras.setLocation(
                        lastBluetoothLocation.latLng,
                        lastBluetoothLocation.accuracy,
                        lastBluetoothLocation.utcUpdateTime / 1000,
                        true
                    )
                    extras.setBluetoothLocation(true)
                    // True when the location just set is older than refreshInterval seconds,
                    // measured against the current millis.
                    extras.isNeedBluetoothLocate = System.currentTimeMillis() - extras.utcDateSecond * 1000 > TypeConst.refreshInterval * 1000L
                } else {
                    extras.setBluetoothLocation(false)
                    // The server location is applied only when it is not older than the current
                    // one, equal times included; the Wi-Fi access point is then reset and, for TR3
                    // or above, set from the SSID and the first reported MAC.
                    if (now >= extras.utcDateSecond) {
                        extras.setLocation(
                            location.latitude,
                            location.longitude,
                            location.accuracy,
                            now,
                            true)
                        extras.clearWifiAccessPoint()
                        if (extras.isTR3OrAbove) {
                            val mac = cache.ssid
                            val wifi = cache.state?.location?.lbsInfo?.wifiAccessPoints?.firstOrNull()?.macAddress
                            extras.setWifiAccessPoint(mac, wifi)
                        }
                    }
                    // The age check reads utcDateSecond after any update above; 1800000 ms is 30
                    // minutes.
                    if (extras.isBluetooth && (location.accuracy >= 10.2 || System.currentTimeMillis() - extras.utcDateSecond * 1000 > 1800000L)) {
                        extras.setTempLocationWithNeedBluetooth(null)
                    }
                }
                // An accuracy approximately equal to 10.2 forces "LBS"; any other accuracy takes
                // the location's own status.
                if (location.accuracy.approxEquals(10.2)) {
                    extras.geoStatus = "LBS"
                } else {
                    extras.geoStatus = location.geoStatus
                }
                extras.setNorthLatitude(location.isNorthLatitude)
                extras.setEastLongitude(location.isEastLongitude)
                extras.isNeedAGpsReply = location.isNeedAGpsReply
            } else {
                // With no location in the state, the last persisted location for this tid is
                // reused. Failing that, the device's own location is used with time -1. In both
                // cases it is stored as a cache location and no change event fires.
                val lastlocation = locationCache[pet.tid]
                if (lastlocation != null) {
                    // The stored update time is in millis, so it is divided down to seconds here.
                    extras.setLocation(
                        lastlocation.latLng,
                        lastlocation.accuracy,
                        lastlocation.utcUpdateTime / 1000L,
                        true,
                        false)
                } else {
                    app.deviceLocation?.let { latLng ->
                        extras.setLocation(
                            latLng.latLng,
                            latLng.accuracy.toDouble(), -1,
                            true,
                            false)
                    }
                }
                // Runs in this branch whatever location was chosen above, so the access point is
                // always refreshed.
                extras.clearWifiAccessPoint()
                if (extras.isTR3OrAbove) {
                    val mac = cache.ssid
                    val wifi = cache.state?.location?.lbsInfo?.wifiAccessPoints?.firstOrNull()?.macAddress
                    extras.setWifiAccessPoint(mac, wifi)
                }
            }
            // Set last, after all location handling, so the extras are marked as fresh data rather
            // than cached data.
            extras.isOnline = state.isOnline
            extras.isCache = false
        }
        val tid = pet.tid
        // Runs on the caller's thread whether or not a state was present, before the deferred
        // database write below.
        cacheLocationFromExtras(tid, extras)
        // Owned pets persist the whole tracker record; invitee pets persist only the extras by
        // pid. Both wait for subscription.
        return if (pet is PetRecord) {
            Observable.fromCallable {
                userDao.updateTracker(pet.tracker)
                true
            }.subscribeOnIo()
        } else {
            Observable.fromCallable {
                userDao.updateInviteePetExtras(user.id, pet.pid, pet.trackerExtras)
                true
            }.subscribeOnIo()
        }
    }

    /**
     * Always emits true. The request time is written only when the pet has a tracker; other
     * BasePetRecord kinds write nothing.
     */
    override fun saveTrackGpsOpenTime(user: UserRecord, pet: BasePetRecord): Observable<Boolean> {
        return Observable.just(true)
            .subscribeOnIo()
            .observeOnIo()
            .map { hasTracker ->
                if (pet is PetRecord) {
                    if (pet.hasTracker()) {
                        userDao.updateTrackerGpsRequestTime(user.id, pet.tid, pet.gpsRequestTime)
                    }
                } else if (pet is InviteePetRecord) {
                    if(pet.hasTracker()) {
                        userDao.updateInviteePetGpsRequestTime(user.id, pet.pid, pet.gpsRequestTime)
                    }
                }
                hasTracker
            }
    }

    override fun reportWifiLocation(user: UserRecord, pid: Long, wifiData: WifiData, location: DeviceLocation?): Nothing = throwNotImplemented()

    /**
     * Reads the stored usage on an IO thread and pairs it with the tracker's tid.
     */
    override fun queryDataUsage(user: UserRecord, tracker: TrackerRecord): Observable<DataUsage> {
        return Observable.fromCallable {
            userDao.getTrackerDataUsage(user.id, tracker.tid)
        }
            .subscribeOnIo()
            .map { DataUsage(tracker.tid, it) }
    }

    /**
     * A placeholder version completes at once with no writes. Otherwise, on subscription, each
     * tracker's ignore version is set in memory and the rows are updated in one call; the tid set
     * collapses duplicates.
     */
    override fun upgradeTrackers(user: UserRecord, trackers: List<TrackerRecord>, version: TrackerVersion): Observable<Unit> {
        if (version.isPlaceholder()) {
            return Observable.empty()
        }
        return Observable.fromCallable {
            trackers.forEach { tracker ->
                tracker.lastIgnoreVersion = version.getVersionOrEmpty()
            }
            userDao.updateTrackerIgnoreVersion(user.id, trackers.map { it.tid }.toSet(), version.getVersionOrEmpty())
        }.subscribeOnIo()
    }

    /**
     * This and each override after it declares a return type but throws through
     * throwNotImplemented when called.
     */
    override fun countTrackersByImei(user: UserRecord, identity: String): Observable<Long> = throwNotImplemented()

    override fun transferPawfitAudio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): Observable<UploadAudioResp> = throwNotImplemented()

    override fun queryLocationCache(user: UserRecord, pet: BasePetRecord): Observable<LocationCache> = throwNotImplemented()

    override fun queryCurrentVersion(user: UserRecord, tracker: TrackerRecord, inRegister: Boolean): Observable<TrackerVersion> = throwNotImplemented()

    override fun setPowerSave(user: UserRecord, tracker: TrackerRecord, isSavingMode: Boolean): Observable<Boolean> = throwNotImplemented()

    override fun saveTrackerExtras(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> = throwNotImplemented()

    override fun clearPetTracker(user: UserRecord, pet: BasePetRecord) = throwNotImplemented()

    override fun openBlueTooth(user: UserRecord, pet: BasePetRecord, token: Long): Observable<Boolean> = throwNotImplemented()

    override fun queryLocationCacheList(user: UserRecord, pets: List<PetRecord>): Observable<List<LocationCache>> = throwNotImplemented()

    override fun deletePawfitAudio(user: UserRecord, tracker: TrackerRecord, audio: AudioData): Observable<Boolean> = throwNotImplemented()

    override fun hasTracker(user: UserRecord, pet: BasePetRecord): Observable<Boolean> = throwNotImplemented()

    override fun queryPawfitAudio(user: UserRecord, pet: BasePetRecord): Observable<List<AudioData>> = throwNotImplemented()

    override fun transferTTSAudio(user: UserRecord, tid: Long, tracker: TrackerRecord, inRegister: Boolean): Observable<Long> = throwNotImplemented()

    override fun loadTrackerExtras(user: UserRecord, pet: BasePetRecord, onTrackerExtraUpdate: (TrackerExtras) -> Unit) = throwNotImplemented()

    override fun queryPowerMode(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> = throwNotImplemented()

    override fun queryLatestVersion(user: UserRecord, tracker: TrackerRecord): Observable<TrackerVersion> = throwNotImplemented()

    override fun resetDataUsage(user: UserRecord, tracker: TrackerRecord): Observable<Boolean> = throwNotImplemented()

    override fun queryRemainingIDAudioQuota(user: UserRecord): Observable<Int> = throwNotImplemented()

    override fun getDataUsage(user: UserRecord, tracker: TrackerRecord): Observable<DataUsage> = throwNotImplemented()

    override fun queryPowerLevel(user: UserRecord, identity: String): Observable<Long> = throwNotImplemented()
}
