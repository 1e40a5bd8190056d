/*
 * Runs a location foreground service while the current user has a started walk, feeding the
 * phone's position into the walk pets flagged isUseMobile. The companion decides through
 * isNeedRunning whether the service should exist: checkRunning starts or stops it, and the
 * instance field records the live service. onCreate registers a listener that hands fresh, valid
 * fixes to AppLocationHolder. It then starts a coroutine loop that uploads app.deviceLocation
 * every 15 seconds and a one-second Rx timer that redraws the ongoing notification. The isRunning
 * flag is shared by the listener, the loop and applyLocationToPets, and onDestroy clears it along
 * with instance, the scope and the timer.
 */
package com.rallavex.pawfit.service

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILocationRequest
import com.rallavex.imap.ILocationResultListener
import com.rallavex.imap.IMapHolder
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.hasAllPermissions
import com.rallavex.pawfit.ext.startBackgroundService
import com.rallavex.pawfit.ext.isWalkStarted
import com.rallavex.pawfit.ext.withImmutableFlag
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.startForegroundWithType
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.getHourMinFormat
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.holder.AppLocationHolder
import com.rallavex.pawfit.mvp.mixmap.LocationRequestListenerWrapper
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.activity.EmptyPushActivity
import com.rallavex.pawfit.mvp.ui.messenger.message.NewLocationMessage
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.value.ConstValue
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

@StabilityInferred(parameters = 0)
class PawfitWalkDeviceLocationService : Service() {
    companion object {
        private const val TAG = "PawfitWalkService"

        private const val NOTIFICATION_ID = 1365

        /**
         * Set in onCreate and cleared in onDestroy; checkRunning reads it to avoid a second start
         * and to reach the live service when stopping.
         */
        @JvmStatic
        var instance: PawfitWalkDeviceLocationService? = null
            private set

        @JvmStatic
        fun checkRunning() {
            val service = instance
            val needRunning = isNeedRunning()
            AppLog.infoTagged(TAG,
                "checkRunning  instance = $service, isNeedRunning = $needRunning")
            if (isNeedRunning()) { // don't start multiple services
                if (instance != null) return
                AppLog.infoTagged(TAG, "isNeedRunning")
                val context = getAppContext()
                context.startBackgroundService(createIntent(context))
            } else {
                instance?.stopSelf()
            }
        }

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Built from the application context, so the intent does not tie the service to the
            // caller's context.
            return Intent(context.applicationContext, PawfitWalkDeviceLocationService::class.java)
        }

