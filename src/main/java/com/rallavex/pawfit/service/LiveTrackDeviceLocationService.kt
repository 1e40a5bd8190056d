/*
 * Runs a foreground service of location type while the app is initialized, tracking is enabled, a
 * user is loaded, both location permissions are granted and at least one of that user's pets
 * reports isGpsLive. The companion's checkRunning starts or stops it from those conditions, and
 * onCreate checks them again before doing any work. When they hold, onCreate registers a listener
 * on the map holder's location request and starts an IO coroutine loop. Every second the loop
 * either stops the service or refreshes a notification showing the elapsed GPS time of one live
 * pet. instance and running are set in onCreate and cleared in onDestroy.
 */
package com.rallavex.pawfit.service

import android.Manifest
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import androidx.core.app.NotificationCompat
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILocationRequest
import com.rallavex.imap.ILocationResultListener
import com.rallavex.imap.IMapHolder
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.gpsElapsedSeconds
import com.rallavex.pawfit.ext.hasAllPermissions
import com.rallavex.pawfit.ext.isGpsLive
import com.rallavex.pawfit.ext.startBackgroundService
import com.rallavex.pawfit.ext.startForegroundWithType
import com.rallavex.pawfit.ext.withImmutableFlag
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.mixmap.LocationRequestListenerWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.EmptyPushActivity
import com.rallavex.pawfit.value.ConstValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 实时追踪定位
 */
class LiveTrackDeviceLocationService : Service() {

