/*
 * Checks whether a pet's tracker is active and reports a TrackerActiveStatus, with an optional
 * error, through a callback. It can also wake the tracker over Bluetooth when the server status is
 * neither active nor offline. checkStatus gets its status from checkStatusAlwaysActive, pads the
 * wait to about 400 ms and stores active or last-active results in lastActiveStatus, which
 * popLastActiveStatus hands back once. checkStatusHandle queries the tracker repository, checks
 * Bluetooth through the main shower's checkBleHolder and calls wakeup. wakeup borrows a holder
 * from p3BleManager, requests online status and releases the holder; with deduplicate set,
 * pendingIdentities blocks overlapping wakeups for the same identity.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothNotOpenError
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerStatusOfflineError
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerStatusUnknownError
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * describe: 长续航 命令辅助类
 */
class LongBatteryCommandHelper(
    private val app: App,
    private val fragmentManager: FragmentManager,
    private val shower: LongBatteryCommandShower,
    /*是否对相同标识的蓝牙进行唤醒防抖*/
    private val deduplicate: Boolean = false,
) {

    companion object {
        /**
         * Tag used by every log call in this class.
         */
        const val TAG = "LongBatteryCommandHelper"

        /** [getErrorMessage] as the settings screens call it. */
        fun errorMessage(err: Throwable, checkBle: Boolean): String? = getErrorMessage(err, checkBle)

        /**
         * Returns null for BluetoothNotOpenError, so there is no message for that case. Offline
         * errors get tracker_offline when checkBle is true and command_sent_fail_because_offline
         * otherwise. Any other Throwable uses its getErrorMessage extension.
         */
        fun getErrorMessage(err: Throwable, checkBle: Boolean): String? {
            return if (err is BluetoothNotOpenError) {
                null
            } else if (err is TrackerStatusOfflineError) {
                if (checkBle) {
                    getString2(R.string.tracker_offline)
                } else {
                    getString2(R.string.command_sent_fail_because_offline)
                }
            } else err.getErrorMessage()
        }
    }

    /**
     * Lazy, so app.p3BleManager is first read when wakeup first needs it.
     */
    private val p3BleManager by lazy { app.p3BleManager }
    private val mutex = Mutex()

    /**
     * Cleared at the start of every checkStatus call and set only for StatusActive or
     * StatusLastActive; offline, unknown and error outcomes leave it null until
     * popLastActiveStatus reads it.
     */
    private var lastActiveStatus: TrackerActiveStatus? = null


    /**
     * 去重模式下正在唤醒的蓝牙标识
     */
    private val pendingIdentities = HashSet<String>()

    /**
     * 检查状态（包含展示loading以及隐藏loading）
     */
    private suspend fun checkStatusHandle(
        userRecord: UserRecord,
        petRecord: BasePetRecord,
        shower: LoadingShower? = null
    ): HttpResponse<TrackerActiveStatus> {
        // The parameter shadows the field, so loading is shown and hidden on the caller's shower,
        // while the Bluetooth check below always goes through this.shower.checkBleHolder.
        val shower = shower ?: this.shower
        shower.showLoading()
        val repository = app.p3TrackerRepository
        val start = System.currentTimeMillis()
        // start is taken before the request so hideLoadingDelay pads the whole call, network time
        // included, to about 400 ms.
        val response = suspendRequest { repository.getLastActiveStatus(userRecord, petRecord) }

        //结果为在线或者离线 则直接返回结果 否则判断蓝牙
        if (response is HttpResponse.Content) {
            // Active and offline are final answers. StatusLastActive, StatusUnknown and any other
            // response fall through to the Bluetooth wakeup path.
            if (response.value is TrackerActiveStatus.StatusActive || response.value is TrackerActiveStatus.StatusOffline) {
                hideLoadingDelay(start, shower)
                return response
            } else {
                //不做处理 需要根据本地蓝牙检测唤醒
            }
        } else if (response is HttpResponse.Error) {
            hideLoadingDelay(start, shower)
            return response
        }

        //如果蓝牙enable才进行后续处理
        val wasBleOpen = CheckBleHolder.isOpen()  //检查蓝牙是否打开 然后提示
        this.shower.checkBleHolder.check(getString2(R.string.turn_on_ble_to_wakeup), true)
        val isBleOpen = CheckBleHolder.isOpen()
        return if (isBleOpen) {
            // Example: wasBleOpen false and isBleOpen true gives true, and wakeup then waits 5 s
            // before applying for a holder.
            val wasBleOpenMayAddByUser = !wasBleOpen && isBleOpen  //是否是用户刚开启的蓝牙
            if (deduplicate) {
                //去重时在子协程中唤醒，返回原始结果
                coroutineScope {
                    launch {
                        wakeup(petRecord, wasBleOpenMayAddByUser)
                    }
                }
                hideLoadingDelay(start, shower)
                response
            } else {
                //不去重的话其实就是同步操作，开启后等待结果
                val wakeResult = wakeup(petRecord, wasBleOpenMayAddByUser)
                hideLoadingDelay(start, shower)
                if (wakeResult) {
                    HttpResponse.Content(TrackerActiveStatus.StatusActive())
                } else {
                    response
                }
            }
        } else {
            hideLoadingDelay(start, shower)
            // With Bluetooth still off, deduplicate mode returns the server response. The other
            // mode returns BluetoothNotOpenError, which getErrorMessage maps to no message.
            if (deduplicate) {
                //去重时返回原始结果
                response
            } else {
                //不去重时返回蓝牙未开启错误
                HttpResponse.Error(BluetoothNotOpenError())
            }
        }
    }

    /**
     * 不做任何检查，直接返回在线状态 StatusActive。
     */
    private suspend fun checkStatusAlwaysActive(
        userRecord: UserRecord,
        petRecord: BasePetRecord,
        shower: LoadingShower? = null
    ): HttpResponse<TrackerActiveStatus> {
        // Reads none of its parameters and calls neither the repository nor Bluetooth; every call
        // yields StatusActive.
        return HttpResponse.Content(TrackerActiveStatus.StatusActive())
    }

    private suspend fun hideLoadingDelay(start: Long, shower: LoadingShower) {
        // 补足到约 400ms 再隐藏 loading，剩余不足 100ms 时不等待
        val delayTime = (400 - (System.currentTimeMillis() - start)).coerceAtLeast(0L)
            .coerceAtMost(400L)
        if (delayTime > 100) delay(delayTime)
        shower.hideLoading()
    }

    /**
     * 标记查看此状态
     */
    private fun markLastActiveStatus(status: TrackerActiveStatus?) {
        // Only checkStatus calls this, passing null to clear or the status it has just received.
        lastActiveStatus = status
        AppLog.debugTagged(TAG, "markLastActiveStatus status = $status")
    }

    /**
     * [wasBleOpenMayAddByUser] 为true表示用户刚开启蓝牙，先等待5秒再唤醒
     * 唤醒
     * @return true 若蓝牙操作成功（onlineStatusResponse 的 Content）
     */
    private suspend fun wakeup(
        petRecord: BasePetRecord,
        wasBleOpenMayAddByUser: Boolean
    ): Boolean {
        AppLog.debugTagged(
            TAG,
            "isOpenByThisTime = $wasBleOpenMayAddByUser, needActive = ${CheckBleHolder.isOpen() && petRecord.isPetConnected()}"
        )
        // Gives up without waking unless Bluetooth was just switched on, or Bluetooth is open and
        // isPetConnected holds. The holder is still released under the same tag.
        if (!wasBleOpenMayAddByUser && !(CheckBleHolder.isOpen() && petRecord.isPetConnected())) {
            p3BleManager.releaseP3BleHolder(petRecord.identity!!, "TAG_LONG_BATTERY")
            return false
        }
        var result = false
        if (wasBleOpenMayAddByUser) {
            // The identity is reserved only after this wait, so two calls can both pass the wait
            // before either reaches the duplicate check.
            delay(5000) //用户刚开启蓝牙时先等待
        }
        //如果存在去重 这里先记录下
        if (deduplicate) {
            // A duplicate identity returns false before the try block, so the finally clause does
            // not run and the other call's holder and reservation stay in place.
            if (pendingIdentities.contains(petRecord.identity)) {
                return false
            } else {
                pendingIdentities.add(petRecord.identity)
            }
        }
        // The finally clause removes the reservation and releases the holder even if applying for
        // the holder or requesting status throws, cancellation included.
        try {
            val holderResponse =
                p3BleManager.applyP3BleHolderWithConnected(
                    petRecord.identity!!, petRecord.trackerModel(), tag = "TAG_LONG_BATTERY"
                )
            if (holderResponse is BLEResponse.Content) {
                val holder = holderResponse.value
                // Only a Content reply sets result to true; an Error reply is logged and result
                // stays false.
                val onlineStatusResponse = holder.requestOnlineStatus(true)
                when (onlineStatusResponse) {
                    is BLEResponse.Content -> {
                        AppLog.infoTagged(
                            TAG, "identity = ${petRecord.identity} setOnlineStatusResponse = ${onlineStatusResponse.value}"
                        )
                        result = true
                    }

                    is BLEResponse.Error -> {
                        AppLog.errorTagged(
                            TAG,
                            "identity = ${petRecord.identity} ${AppLog.getStackTrace(onlineStatusResponse.error)}"
                        )
                    }
                }
            } else if (holderResponse is BLEResponse.Error) {
                AppLog.errorTagged(TAG, "identity = ${petRecord.identity}${AppLog.getStackTrace(holderResponse.error)}")
            }
        } finally {
            //如果存在去重 这里尝试从记录中移除（可能不存在会移除失败 没关系）
            if (deduplicate) {
                pendingIdentities.remove(petRecord.identity)
            }
            p3BleManager.releaseP3BleHolder(petRecord.identity!!, "TAG_LONG_BATTERY")
        }
        return result
    }

    /** [checkStatus] with the shower left at its default, as the settings screens call it. */
    suspend fun checkStatusDefault(
        userRecord: UserRecord,
        petRecord: BasePetRecord,
        shower: LoadingShower? = null,
        callback: (status: TrackerActiveStatus, e: Throwable?) -> Unit
    ) = checkStatus(userRecord, petRecord, shower, callback)

    /**
     * 检查状态
     * @param callback 状态回调
     */
    suspend fun checkStatus(
        userRecord: UserRecord,
        petRecord: BasePetRecord,
        shower: LoadingShower? = null,
        callback: (
            status: TrackerActiveStatus,
            e: Throwable?
        ) -> Unit
    ) {
        // Clearing first means a status from an earlier call cannot be popped after this call ends
        // offline, unknown or in error.
        markLastActiveStatus(null)
        val start = System.currentTimeMillis()
        val statusResponse = checkStatusAlwaysActive(userRecord, petRecord, shower)
        // 补足到约 400ms，剩余不足 100ms 时不等待
        val delayTime = (400 - (System.currentTimeMillis() - start)).coerceAtLeast(0L)
            .coerceAtMost(400L)
        // Same 400 ms padding as hideLoadingDelay, but no loading is shown or hidden here.
        if (delayTime > 100) delay(delayTime)
        if (statusResponse is HttpResponse.Content) {
            val value: TrackerActiveStatus? = statusResponse.value
            AppLog.debugTagged(TAG, "statusResponse = $value")
            // Offline and unknown reach the callback with matching error objects, which
            // getErrorMessage can turn into text; only active and last-active statuses are stored.
            when (value) {
                is TrackerActiveStatus.StatusActive -> {
                    markLastActiveStatus(value)
                    callback.invoke(value, null)
                }

                is TrackerActiveStatus.StatusLastActive -> {
                    markLastActiveStatus(value)
                    callback.invoke(value, null)
                }

                is TrackerActiveStatus.StatusOffline -> {
                    callback.invoke(value, TrackerStatusOfflineError())
                }

                is TrackerActiveStatus.StatusUnknown -> {
                    callback.invoke(value, TrackerStatusUnknownError())
                }

                // A null value invokes no callback at all.
                null -> {}
            }
        } else if (statusResponse is HttpResponse.Error) {
            AppLog.debugTagged(TAG, "statusResponse.error = ${statusResponse.error}")
            // A failed request reports StatusUnknown together with the original error.
            callback.invoke(TrackerActiveStatus.StatusUnknown(), statusResponse.error)
        }
    }

    /**
     * 弹出最后查看过的状态
     */
    fun popLastActiveStatus(): TrackerActiveStatus? {
        // Read and clear: a second pop returns null until checkStatus stores a new status.
        val status = lastActiveStatus
        lastActiveStatus = null
        return status
    }

    /**
     * 弹出最后查看过的状态然后显示
     * @param checkBle 传给 showStatus
     */
    fun popLastActiveStatusThenShow(context: Context, checkBle: Boolean = false) {
        val status = popLastActiveStatus()
        AppLog.debugTagged(TAG, "popLastActiveStatusThenShow status = $status")
        // When nothing was stored, nothing is shown.
        if (status != null) {
            showStatus(context, status, checkBle)
        }
    }

    /**
     * 展示状态（目前为空实现）
     */
    fun showStatus(context: Context, status: TrackerActiveStatus, checkBle: Boolean = true) {
    }

    /**
     * Loading 展示/隐藏 接口
     */
    interface LoadingShower {
        /**
         * On every return path checkStatusHandle calls showLoading once and, through
         * hideLoadingDelay, hideLoading once.
         */
        fun showLoading()
        fun hideLoading()
    }

}
