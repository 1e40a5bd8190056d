/*
 * Every 3 seconds, a background coroutine scans the current user's pets for Tr3 trackers whose new
 * power, online and power-saving state calls for an alert, and posts one notification naming all
 * of them. It does this only while tracking is enabled and a current user is present. The last
 * state seen for each tid is kept in powerInfoMap. That map is restored from the secure store when
 * the object is built and written back as JSON after every pass. Polling begins only when start is
 * called and ends on stop. Calling clear resets both the map and the stored copy.
 */
package com.rallavex.pawfit.common.util

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.P3RecordPowerInfoMapWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.RecordPowerInfo
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 自动进入节能模式的通知管理类，
 * 检测到P3定位器自动进入节能模式时，通知用户。
 */
class P3PowerSaveModeNotificationManager(private val app: App) {

    /**
     * The key under which the per-tid power history is saved, and the tag for this class's log
     * lines.
     */
    companion object {
        const val trackerPowerRecordKey = "TrackerPowerRecordInfo"
        const val logTag = "P3PowerSaveModeNotificationManager"

    }

    /**
     * The store is first touched by the init block, so it is opened while the object is being
     * constructed.
     */
    private val trackerDataLazy: Lazy<SecurelyDataHolder> =
        lazy {
            SecurelyDataHolder.forTrackers()
        }

    private val dataHolder get() = trackerDataLazy.value


    // tid -> 上次的电量、在线状态、省电模式状态
    private val powerInfoMap = HashMap<Long, RecordPowerInfo>()

    /**
     * A missing or empty saved string skips parsing. Any failure while reading or parsing is
     * reported instead of thrown, so construction carries on with whatever entries were loaded,
     * possibly none.
     */
    init {
        try {
            dataHolder.getString(trackerPowerRecordKey)
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    val wrapper = GsonsHolder.getConvertor().fromJson(it,
                        P3RecordPowerInfoMapWrapper::class.java)
                    powerInfoMap.putAll(wrapper.map)
                }
        }catch (e: Throwable){
            App.instance.bugReportTools.pushErr(e, logTag)
        }

        AppLog.debugTagged(logTag,
            "lastSize = ${powerInfoMap.size}")
    }

    /**
     * Returns true only for a Tr3 tracker with a nonzero tid when the new info's needNotify is set
     * and there is either no earlier entry or the earlier entry's needNotifyIfOnline is false. For
     * example, a first pass with needNotify true returns true. A later pass in the same state
     * returns false if the stored entry has needNotifyIfOnline true.
     */
    private fun checkAndUpdatePowerInfo(
        record: BasePetRecord,
        extras: TrackerExtras
    ): Boolean {
        if (record.hasTracker() && DeviceModel.isTr3(record.trackerModel())) {
            val newPower = extras.power
            val newCharge = extras.isOnline
            val petId = record.tid

            // A tid of 0 is neither stored nor reported.
            if (petId != 0L){
                val lastPowerInfo = powerInfoMap[petId]
                val powerInfo = RecordPowerInfo(newPower, newCharge, record.isPowerSavingMode)
                val shouldNotify = powerInfo.needNotify && (lastPowerInfo == null ||
                        !lastPowerInfo.needNotifyIfOnline)
                // The new state is stored whether or not a notification follows, so the next pass
                // compares against this one.
                powerInfoMap[petId] = powerInfo

                if (shouldNotify){
                    return true
                }
            }

        }
        return false
    }

    /**
     * All pets in the list share one notification, with the full text shown in BigTextStyle. The
     * channel id has to match a registered channel for the notification to appear on Android 8.0
     * and later.
     */
    private fun showNotification(list: List<BasePetRecord>) {
        if (list.isEmpty()) {
            return
        }
        val s = language.format2("TIP_P3_AUTO_TO_SAVE_MODE", list)
        val id = app.incrementCounter()
        val notification = NotificationCompat.Builder(app, "app_msg_channel")
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(getString2(R.string.app_name))
            .setContentText(s)
            .setStyle(NotificationCompat.BigTextStyle().bigText(s))
            .setAutoCancel(true)
            .build()
        val manager = app
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(id, notification)
    }

    /**
     * Stored state is overwritten with an empty string, which init treats as nothing saved. This
     * does not stop a running loop, and that loop's next pass writes the map back again.
     */
    fun clear() {
        powerInfoMap.clear()
        dataHolder.putString(trackerPowerRecordKey,"")
    }

    /**
     * Set to null when not polling, and replaced on each start.
     */
    private var scope: CoroutineScope? = null


    /**
     * Cancellation is ignored and anything else is reported. An uncaught error ends the polling
     * coroutine, and it stays ended until start is called again.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            if (throwable !is CancellationException) {
                app.bugReportTools.reportThrowable(throwable)
                AppLog.errorTagged("CEN", AppLog.getStackTrace(throwable))
            }
        }

    /**
     * Calling stop first means repeated start calls never leave two loops running on one instance.
     */
    fun start() {
        stop()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + exceptionHandler)
        scope?.launch {
            while (isActive) {
               if (app.isTrackingEnabled){
                   val currentUser = AppUser.getCurrentUser()
                   if (currentUser != null && currentUser.isCurrentUser()){
                       val pets = currentUser.allPets
                       val change = mutableListOf<BasePetRecord>()
                       // Pets without a tracker or extras are skipped, so their stored entries
                       // stay as they were.
                       pets.forEach {
                           val extras = it.trackerExtras
                           if (it.hasTracker() && extras != null){
                               val shouldShow = checkAndUpdatePowerInfo(
                                   it,extras)
                               if (shouldShow){
                                   change.add(it)
                               }
                           }
                       }
                       AppLog.debugTagged(logTag,
                           "check = $change")

                       // The whole map is persisted on every pass for a logged-in user, even when
                       // nothing changed.
                       val history = P3RecordPowerInfoMapWrapper(
                           powerInfoMap
                       )
                       dataHolder.putString(trackerPowerRecordKey,
                           GsonsHolder.getConvertor().toJson(history))

                       if (change.isNotEmpty()){
                            showNotification(change)
                       }
                   }
               }
                // The wait also runs when tracking is off or no user is present. Because delay is
                // cancellable, stop ends the loop here.
                delay(3000)
            }
        }
    }

    fun stop(){
        scope?.cancel()
        scope = null
    }

}
