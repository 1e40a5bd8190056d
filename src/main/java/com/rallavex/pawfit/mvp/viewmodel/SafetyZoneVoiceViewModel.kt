/*
 * Loads and changes a tracker's voice setting for a safe zone through the repository and reports
 * each outcome as a tagged event on the inherited successLiveData and errorLiveData, using the
 * companion tags. Loading reads the user's voice holder before and after the query to decide
 * whether to post an extra update tag. Updating compares the stored voice with the requested one,
 * treating null and 0 as no voice, and picks delete, add, update or no request. Both run in
 * viewModelScope, so pending work is cancelled when the ViewModel is cleared.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class SafetyZoneVoiceViewModel(
    private val repository: NeoSafetyZoneDataRepository
) : TagStatusNoLiveViewModel() {

    /**
     * Tags that observers match on; LIST_UPDATE, when sent, always comes just before LIST_SUCCESS.
     */
    companion object {
        const val LIST_SUCCESS = "ListSafetyZoneVoiceSuccess"
        const val LIST_UPDATE = "ListSafetyZoneVoiceUpdate"
        const val LIST_FAIL = "ListSafetyZoneVoiceFail"
        const val UPDATE_SUCCESS = "UpdateSafetyZoneVoiceSuccess"
        const val UPDATE_FAIL = "UpdateSafetyZoneVoiceFail"
    }

    /**
     * Resolved on first use and then kept, so every later call in this ViewModel works on that
     * same user record.
     */
    private val user: UserRecord by lazy { currentUser }

    /**
     * Maps a null id to 0, so a missing voice and a 0 voice compare as the same "no voice" value.
     */
    private val Long?.safeId: Long
        get() = this ?: 0L

    fun isVoiceEnabled(zone: SafeZoneRecord): Boolean =
        repository.hasSafetyZoneVoice(user, zone.sid)

    // The safe-zone screen's names for the members around them.
    fun hasLoadedVoices(zone: SafeZoneRecord): Boolean = isVoiceEnabled(zone)

    fun loadVoices(safeZone: SafeZoneRecord, tracker: TrackerRecord) =
        getSafetyZoneVoiceByTrackerId(safeZone, tracker)

    fun updateVoice(safeZone: SafeZoneRecord, tracker: TrackerRecord, voice: Long?) =
        updateSafetyZoneVoice(safeZone, tracker, voice)

    fun getSafetyZoneVoiceByTrackerId(safeZone: SafeZoneRecord, tracker: TrackerRecord) {
        // Taken before launching, so the minimum-display delay below counts the request's own
        // duration.
        val startApplyTime = System.currentTimeMillis()
        // Snapshot taken before the query, so a change made by the query can be detected
        // afterwards.
        val oldTracker = user.safetyZoneVoiceHolder.getVoice(safeZone.sid, tracker.tid)
        viewModelScope.launch {

            val result = suspendRequest {
                repository.querySafetyZoneVoice(user, safeZone.sid, false)
            }

            //刷新太快
            val delayTime =
                min(
                    max(startApplyTime + 300 - System.currentTimeMillis(), 0L),
                    300L
                )

            // Pads the load to about 300 ms. If the request took 120 ms, 180 ms is left and the
            // coroutine waits 180 ms. If it took 250 ms, only 50 ms is left, which is not over
            // 100, so there is no wait.
            if (delayTime > 100L) {
                delay(delayTime)
            }

            when (result) {
                is HttpResponse.Content -> {
                    val newTracker = user.safetyZoneVoiceHolder.getVoice(safeZone.sid, tracker.tid)
                    // A difference means the query changed this tracker's voice, so observers get
                    // LIST_UPDATE to refresh before LIST_SUCCESS.
                    if (newTracker != oldTracker) {
                        successLiveData.setValue(TagSuccess(LIST_UPDATE))
                    }
                    successLiveData.setValue(TagSuccess(LIST_SUCCESS))
                }

                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(LIST_FAIL, result.error))
                }
            }

        }
    }

    fun updateSafetyZoneVoice(safeZone: SafeZoneRecord, tracker: TrackerRecord, voice: Long?) {
        viewModelScope.launch {

            val result = suspendRequest {
                // Read inside the request block, so it reflects the holder at the moment the
                // coroutine runs.
                val oldVoice = user.safetyZoneVoiceHolder.getVoice(safeZone.sid, tracker.tid).safeId
                val newVoice = voice.safeId
                // An explicit voice equal to the stored one needs no request. A null voice skips
                // this check and goes on to the branches below.
                if (voice != null && oldVoice == voice) {
                    //没有改变数据无需网络请求
                    HttpResponse.Content(true)
                } else {
                    when {
                        oldVoice != 0L && newVoice == 0L -> {
                            //删除
                            repository.deleteSafetyZoneVoice(
                                user,
                                safeZone.sid,
                                tracker.tid,
                                tracker.sign
                            )
                        }

                        oldVoice == 0L && newVoice != 0L -> {
                            //新增
                            repository.addSafetyZoneVoice(
                                user,
                                safeZone.sid,
                                tracker.tid,
                                newVoice,
                                tracker.sign
                            )
                        }

                        // After the delete and add cases, this is reached only when both values
                        // are 0, for example a null voice with nothing stored, so no request is
                        // made.
                        oldVoice == 0L || newVoice == 0L -> {
                            HttpResponse.Content(true)
                        }

                        else -> {
                            //修改
                            repository.updateSafetyZoneVoice(
                                user,
                                safeZone.sid,
                                tracker.tid,
                                newVoice,
                                tracker.sign
                            )
                        }
                    }
                }
            }

            when (result) {
                is HttpResponse.Content -> {
                    // Any Content result counts as success, including the two local no-request
                    // results.
                    successLiveData.setValue(TagSuccess(UPDATE_SUCCESS))
                }

                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(UPDATE_FAIL, result.error))
                }
            }

        }
    }

}
