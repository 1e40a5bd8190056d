/*
 * Decides, on each call to checkUpdate, whether to publish pending tracker check pairs or to fall
 * through to checkUpdateSuccess, which turns stored upgrade results into release-note popups.
 * checkUpdate reads a stored timestamp, the live state of the user's pets and the pending pair
 * list from the repositories. When it publishes pairs, it writes a new timestamp and clears the
 * pending list. checkUpdateSuccess consumes the stored success list and records each tracker model
 * and version it emits, so a popup is offered once per model and version.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.P3UpgradeSuccessManager
import com.rallavex.pawfit.ext.buildReleaseNotes
import com.rallavex.pawfit.ext.findTrackerByTid
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getTrackerModel
import com.rallavex.pawfit.ext.isAnyLiveActive
import com.rallavex.pawfit.mvp.model.jsonbean.VersionSuccessInfo
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import kotlinx.coroutines.launch
import java.util.LinkedList
import kotlin.math.abs

class DeviceUpdateCheckProfileViewModel(private val recordDataRepository: RecordDataRepository, private val p3TrackerRepository: P3TrackerRepository) : ViewModel() {

    /**
     * JvmName renames the generated getter so it does not clash with the explicit getCheckPairs()
     * below; successInfos uses the same approach.
     */
    @get:JvmName("checkPairsValue") val checkPairs = NoLiveData<LinkedList<Pair<Long, Long>>>()
    @get:JvmName("successInfosValue") val successInfos = NoLiveData<List<VersionSuccessInfo>>()

    /**
     * Resolved on first use and then kept for the life of this ViewModel, so later user changes
     * are not seen here.
     */
    private val user by lazy {
        currentUser
    }

    /**
     * Every early exit runs checkUpdateSuccess instead; only the path that publishes pairs skips
     * it.
     */
    fun checkUpdate(){
        viewModelScope.launch {
            // 距上次记录不足一天，只检查升级结果
            if (abs(System.currentTimeMillis() - recordDataRepository.getUserId2()) < 86400000L) {
                checkUpdateSuccess()
                return@launch
            }
            if (user.pets.any { it.isAnyLiveActive() }) {
                checkUpdateSuccess()
                return@launch
            }
            // Each pair is used as (pet id, tracker id): first is looked up as a pet, second is
            // compared with that pet's tid.
            val pairs = p3TrackerRepository.getPendingLocations()
            if (pairs.isEmpty()){
                checkUpdateSuccess()
                return@launch
            }
            // Pairs for unknown pets are dropped; a pet whose tid still matches must have
            // trackerExtras; a pet whose tid differs is kept.
            val filter = LinkedList(pairs.filter {
                val pet = user.getPetsById(it.first) ?: return@filter false
                if (pet.tid == it.second){
                    // 设备匹配时需要有追踪器扩展信息
                    return@filter pet.trackerExtras != null
                }
                return@filter true
            })
            if (filter.isEmpty()){
                checkUpdateSuccess()
                return@launch
            }
            // The stored time is written and the pending list cleared only after publishing, so an
            // empty or filtered-out list is kept for a later call.
            checkPairs.setValue(filter)
            recordDataRepository.setLastLoginTime(System.currentTimeMillis())
            p3TrackerRepository.clearPendingLocations()
        }
    }

    /**
     * Builds one VersionSuccessInfo per successful upgrade that has a known tracker, a parsed
     * version that wants a popup, non-empty release notes and no earlier popup for its model and
     * version.
     */
    fun checkUpdateSuccess(){
        viewModelScope.launch {
            val list = p3TrackerRepository.queryUserVersionSuccessList(user)
            AppLog.debugTagged(::checkUpdateSuccess.name, "list = ${list.joinToString()}")
            // The stored list is deleted before filtering, so entries that yield no popup are also
            // consumed and not retried.
            p3TrackerRepository.deleteUserVersionSuccessList(user)
            if (list.isEmpty()) return@launch
            val versionSuccessInfoList = list.mapNotNull {
                val tracker = if (it.isSuccess()) user.findTrackerByTid(it.tid) else null
                tracker?.let { info ->
                    val version = P3UpgradeSuccessManager.parseVersion(it.versionInfo)
                    if (it.isSuccess() && version != null && version.hasPopup()) {
                        // Any failure while building notes becomes null, and that entry is
                        // skipped.
                        val releaseNote = try {
                            buildReleaseNotes(version, false)
                        } catch (e: Throwable) {
                            null
                        }
                        if (!releaseNote.isNullOrEmpty()) {
                            val model = tracker.getTrackerModel()
                            val versionStr = version.getVersion()
                            // The popup record is inserted before the entry is returned, so a
                            // later result for the same model and version is skipped.
                            if (!p3TrackerRepository.queryTrackerVersionHasPopup(model, versionStr)) {
                                p3TrackerRepository.insertTrackerVersionHasPopup(
                                    model,
                                    versionStr
                                )
                                VersionSuccessInfo(tracker, version, releaseNote)

                            } else null
                        } else null
                    } else null
                }
            }
            // Observers are notified only when at least one entry survives.
            if (versionSuccessInfoList.isNotEmpty()) {
                AppLog.debugTagged(
                    ::checkUpdateSuccess.name,
                    "versionSuccessInfoList = ${versionSuccessInfoList.joinToString()}"
                )
                successInfos.setValue(versionSuccessInfoList)
            }
        }
    }

    fun getCheckPairs() = checkPairs

    fun getSuccessInfos() = successInfos
}
