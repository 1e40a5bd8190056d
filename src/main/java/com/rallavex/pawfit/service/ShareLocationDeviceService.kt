/*
 * Keeps a foreground service alive while the current user takes part in location sharing,
 * periodically uploading the device position and polling the other side's position through
 * ShareLocationDataRepository. onCreate registers a location listener that feeds
 * AppLocationHolder, then starts a coroutine loop on the IO dispatcher. Each pass of that loop
 * runs one upload-and-poll round, then waits up to 15 one-second ticks, and repeats while running
 * is true. Outcomes are reported as ShareLocationMessage events on the default EventBus. The
 * companion object holds the live instance, set in onCreate and cleared in onDestroy, so other
 * code can start, stop or nudge the service through static calls.
 */
package com.rallavex.pawfit.service

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILocationRequest
import com.rallavex.imap.ILocationResultListener
import com.rallavex.imap.IMapHolder
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getDeviceLatLng
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasAllPermissions
import com.rallavex.pawfit.ext.startBackgroundService
import com.rallavex.pawfit.ext.startForegroundWithType
import com.rallavex.pawfit.ext.withImmutableFlag
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.mixmap.LocationRequestListenerWrapper
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.sharelocation.ShareLocationDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.EmptyPushActivity
import com.rallavex.pawfit.mvp.ui.messenger.message.ShareLocationMessage
import com.rallavex.pawfit.value.ConstValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class ShareLocationDeviceService : Service() {
    /**
     * Set true in onCreate and false in onDestroy; it gates the check loop, the location listener
     * and one-shot requests.
     */
    private var running = false
    /**
     * Epoch millis of the last successful upload, or of the last round for a friend who is not
     * sharing; each round compares it against a 60-second window to decide between polling and
     * stopping the share.
     */
    private var lastUploadTime = 0L
    /**
     * Written by requestLocationOnce and read and cleared by the wait loop in runCheckLoop to cut
     * the current wait short.
     */
    private var oneShotPending = false
    private var locationListener: ILocationResultListener? = null
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    private val mapHolder: IMapHolder by lazy { ConstValue.mapHolder }
    private val appInstance: App get() = App.instance
    private val locationRequest: ILocationRequest by lazy { mapHolder.getLocationRequest(appInstance) }
    /**
     * Resolved once on first use, so every round reads the status from the same UserRecord for the
     * life of this service.
     */
    private val user: UserRecord by lazy { AppUser.getCurrentUser() }
    private val shareRepository: ShareLocationDataRepository by inject()

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?) = null
    override fun onCreate() {
        super.onCreate()
        // running and instance are set before the need check, so even a service that stops itself
        // at once stays findable until onDestroy.
        running = true
        instance = this
        AppLog.infoTagged(TAG, "onCreate")
        // When sharing is not needed, the service stops before it registers the listener, starts
        // the loop or posts the foreground notification.
        if (!isServiceNeeded()) {
            stopSelf()
            return
        }
        locationListener = object : LocationRequestListenerWrapper() {
            override fun onLocationChanged(location: DeviceLocation?) {
                if (!running) return
                // Only non-null, recent fixes with valid coordinates reach the shared holder; all
                // others are dropped.
                if (location != null && location.isRecent() && location.latLng.isValid()) {
                    AppLog.debugTagged(TAG, "one location update")
                    AppLocationHolder.updateLocation(location)
                }

            }

            override fun onLocationReceived(location: DeviceLocation?) {}

        }.also {
            locationRequest.addResultListener(it)
        }
        launchCheck()
        val intent = EmptyPushActivity.createIntent(getAppContext())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With request code 0 and FLAG_UPDATE_CURRENT, each creation reuses and updates the same
        // PendingIntent rather than adding a new one.
        val intentApp = PendingIntent.getActivity(
            getAppContext(),
            0,
            intent,
            withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        startForegroundNotification(intentApp!!)
    }

    override fun onDestroy() {
        // Cancelling the scope first cancels any pending delay or request in the check loop before
        // the instance reference is cleared.
        scope.cancel()
        instance = null
        running = false
        locationRequest.start()
        AppLog.infoTagged(TAG, "onDestroy")
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY lets the system recreate the service after killing it; onCreate then
        // repeats the need check.
        return START_STICKY
    }

    private fun postMessage(name: String) {
        EventBus.getDefault().post(ShareLocationMessage(name))
    }

    private fun startForegroundNotification(pendingIntent: PendingIntent) {
        // The notification is silent and uses the channel id app_foreground; on Android 8 and
        // later it is only shown if a channel with that id exists.
        val notification = NotificationCompat.Builder(this, "app_foreground")
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setSilent(true).setContentTitle(
                getString2(R.string.app_name)
            )
            .setContentText(
                getString2(R.string.sharing_location_status)
            )
            .setContentIntent(pendingIntent)
            .build()
        // Any failure to enter the foreground is swallowed; the service is not stopped and its
        // check loop keeps running.
        try {
            startForegroundWithType(
                NOTIFICATION_ID,
                notification,
                8
            )
        } catch (throwable: Throwable) {
            stopForeground(true)
        }
    }

    /**
     * 请求立即上报一次位置,跳过剩余等待。
     */
    fun requestLocationOnce() {
        // Ignored once the service is shutting down; the flag is consumed at the next one-second
        // tick.
        if (!running) return
        oneShotPending = true
    }

    /**
     * Only an HttpResponse.Error result clears the local share status; the timeout message is
     * posted for every result.
     */
    private fun finishFailed(result: Any?) {
        if (result is HttpResponse.Error<*>) user.shareLocationStatus.clearStatus()
        postMessage("MsgUploadLocationFailTimeout")
    }

    /**
     * Runs one round chosen by the share status; None does nothing.
     */
    private suspend fun runUpdateShareLocation() {
        AppLog.debugTagged(TAG, "user.shareLocationStatus.status = ${user.shareLocationStatus.status}")
        when (val status = user.shareLocationStatus.status) {
            is ShareLocationStatus.Status.None -> {

            }
            is ShareLocationStatus.Status.Host -> {
                val result = suspendRequest {
                    shareRepository.uploadHostLocation(user, status.hostUid, getDeviceLatLng())
                }
                when (result) {
                    is HttpResponse.Content -> {
                        lastUploadTime = System.currentTimeMillis()
                    }
                    else -> {}
                }
                AppLog.debugTagged(TAG, "uploadHostLocation = ${result.describe()}")
                // Loop start sets lastUploadTime to now, so if every upload fails, the rounds at
                // about 0, 15, 30 and 45 seconds still poll friends, while the round at about 60
                // seconds stops the share instead.
                if (System.currentTimeMillis() - lastUploadTime < 60 * 1000) {
                    when (val result = suspendRequest {
                        shareRepository.getFriendLocations(user, status.hostUid)
                    }) {
                        is HttpResponse.Content -> {
                            // Posted on every successful fetch, before the stop and new-location
                            // flags are checked.
                            postMessage("SuccessFriendLocationUpdate")

                            result.value.also {
                                if (it.hasFriendStop) {
                                    postMessage("MsgFriendStopSharing")
                                }

                                if (it.hasNewLocation) {
                                    postMessage("MsgFriendNewLocation")
                                }
                            }
                        }
                        else -> {}
                    }
                } else {
                    finishFailed(suspendRequest { shareRepository.stopSharing(user, status.hostUid) })
                }
            }
            is ShareLocationStatus.Status.Friend -> {
                // A friend who is not sharing never uploads but refreshes lastUploadTime, so the
                // window always passes and the host keeps being polled.
                if (status.isSharing) {
                    val result = suspendRequest {
                        shareRepository.uploadFriendLocation(
                            user,
                            status.uid2,
                            getDeviceLatLng()
                        )
                    }
                    when (result) {
                        is HttpResponse.Content -> {
                            lastUploadTime = System.currentTimeMillis()
                        }
                        else -> {}
                    }
                    AppLog.debugTagged(TAG, "uploadFriendLocation = ${result.describe()}")
                } else {
                    // 未共享时不上传,只刷新 lastUploadTime
                    lastUploadTime = System.currentTimeMillis()
                }

                if (System.currentTimeMillis() - lastUploadTime < 60 * 1000) {
                    val result = suspendRequest {
                        shareRepository.getHostLocation(user, status.uid2)
                    }
                    when (result) {
                        is HttpResponse.Content -> {
                            result.value.also {
                                // When the host has stopped, only SuccessStopSharing is posted and
                                // the update messages are skipped.
                                if (it.isHostStop) {
                                    postMessage("SuccessStopSharing")
                                } else {
                                    postMessage("SuccessFriendLocationUpdate")
                                    if (it.hasNewLocation) {
                                        postMessage("MsgFriendNewLocation")
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                    AppLog.debugTagged(TAG, "getHostLocation = ${result.describe()}")
                } else {
                    finishFailed(suspendRequest { shareRepository.stopSharing(user, status.uid2) })
                }
            }
        }
    }

    /**
     * 清理超时 Friend 记录，返回是否有记录被移除
     */
    private fun removeStaleFriends(): Boolean {
        val status = user.shareLocationStatus.status
        if (status is ShareLocationStatus.Status.Host) {
            // Stale uids are gathered into a set before any stopShareFriend call, so the filter
            // runs over the friend list as it stood and each uid is stopped once.
            val staleUids = status.friends.filter { status.isFriendStale(it.uid) }.map { it.uid }.toHashSet()
            for (uid in staleUids) {
                status.stopShareFriend(uid)
            }
            return staleUids.isNotEmpty()
        }
        return false
    }

    /**
     * 检查 Host 是否处于 Idle 状态
     */
    private fun isHostSharing(): Boolean {
        val status = user.shareLocationStatus.status
        // True only for a Host status that reports isIdle; runCheckLoop treats this as the signal
        // to end hosting.
        return status is ShareLocationStatus.Status.Host && status.isIdle()
    }

    private fun launchCheck() {
        // Runs on the service scope, which onDestroy cancels.
        scope.launch { runCheckLoop() }
    }

    private suspend fun runCheckLoop() {
        // Starting the window here keeps early failed uploads from triggering the 60-second stop.
        lastUploadTime = System.currentTimeMillis()
        while (running) {
            // Rechecked every round, so the service stops itself once tracking, permissions, the
            // user or the share status no longer call for it.
            if (!isServiceNeeded()) {
                stopSelf()
                break
            }
            runUpdateShareLocation()
            var counter = 0L
            // 每秒检查一次,最多等待 15 次后再次上报
            while (counter < 15) {
                if (oneShotPending) {
                    oneShotPending = false
                    break
                }
                // After stopping and clearing an idle host, the break leaves only the wait loop;
                // the outer loop's next need check then sees the None status and exits.
                if (isHostSharing()) {
                    val hostUid = (user.shareLocationStatus.status as? ShareLocationStatus.Status.Host)?.hostUid
                    if (hostUid != null) {
                        suspendRequest {
                            shareRepository.stopSharing(user, hostUid)
                        }
                    }
                    user.shareLocationStatus.clearStatus()
                    postMessage("MsgWaitFriendShareTimeout")
                    stopSelf()
                    break
                }
                // Posted on any tick that removes at least one stale friend.
                if (removeStaleFriends()) {
                    postMessage("MsgWaitFriendShareTimeout")
                }
                delay(1000)
                counter += 1
            }
        }
    }

    companion object {
        private const val TAG = "ShareLocationDeviceService"
        private const val NOTIFICATION_ID = 1366
        /**
         * Reference to the live service, set in onCreate and cleared in onDestroy; null means no
         * service is running.
         */
        private var instance: ShareLocationDeviceService? = null

        @JvmStatic
        fun noop() {}

        @JvmStatic
        fun updateRunningState() {
            val instance = findService()
            val isNeedRunning = isServiceNeeded()
            AppLog.infoTagged(
                TAG,
                "checkRunning  instance = $instance, isNeedRunning = $isNeedRunning"
            )
            if (isServiceNeeded()) {
                if (findService() == null) {
                    AppLog.infoTagged(TAG, "isNeedRunning")
                    val context = getAppContext()
                    context.startBackgroundService(createIntent(context))
                }
            } else {
                findService()?.stopSelf()
            }
        }

        /** Starts or stops the service as [updateRunningState] decides; the map screen calls it so. */
        @JvmStatic
        fun refresh() = updateRunningState()

        @JvmStatic
        fun findService(): ShareLocationDeviceService? {
            return instance
        }

        @JvmStatic
        fun requestOneShot() {
            // Does nothing when no service is running.
            findService()?.requestLocationOnce()
        }

        @JvmStatic
        private fun isServiceNeeded(): Boolean {
            // Sharing is needed only when the app is initialized, tracking is enabled, a user is
            // signed in, both location permissions are granted and the status is not None; any
            // missing condition gives false.
            if (!App.initialized) return false
            val appInstance = App.instance ?: return false
            val user = AppUser.getCurrentUser()
            if (appInstance.isTrackingEnabled && user != null) {
                if (!hasAllPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    AppLog.infoTagged(TAG, "permission not granted")
                    return false
                }
                return user.shareLocationStatus.status != ShareLocationStatus.Status.None
            }
            return false
        }

        @JvmStatic
        fun createIntent(context: Context) =
            Intent(context.applicationContext, ShareLocationDeviceService::class.java)

        @JvmStatic
        fun stopService() {
            // stopSelf leads to onDestroy, which cancels the loop; this does nothing when no
            // service is running.
            findService()?.stopSelf()
        }

    }
}
