/*
 * Switches a tracker's long-battery and power-save modes on or off and reads back its current
 * power mode, reporting outcomes through error and success LiveData tagged with the companion
 * constants. Each setter launches a coroutine in viewModelScope, sets isSaving, and hands waitJob
 * an anonymous WaitJob. That job's onSend issues the request, and its onListen suspends until a
 * matching broadcast arrives. When waitJob yields null, a queryPowerMode call decides the result
 * by comparing the reported mode with the requested one.
 */
package com.rallavex.pawfit.mvp.viewmodel

import kotlin.coroutines.resume
import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.broadcast.LongBatteryModeBroadcast
import com.rallavex.pawfit.broadcast.SavingModeBroadcast
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.common.base.waitJob
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PowerSaveModeViewModel(
    private val trackerDataRepository: TrackDataRepository,
    private val p3TrackerRepository: P3TrackerRepository
) : TagStatusNoLiveViewModel() {

    companion object {
        const val TAG = "PowerSaveModeViewModel"
        const val TAG_SET_POWER_SAVE_ERROR = "SetPowerSaveError"
        const val TAG_SET_POWER_SAVE_SUCCESS = "SetPowerSaveSuccess"
        const val TAG_SET_LONG_BATTERY_ERROR = "SetLongBatteryError"
        const val TAG_SET_LONG_BATTERY_SUCCESS = "SetLongBatterySuccess"
    }

    /**
     * Resolved from currentUser on first access and then reused for every later request made by
     * this instance.
     */
    private val user: UserRecord by lazy { currentUser }
    /**
     * True from the start of a set call until its result is known, and only this class writes it.
     * Overlapping calls share the flag, so the first one to finish clears it.
     */
    var isSaving: Boolean = false
        private set

    /**
     * Delivers the reported mode with a null error on success, or false plus the error on failure;
     * the callback runs inside the launched coroutine.
     */
    fun queryPowerMode(tracker: TrackerRecord, callback: (Boolean, Throwable?) -> Unit) {
        viewModelScope.launch {
            val result = trackerDataRepository.queryPowerMode(user, tracker).toSuspendRequest()
            if (result is HttpResponse.Content) {
                callback.invoke(result.value, null)
            } else if (result is HttpResponse.Error) {
                callback.invoke(false, result.error)
            }
        }
    }

    /**
     * @param enable 是否开启长待机模式，true = 开启，false = 关闭
     * @param syncFlag 是否同步推送，[syncFlag] = true 则表示推送开启才自动返回，[syncFlag] = false 则表示接口返回成功也自动返回
     * */
    fun setLongBattery(
        tracker: TrackerRecord,
        enable: Boolean,
        syncFlag: Boolean,
        broadcast: LongBatteryModeBroadcast,
    ) {
        viewModelScope.launch {
            isSaving = true
            val timeMill = System.currentTimeMillis()
            // Holds the send and listen halves for waitJob; its methods capture tracker, enable,
            // syncFlag, broadcast and timeMill from this call.
            val job = object : WaitJob<HttpResponse<Boolean>>() {

                // Reports syncFlag unchanged; the same value also decides whether onSend returns
                // the response or waits a locate interval.
                override fun isDone(): Boolean {
                    return syncFlag
                }

                override suspend fun onListen(): HttpResponse<Boolean> {
                    return suspendCancellableCoroutine {
                        val trueContinuation = ContinuationWrapper(it)
                        // Only a broadcast for this tracker's tid whose isEnable equals the
                        // requested state resumes the coroutine; any other broadcast is ignored
                        // and the listener stays installed.
                        broadcast.listener = {
                            if (it.trackId == tracker.tid && it.isEnable == enable) {
                                trueContinuation.resume(HttpResponse.Content(true))
                            }
                        }
                    }
                }

                // Clears the listener after the base wait returns, so later broadcasts no longer
                // reach this finished job.
                override suspend fun await() {
                    super.await()
                    broadcast.listener = null
                }

                // Sends the request through suspendRetryScope, then pads the elapsed time since
                // launch up to 400ms. For example, 150ms elapsed gives a 250ms pause.
                override suspend fun onSend(): HttpResponse<Boolean>? {
                    return suspendRetryScope {
                        p3TrackerRepository.setLongBatteryMode(
                            user,
                            tracker,
                            enable
                        )
                    }.also {
                        //最长延迟400ms
                        val delay =
                            (400 - (System.currentTimeMillis() - timeMill)).coerceAtLeast(0)
                                .coerceAtMost(400)
                        // Pauses of 100ms or less are skipped, so 350ms elapsed (50ms left)
                        // continues at once.
                        if (delay > 100L) {
                            delay(delay)
                        }
                        // The error is posted here and returned unchanged, so it becomes the
                        // result instead of null.
                        if (it is HttpResponse.Error) {
                            errorLiveData.setValue(TagThrowable(TAG_SET_LONG_BATTERY_ERROR, it.error)
                            )
                            return it
                        }

                        //不需要等待则返回
                        if (syncFlag) return it

                        //等待一个定位间隔
                        val locateInterval =
                            Const.getLocateIntervalSeconds(tracker.trackerExtras.isTR3OrAbove()) * 1000L

                        // The interval comes from Const in seconds and is multiplied by 1000
                        // above, since delay takes milliseconds.
                        delay(locateInterval)
                        // Returning null after the wait makes the caller fall back to
                        // queryPowerMode below.
                        return null
                    }
                }
            }
            //等待mqtt推送或者延时调取查询接口，最后结果以查询为准
            val result = waitJob(job) ?: trackerDataRepository.queryPowerMode(user, tracker).toSuspendRequest().let {
                when (it) {
                    is HttpResponse.Content -> {
                        //日志记录下，[enable] 与 [it.value] 不一致是什么情况
                        AppLog.debugTagged(
                            TAG,
                            "enable = $enable,  response.value = ${it.value}"
                        )
                        // Success needs the reported mode to equal the requested one. For example,
                        // enable = true with value = false yields the timeout error.
                        if (enable == it.value) {
                            HttpResponse.Content(true)
                        } else {
                            HttpResponse.Error(MqttTimeOutException())
                        }
                    }
                    is HttpResponse.Error -> HttpResponse.Error<Boolean>(it.error)
                }
            }
            // Cleared before the outcome is posted, on both the error and the success path.
            isSaving = false
            if (result is HttpResponse.Error) {
                errorLiveData.setValue(TagThrowable(TAG_SET_LONG_BATTERY_ERROR, result.error))
            } else if (result is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(TAG_SET_LONG_BATTERY_SUCCESS))
            }
        }
    }

    /**
     * @param enable 是否开启省电模式，true = 开启，false = 关闭
     * @param syncFlag 是否同步推送，[syncFlag] = true 则表示推送开启才自动返回，[syncFlag] = false 则表示接口返回成功也自动返回
     * */
    fun setPowerSave(
        tracker: TrackerRecord,
        enable: Boolean,
        syncFlag: Boolean,
        broadcast: SavingModeBroadcast,
    ) {
        // Follows the same flow as setLongBattery, but sends through switchTrackerMode and posts
        // with the power-save tags.
        viewModelScope.launch {
            isSaving = true
            val timeMill = System.currentTimeMillis()
            val job = object : WaitJob<HttpResponse<Boolean>>() {

                override fun isDone(): Boolean {
                    return syncFlag
                }

                override suspend fun onListen(): HttpResponse<Boolean> {
                    return suspendCancellableCoroutine {
                        val trueContinuation = ContinuationWrapper(it)
                        // Uses the same matching rule as the long-battery listener: tid and
                        // isEnable must both agree before the wait resumes.
                        broadcast.setListener {
                            if (it.trackId == tracker.tid && it.isEnable == enable) {
                                trueContinuation.resume(HttpResponse.Content(true))
                            }
                        }
                    }
                }

                override suspend fun await() {
                    super.await()
                    // Removing the listener through setListener(null) detaches this job from the
                    // saving-mode broadcast once waiting ends.
                    broadcast.setListener(null)
                }

                // The request goes through toSuspendRequest rather than suspendRetryScope and
                // passes currentUser directly instead of the lazily cached user.
                override suspend fun onSend(): HttpResponse<Boolean>? {
                    return trackerDataRepository.switchTrackerMode(
                        currentUser,
                        tracker,
                        enable
                    )
                        .toSuspendRequest()
                        .also {
                            //最长延迟400ms
                            val delay =
                                (400 - (System.currentTimeMillis() - timeMill)).coerceAtLeast(0L)
                                    .coerceAtMost(400)
                            // Uses the same 400ms padding rule as the long-battery path; a
                            // remaining pause of 100ms or less is skipped.
                            if (delay > 100L) {
                                delay(delay)
                            }
                            if (it is HttpResponse.Error) {
                                errorLiveData.setValue(TagThrowable(TAG_SET_POWER_SAVE_ERROR, it.error)
                                )
                                return it
                            }

                            //不需要等待则返回
                            if (syncFlag) return it

                            // Seconds from Const are converted to milliseconds for delay; the
                            // TR3-or-above check picks which interval applies.
                            val locateInterval =
                                Const.getLocateIntervalSeconds(tracker.trackerExtras.isTR3OrAbove()) * 1000L

                            delay(locateInterval)
                            // Null hands the decision to the queryPowerMode fallback in the
                            // caller.
                            return null
                        }
                }
            }
            //等待mqtt推送或者延时调取查询接口，最后结果以查询为准
            val result = waitJob(job) ?: trackerDataRepository.queryPowerMode(user, tracker).toSuspendRequest().let {
                when (it) {
                    is HttpResponse.Content -> {
                        //日志记录下，[enable] 与 [it.value] 不一致是什么情况
                        AppLog.debugTagged(
                            TAG,
                            "enable = $enable,  response.value = ${it.value}"
                        )
                        // A mismatch, such as enable = false with value = true, is reported as
                        // MqttTimeOutException.
                        if (enable == it.value) {
                            HttpResponse.Content(true)
                        } else {
                            HttpResponse.Error(MqttTimeOutException())
                        }
                    }
                    is HttpResponse.Error -> HttpResponse.Error<Boolean>(it.error)
                }
            }
            // Reset here after every outcome, so the flag never stays true once the result is
            // known.
            isSaving = false
            if (result is HttpResponse.Error) {
                // Query and send errors alike are posted under TAG_SET_POWER_SAVE_ERROR.
                errorLiveData.setValue(TagThrowable(TAG_SET_POWER_SAVE_ERROR, result.error))
            } else if (result is HttpResponse.Content) {
                successLiveData.setValue(TagSuccess(TAG_SET_POWER_SAVE_SUCCESS))
            }
        }
    }

}