        @JvmStatic
        fun showAutoFinishNotification() {
            val intent = EmptyPushActivity.createIntent(getAppContext())
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification in this class that
            // opens EmptyPushActivity shares one PendingIntent, refreshed with the latest intent.
            val pendingIntent = PendingIntent.getActivity(
                getAppContext(),
                0,
                intent,
                withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )

            val content = getString2(R.string.content_walk_auto_finish)
            val notification = NotificationCompat.Builder(getAppContext(),
                "app_msg_channel").setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(getString2(R.string.app_name)).setContentText(content)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntent).setAutoCancel(true).build()
            val notificationManager =
                getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Each notice gets a new ID from the app counter, so repeated notices stack instead of
            // replacing each other.
            val notificationID = App.instance.incrementCounter()
            notificationManager.notify(notificationID, notification)
        }

        @JvmStatic
        fun showTimeLeftNotification(count: Int, remainTimeMillis: Long, bonus: Int) {
            val timeFormat = createFormat(getHourMinFormat())
            val intent = EmptyPushActivity.createIntent(getAppContext())
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val pendingIntent =
                PendingIntent.getActivity(getAppContext(), 0, intent, withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
            val content = String.format(getString2(R.string.content_walk_time_left),
                count.toString(), timeFormat.format(remainTimeMillis), bonus)
            val notification = NotificationCompat.Builder(getAppContext(),
                "app_msg_channel")
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(getString2(R.string.app_name))
                .setContentText(content).setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).build()
            val notificationManager =
                getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationID = App.instance.incrementCounter()
            notificationManager.notify(notificationID, notification)
        }

        @JvmStatic
        fun stopService() {
            instance?.stopSelf()
        }

        /**
         * Returns an empty list when there is no user, no walk record, a walk that is not started,
         * or no pet flagged isUseMobile. The lazy filter only runs once isWalkStarted is true,
         * because && short-circuits.
         */
        private fun getUseMobilePets(): List<IWalkPet> {
            val user = AppUser.getCurrentUser() ?: return emptyList()
            val status = user.pawfitWalkStatus.walkRecord ?: return emptyList()
            val useMobilePets by lazy {
                status.pets.filter { it.walkExtras.isUseMobile }
            }
            if (status.isWalkStarted && useMobilePets.isNotEmpty()) {
                return useMobilePets
            }
            return emptyList()
        }

        @JvmStatic
        private fun isNeedRunning(): Boolean {
            if (!App.initialized) return false
            val app = App.instance ?: return false
            val user = AppUser.getCurrentUser()
            if (app.isTrackingEnabled && user != null) {
                if (!hasAllPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    AppLog.infoTagged(TAG, "permission not granted")
                    return false
                }

                val status = user.pawfitWalkStatus.walkRecord
                if (status != null && status.isWalkStarted) return true
            }
            return false
        }
    }

    /**
     * True from onCreate until onDestroy; the listener, the loop and applyLocationToPets check it
     * so that late callbacks do nothing.
     */
    private var isRunning = false
    /**
     * Cancelled in onDestroy, which ends the upload loop, including a pending delay.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    private var locationListener: ILocationResultListener? = null
    private val mapHolder: IMapHolder by lazy {
        ConstValue.mapHolder
    }
    private val locationRequest: ILocationRequest by lazy {
        mapHolder.getLocationRequest(app)
    }

    /**
     * Holds the one-second notification timer so that onCreate and onDestroy can dispose it.
     */
    private var locationSubscription: Disposable? = null

    private val app: App
        get() = App.instance

    /**
     * Captured on first access and kept for the life of the service, so a later change of current
     * user is not picked up.
     */
    private val user by lazy {
        AppUser.getCurrentUser()
    }

    private val repository: PawfitWalkDataRepository by inject()

    /**
     * Rechecks the running state because it is called after a suspended upload, during which the
     * service may have stopped. Only pets still flagged isUseMobile are marked online and located,
     * and they receive the position, accuracy as a Double and time.
     */
    private fun applyLocationToPets(pets: List<IWalkPet>, location: DeviceLocation) {
        if (!isRunning || !isNeedRunning()) return
        pets.filter {
            it.walkExtras.isUseMobile
        }.forEach {
            it.walkExtras.online = true
            it.walkExtras.hasLocated = true
            it.walkExtras.location = LocationData(location.latLng, location.accuracy.toDouble(), location.time)
        }
    }

    /**
     * The NewLocationMessage is posted before the walk checks, so listeners get the position even
     * when nothing is uploaded. Pets are updated only after the server returns Content.
     */
    private suspend fun uploadMobileLocation(user: UserRecord, pets: List<IWalkPet>) {

        val location = app.deviceLocation ?: return
        EventBus.getDefault().post(NewLocationMessage(location.latLng))
        val status = user.pawfitWalkStatus.walkRecord ?: return
        if (!status.isWalkStarted) return
        // A logged-in user keeps uploading past endTime; a logged-out user stops at endTime.
        if (app.isLoggedIn.not() && System.currentTimeMillis() >= status.endTime) return
        if (pets.isEmpty()) return

        if (location.isRecent.not()) return
        AppLog.debug("deviceLocation: ${location.accuracy} ")
        // Re-reads walkRecord instead of reusing status, and returns if the request yields null.
        val result = user.pawfitWalkStatus.walkRecord?.let { status ->
            suspendRequest { repository.uploadWalkCoor(user, status.id, location, pets) }
        } ?: return
        when (result) {
            is HttpResponse.Content -> {
                applyLocationToPets(pets, location)
                AppLog.debugTagged(TAG, "update location success")
            }

            is HttpResponse.Error -> {
                AppLog.errorTagged(TAG, AppLog.getStackTrace(result.error))
            }

            else -> Unit
        }
    }

    /**
     * Each pass re-evaluates isNeedRunning and stops the service once it is no longer needed.
     * Because the upload suspends, the real period is 15 seconds plus the request time.
     */
    private fun startLocationCheckLoop() {
        scope.launch {
            while (isRunning) {
                if (!isNeedRunning()) {
                    stopSelf()
                    return@launch
                }
                uploadMobileLocation(user, getUseMobilePets())
                // upload again after 15 seconds
                delay(15000L)
            }
        }
    }

    /**
     * Called once from onCreate and then every second by the timer. When the walk is missing or
     * not started, it drops foreground state and leaves the service running.
     */
    private fun showWalkingNotification(pendingIntent: PendingIntent) {
        val status = user.pawfitWalkStatus.walkRecord
        if (status == null || !status.isWalkStarted) {
            stopForeground(true)
            return
        }

        val avgMetre = status.walkStat.avgDistance
        val distance = UnitHolder.getUnit()
            .formatLength(Length(avgMetre, LengthUnit.KM), 2)

        // Example: 754 s gives minutes 12 and seconds 34, shown as "12:34". Minutes do not wrap at
        // 60, so two hours shows "120:00".
        val totalSeconds: Long = (System.currentTimeMillis() - status.startTime) / 1000
        val minutes = totalSeconds / 60
        val remainingSeconds = totalSeconds % 60

        val timeString = "${"%02d".format(minutes)}:${
            ("%02d".format(remainingSeconds))
        }"
        // Fraction of the planned window that has elapsed. With start 0, end 3,600,000 and now
        // 900,000 it is 0.25, so the bar shows 25; values are clamped to 0..100.
        val progress = (System.currentTimeMillis() - status.startTime) * 1.0 / (status.endTime - status.startTime)
        val notification =
            NotificationCompat.Builder(this,
                "app_foreground").setOngoing(true) // Set as an ongoing
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(getString2(R.string.app_name))
                .setContentText(String.format(getString2(R.string.walking_time),
                    timeString, distance)).setContentIntent(pendingIntent)
                .setProgress(100, max(0, min((progress * 100).toInt(), 100)), false).build()
        // If starting the foreground service throws, foreground state is dropped rather than
        // letting the exception end the service.
        try {
            startForegroundWithType(NOTIFICATION_ID, notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } catch (e: Throwable) {
            stopForeground(true)
        }
    }

    /**
     * Binding is not supported; the service is only started.
     */
    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    /**
     * isRunning and instance are set before the need check, so checkRunning sees the instance even
     * when the service stops itself right away.
     */
    override fun onCreate() {
        super.onCreate()
        isRunning = true
        instance = this
        AppLog.infoTagged(TAG, "onCreate")
        if (!isNeedRunning()) {
            stopSelf()
            return
        }
        locationListener = object : LocationRequestListenerWrapper() {
            override fun onLocationReceived(location: DeviceLocation?) {
            }

            // Ignores null fixes, fixes that are not recent or have invalid coordinates, and
            // anything that arrives after shutdown.
            override fun onLocationChanged(location: DeviceLocation?) {
                location ?: return
                if (!isRunning || location.isRecent.not() || !location.latLng.isValid()) {
                    return
                }
                AppLog.debugTagged(TAG, "one location update")
                @Suppress("DEPRECATION")
                AppLocationHolder.updateLocation(location)
            }
        }
        locationRequest.addResultListener(locationListener)
        startLocationCheckLoop()

        val intent = EmptyPushActivity.createIntent(getAppContext())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(getAppContext(),
                0,
                intent,
                withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        } else {
            PendingIntent.getActivity(getAppContext(),
                0,
                intent,
                withImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        }

        showWalkingNotification(pendingIntent)

        // Disposes any earlier timer before replacing it, so two timers never redraw at once.
        locationSubscription = locationSubscription?.disposeQuietly()

        // The timer ticks every second and is observed on the main thread; errors are swallowed by
        // the empty handler.
        locationSubscription =
            Observable.interval(1, TimeUnit.SECONDS).observeOnMainThread().subscribe({
                showWalkingNotification(pendingIntent)
            }, {})
    }

    /**
     * Disposes the timer and cancels the loop before clearing instance and isRunning, so no new
     * upload or redraw starts after teardown.
     */
    override fun onDestroy() {
        locationSubscription = locationSubscription?.disposeQuietly()
        scope.cancel()
        instance = null
        isRunning = false
        locationRequest.start()
        AppLog.infoTagged(TAG, "onDestroy")
        stopForeground(true)
        super.onDestroy()
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; onCreate then
     * re-checks isNeedRunning.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }
}
