/*
 * Runs a polling loop on the IO dispatcher that, while tracking is enabled, shares the phone's
 * location with the current user's Bluetooth trackers every 5 seconds. A cycle goes on only if the
 * location is recent and accurate enough; it then picks the pets whose Bluetooth tracker is in
 * blueToothLocationHolder's name set and uploads the location for each in one request. start() and
 * stop() own the single coroutine scope. lastLocations remembers what was last sent per tracker,
 * so repeated nearby points are skipped.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.identityKey
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * 每5s检查一次，为蓝牙追踪器上传手机定位
 */
class UploadMobileLocHolder(
    private val app: App,
) {
    companion object {
        const val TAG = "UploadMobileLocHolder"
    }

    /**
     * 至少间隔多久才能上传内蓝定位
     */
    private val uploadIntervalMs = 30_000L

    /**
     * Last uploaded location keyed by tid; written only after a Content response and not cleared
     * by stop(), so it persists across restarts.
     */
    private val lastLocations = hashMapOf<Long, ILatLng>()

    private var scope: CoroutineScope? = null

    /**
     * Cancellation from stop() is ignored; any other uncaught error is reported and logged, and it
     * ends the polling loop until start() is called again.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        if (e is CancellationException) {
            return@CoroutineExceptionHandler
        }
        app.bugReportTools.reportThrowable(e)
        AppLog.errorTagged("CEN", AppLog.getStackTrace(e))
    }

    /**
     * 判断定位精度是否合格
     */
    private fun isAccuracyAcceptable(location: DeviceLocation): Boolean {
        // The limit never drops below 10.1 m: a threshold of 5 gives 10.1, so accuracy 8 passes,
        // while a threshold of 25 accepts accuracy up to 25.
        val rangeMeter = max(App.instance.recordDataRepository.getBatteryThreshold(), 10.1)
        return location.accuracy <= rangeMeter
    }

    fun start() {
        // Cancelling any earlier scope first keeps repeated start() calls from running two loops
        // at once.
        stop()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler).apply {
            launch {
                while (isActive) {
                    if (app.isTrackingEnabled) {
                        val user = AppUser.getCurrentUser()
                        val location = app.deviceLocation
                        // The skip path waits and continues itself, so it does not also reach the
                        // delay at the bottom of the loop.
                        if (user == null || !user.isCurrentUser() || location == null || !location.isRecent()
                            || !isAccuracyAcceptable(location)) {
                            delay(5000L)
                            continue
                        }
                        val latLng = location.latLng
                        val trackerPets = user.allPets.filter { it.hasEnableTracker() }
                        //蓝牙追踪器
                        val bluetooth = app.blueToothLocationHolder.getNameSet()
                        // A pet yields (tid, location) only if all of these hold: its Bluetooth
                        // tracker is in the name set, the phone is not near the last point sent
                        // for it, its tid is nonzero, and at least 30 s have passed since
                        // extras.lastRealLocationTime. If that time was 20 s ago, the pet is
                        // skipped.
                        val uploadTidList = trackerPets
                            .mapNotNull { pet ->
                                if (!pet.isBluetoothTracker() || !bluetooth.contains(pet.identityKey())) {
                                    return@mapNotNull null
                                }
                                val extras = pet.notNullTrackerExtras
                                val tid = pet.tid
                                val lastLocation = lastLocations[tid]
                                //不能太近
                                if (lastLocation == null || !lastLocation.isNear(latLng)) {
                                    //地址必须合法，否则不是绑定的追踪器
                                    if (tid != 0L) {
                                        //超过上传间隔，可以上传
                                        if (System.currentTimeMillis() - extras.lastRealLocationTime >= uploadIntervalMs) {
                                            return@mapNotNull tid to latLng
                                        }
                                    }
                                }
                                return@mapNotNull null
                            }
                        val response = suspendRequest {
                            app.p3TrackerRepository.uploadMobLocation(user, uploadTidList)
                        }
                        when (response) {
                            is HttpResponse.Content -> {
                                // Recording only after success means a failed upload is retried on
                                // the next cycle.
                                uploadTidList.forEach { (tid, latLng) ->
                                    lastLocations[tid] = latLng
                                }
                                AppLog.infoTagged(TAG, "uploadMobLocation success, count = ${uploadTidList.map { it.first }}")
                            }
                            is HttpResponse.Error -> {
                                AppLog.errorTagged(TAG, AppLog.getStackTrace(response.error))
                            }
                            else -> {}
                        }
                    }
                    // This wait also applies while tracking is disabled.
                    delay(5000L)
                }
            }
        }
    }

    /**
     * Does nothing if no scope exists; after this, start() builds a fresh scope.
     */
    fun stop() {
        scope?.cancel()
        scope = null
    }

}
