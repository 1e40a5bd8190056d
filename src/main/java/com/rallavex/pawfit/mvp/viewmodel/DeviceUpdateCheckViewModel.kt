/*
 * Checks the current user's pet trackers for firmware updates and publishes the outcome through
 * two signals: `checkResult` and a tagged success value. `queryAllUpdate` launches in
 * `viewModelScope`. It asks for each tracker's installed version and cloud version at the same
 * time, and records the pets whose tracker is behind as pending locations. It then runs
 * `checkNeedPush`, which posts firmware notifications and stores the latest version seen for each
 * tracker, so the same version is not announced twice. `syncDeviceUpdateStatus` runs
 * synchronously: it trims a stored update status down to pets that still have trackers, or clears
 * it.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.NotificationUtils
import com.rallavex.pawfit.ext.compareVersionStrings
import com.rallavex.pawfit.ext.findPetByTid
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerVersionRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.ui.module.NotificationHandler
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import com.orhanobut.logger.Logger
import java.util.LinkedList
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The repositories are supplied through the constructor, and the success signal comes from the
 * `TagStatusNoLiveViewModel` base class.
 */
class DeviceUpdateCheckViewModel(
    private val recordDataRepository: RecordDataRepository,
    private val trackDataRepository: TrackDataRepository,
    private val p3TrackerRepository: P3TrackerRepository,

    ):TagStatusNoLiveViewModel() {

    companion object{
        const val TAG = "DeviceUpdateCheckViewModel"
        /**
         * Every completion path of `queryAllUpdate`, including failure, emits a `TagSuccess` with
         * this tag, so observers can treat it as "check finished".
         */
        const val CHECK_TRACKER_LIST_UPDATE_SUCCESS = "CheckTrackerListUpdateSuccess"

    }
    /**
     * The user is resolved on first access and then kept for the life of the view model.
     */
    private val user: UserRecord by lazy { currentUser }

    /**
     * Receives `Unit` only when at least one pet was added to the pending locations.
     */
    val checkResult = NoLiveData<Unit>()

    /**
     * Drops pets whose tracker versions are unknown, and drops trackers whose latest version was
     * already recorded. It notifies for the rest (when asked to) and saves their records.
     */
    private suspend fun checkNeedPush(
        petList: List<PetRecord>,
        showNotification: Boolean
    ){
        if(!NotificationUtils.areNotificationsEnabled(null, "app_msg_channel")) return
        val trackerVersionList = p3TrackerRepository.queryUserVersionUpdateList(user)
        // Built from the stored records and keyed by `tid`. If a `tid` appears twice, `toMap`
        // keeps the later record.
        val cacheMap = trackerVersionList.asSequence()
            .map { it.tid to it }
            .toMap()
        val list = petList.asSequence()
            .mapNotNull { it ->
                it to (it.tracker ?: return@mapNotNull null)
            }.mapNotNull { (pet, tracker) ->
                val latestVersion = tracker.latestVersion?.version
                val version = tracker.version
                if(version.isNullOrBlank() || latestVersion.isNullOrBlank()) return@mapNotNull null
                // True when the latest version compares at least 1 above the installed version.
                // This flag decides only whether a notification is shown, not whether a record is
                // saved.
                val trackerLocalLastBiggerLatest = latestVersion.compareVersionStrings(version) >= 1

                // Skip trackers whose cached latest version is already up to date
                val haNewUpdate = cacheMap[tracker.tid]?.lastLatestVersion?.takeIf { it.isNotEmpty() }?.let {
                    // With a cached "1.2" and a latest "1.3", the result is true and the tracker
                    // is kept. If the latest equals the cached value, the result is false and the
                    // tracker is dropped. With no cached value the result is null, which also
                    // keeps the tracker.
                    latestVersion.compareVersionStrings(it) >= 1
                }
                if(haNewUpdate == false) return@mapNotNull null

                // Saving the latest version for this `tid` and `uid` is what makes the next run
                // skip that same version.
                val record = TrackerVersionRecord()
                record.tid = tracker.tid
                record.uid = user.id
                record.lastLatestVersion = latestVersion
                Triple(pet, record, trackerLocalLastBiggerLatest)
            }.toList()
        if(list.isEmpty()) return
        if(showNotification){
            list.forEach {
                if(it.third){
                    NotificationHandler.notifyFirmwareUpdate(it.first,it.second.lastLatestVersion)
                }
            }
        }
        // Records for up-to-date trackers are saved as well, so each of them is also skipped until
        // a newer latest version appears.
        p3TrackerRepository.insertUserVersionUpdateList(list.map { it.second })
    }

    fun queryAllUpdate(){
        viewModelScope.launch {
            try {
                AppLog.info("lastCheckDeviceUpdateTime = ${recordDataRepository.getUserId2()}")
                // 24 hours in milliseconds, which is 86,400,000.
                val interval = 24L * 60L * 60L * 1_000L
                val nearIntervalDetect =
                    abs(System.currentTimeMillis() - recordDataRepository.getUserId2()) < interval
                val petsWithTracker = user.pets
                    .filter {
                        it.hasTracker()
                    }
                val list = petsWithTracker
                    .mapToAwaitAll(capacity = 4) { pet ->
                            val tracker = pet.tracker ?: return@mapToAwaitAll null
                            // Within the interval only trackers without known versions are queried
                            if (nearIntervalDetect
                                && (!tracker.version.isNullOrBlank() && tracker.latestVersion != null)
                            ) {
                                return@mapToAwaitAll null
                            }
                            // Both requests start before either is awaited, so they run
                            // concurrently. A response that is not `Content` gives null.
                            val localVersion = async {
                                (trackDataRepository.fetchTrackerVersion(
                                    user = user,
                                    tracker = tracker,
                                    elog = false
                                ).toSuspendRequest() as? HttpResponse.Content)?.value
                            }
                            val cloudVersion = async {
                                (trackDataRepository.getTrackerVersion(user, tracker)
                                    .toSuspendRequest() as? HttpResponse.Content)
                                    ?.value
                            }
                            val local = localVersion.await()
                            val cloud = cloudVersion.await()
                            // A tracker is kept only when both versions are known and the
                            // installed version compares below the cloud version, for example 1.0
                            // against 1.1.
                            return@mapToAwaitAll if (local != null && cloud != null && local.compareTo(
                                    cloud
                                ) < 0
                            ) tracker else null
                        }
                    .filterNotNull()
                // Inside the window, the check finishes here: no pending locations are set and no
                // push check runs.
                if (nearIntervalDetect) {
                    getSuccessLiveData().value = TagSuccess(
                        tag = CHECK_TRACKER_LIST_UPDATE_SUCCESS
                    )
                    return@launch
                }
                val notifyHolder = LinkedList<Pair<Long, Long>>()
                list
                    .mapNotNull {
                        // Trackers that no longer match any of the user's pets are dropped.
                        user.findPetByTid(it.tid)
                    }
                    .mapTo(notifyHolder) { pet ->
                        pet.pid to pet.tid
                    }
                if (notifyHolder.isNotEmpty()) {
                    p3TrackerRepository.setPendingLocations(notifyHolder)
                    checkResult.value = Unit
                }
                try {
                    checkNeedPush(petsWithTracker,true)
                }catch (throwable: Throwable){
                    // A failed push check must not block the success signal
                }

                getSuccessLiveData().value = TagSuccess(
                    tag = CHECK_TRACKER_LIST_UPDATE_SUCCESS
                )
            }catch (throwable: Throwable){
                // Coroutine cancellation ends the launch without emitting the success signal.
                if(throwable is CancellationException) return@launch
                AppLog.errorTagged(TAG, AppLog.getStackTrace(throwable) )
                // Any other failure is logged and still emits the success signal, so waiting
                // observers are released.
                getSuccessLiveData().value = TagSuccess(
                    tag = CHECK_TRACKER_LIST_UPDATE_SUCCESS
                )
            }
        }
    }

    /**
     * Invokes `function` once on each path: with null when nothing is stored or the status was
     * cleared, otherwise with the trimmed status.
     */
    fun syncDeviceUpdateStatus(function: ((DeviceUpdateStatus?) -> Unit)?) {
        val currentUser = AppUser.getCurrentUser()
        val nullable =
            trackDataRepository.getDeviceUpdateStatus(currentUser!!)
        Logger.d("DeviceUpdateStatus :" + GsonsHolder.gson.toJson(nullable))
        if (nullable == null) {
            function?.invoke(null)
            return
        }
        // Keeps only pids that belong to the current user's pets that still have a tracker.
        val availablePidList = nullable.getPidArray().filter { pid ->
            val petsById = currentUser.getPetsById(
                pid!!
            )
            petsById != null && petsById.hasTracker()
        }.toTypedArray()
        // The status is cleared when the stored list is empty or when its first pid is no longer
        // the first available one. For example, with [5, 7], if pet 5 loses its tracker the
        // available list is [7]; since 5 ≠ 7, the status is cleared.
        if (nullable.getPidArray().isEmpty() || nullable
                .getPidArray()[0] != availablePidList.getOrNull(0)
        ) {
            trackDataRepository.saveDeviceUpdateStatus(currentUser, null)
            function?.invoke(null)
            return
        }
        // The trimmed list replaces the stored one before it is saved and returned.
        nullable.setPidArray(availablePidList)
        trackDataRepository.saveDeviceUpdateStatus(currentUser, nullable)
        function?.invoke(nullable)
    }

}