    companion object {

        private const val NOTIFICATION_ID = 1299

        private const val TAG = "LiveTrackDeviceLocationService"


        /**
         * Non-null only between onCreate and onDestroy, so checkRunning uses it to avoid starting
         * a second service.
         */
        @JvmStatic
        var instance: LiveTrackDeviceLocationService? = null
            private set

        /**
         * 检查是否需要运行，按需启动或停止服务
         * */
        @JvmStatic
        fun checkRunning() {

            AppLog.infoTagged(TAG, "checkRunning  instance = ${instance}, isNeedRunning = ${checkNeedRunning()}")
            // If a service already runs and is still needed, nothing happens; if either condition
            // fails, any running instance stops itself.
            if (checkNeedRunning() && App.instance.isLoggedIn) {
                if (instance == null ) {
                    //没有启动服务但需要启动服务
                    AppLog.infoTagged(TAG, "isNeedRunning")
                    val app = getAppContext()
                    // The new service's onCreate runs checkNeedRunning again, so it stops itself
                    // if conditions changed before it started.
                    app.startBackgroundService(createIntent(app))
                }
            } else {
                //不需要运行时停止服务
                instance?.stopSelf()
            }
        }

        /** Starts or stops the service as [checkRunning] decides; the map screen calls it so. */
        @JvmStatic
        fun refresh() = checkRunning()

        /**
         * Leaves isTrackingEnabled untouched, so a later checkRunning starts the service again if
         * the conditions still hold.
         */
        @JvmStatic
        fun stopTracking() {
            instance?.stopSelf()
        }

        @JvmStatic
        private fun checkNeedRunning(): Boolean {
            // App.initialized is checked first, so App.instance and AppUser are not read before
            // the app is set up.
            if (!App.initialized) {
                return false
            }
            val app = App.instance ?: return false
            val record = AppUser.getCurrentUser()
            if ( !app.isTrackingEnabled || record == null) {
                return false
            }

            // Missing location permission counts as not needed; only this reason is logged.
            if (!hasAllPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                )) {
                AppLog.infoTagged(TAG, "permission not granted")
                return false
            }
            val allPets = record.allPets
            if (allPets.isEmpty()) {
                return false
            }
            // Returns at the first pet whose GPS is live; for pets [not live, live] the result is
            // true.
            for (record1 in allPets) {
                if (record1.isGpsLive())
                    return true
            }
            return false
        }

        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(
                context.applicationContext
                , LiveTrackDeviceLocationService::class.java
            )
            return intent
        }
    }

    /**
     * Set in onCreate and cleared in onDestroy; it ends the status loop and makes the listener
     * ignore late location updates.
     */
    private var running = false
    /**
     * Cancelled in onDestroy, which also interrupts the loop's delay.
     */
    private val scope = CoroutineScope(Job().plus(Dispatchers.IO))

    private val iMapHolder: IMapHolder by lazy {
        ConstValue.mapHolder
    }

    private val iLocationRequest: ILocationRequest by lazy {
        iMapHolder.getLocationRequest(app)

    }

    private val app: App
        get() = App.instance

    private var locationListener: ILocationResultListener? = null
    /**
     * Read once on first use, so the notification keeps using that user even if the current user
     * changes later.
     */
    private val user by lazy {
        AppUser.getCurrentUser()
    }


    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        running = true
        instance = this
        AppLog.infoTagged(TAG, "onCreate, isNeedRunning() = ${checkNeedRunning()}")

        // Returns before a listener or notification is created, so an unneeded start stops at
        // once.
        if (!checkNeedRunning()) {
            stopSelf()
            return
        }

        locationListener = object : LocationRequestListenerWrapper() {
            override fun onLocationChanged(location: DeviceLocation?) {

                // Locations that are not recent, or whose latLng is invalid, never reach
                // AppLocationHolder.
                if (running) {
                    location?.let {
                        if (!it.isRecent) {
                            return
                        }
                        if (it.latLng.isValid()) {
                            AppLog.debugTagged(TAG, "one location update")
                            AppLocationHolder.updateLocation(it)
                        }
                    }
                }

            }

            // Unlike onLocationChanged, this forwards every non-null location without checking
            // running or recency.
            override fun onLocationReceived(location: DeviceLocation?) {
                location?.let {
                    HomeWifiService.updateLocation(it)
                }
            }
        }
        iLocationRequest.addResultListener(locationListener)


        val newIntent = EmptyPushActivity.createIntent(getAppContext())
        newIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls update one PendingIntent
        // instead of adding new ones.
        val pIntent = PendingIntent.getActivity(
            getAppContext(), 0
            , newIntent, withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
        // The loop runs on the IO dispatcher and also calls showTrackingNotification, so the
        // notification is built both here and in the loop.
        checkStatus(pIntent)
        showTrackingNotification(pIntent)
    }

    private fun checkStatus(intent: PendingIntent) {
        scope.launch {
            // Each pass re-evaluates checkNeedRunning; once it fails, the service stops and the
            // loop ends.
            while (running) {

                if (!checkNeedRunning()) {
                    stopSelf()
                    break
                }
                showTrackingNotification(intent)
                delay(1000)
            }

        }
    }

    private fun showTrackingNotification(intent: PendingIntent) {

        // Among live pets, picks the one with the most elapsed GPS seconds; with no live pet the
        // foreground notification is removed.
        val targetPet = user
            .allPets
            .filter {
                it.isGpsLive()
            }.maxByOrNull {
                it.gpsElapsedSeconds()
            }
        if (targetPet != null) {

            val maxSecond = 600.0
            val second = targetPet.gpsElapsedSeconds()
            // For 125 elapsed seconds, min is 2 and sec is 5, so time reads "02:05".
            val min = second / 60
            val sec = second % 60

            val minText = String.format("%02d",min)
            val secText = String.format("%02d",sec)
            val time = "$minText:$secText"

            val notification = NotificationCompat.Builder(
                this, "app_foreground"
            )
                .setSilent(true)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(getString2(R.string.app_name))
                .setContentText(
                    String.format(getString2(R.string.tracking_time), targetPet.name, time)
                )
                .setContentIntent(intent)
                .setProgress(
                    100,
                    Math.max(0, Math.min(((1f - second * 1.0 / maxSecond) * 100).toInt(), 100))
                    , false
                )
                .build()
            // Progress counts down over 600 seconds: 125 seconds gives (1 - 125/600) * 100 = 79,
            // and 600 or more is clamped to 0. If going foreground throws, the service leaves the
            // foreground instead of crashing.
            try {
                this.startForegroundWithType(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
            } catch (e: Throwable) {
                stopForeground(true)
            }
        } else {
            stopForeground(true)
        }

    }

    override fun onDestroy() {
        // The scope is cancelled first so the loop stops, then instance is cleared so a later
        // checkRunning can start a fresh service.
        scope.cancel()
        instance = null
        running = false
        iLocationRequest.start()
        AppLog.infoTagged(TAG, "onDestroy")
        stopForeground(true)
        super.onDestroy()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY lets the system recreate the service after killing it, and onCreate then
        // checks the conditions again.
        return START_STICKY
    }
}
