/*
 * Tracks the device's latest location fix and the distance moved between accepted fixes.
 * updateLocation filters each new fix against App.deviceLocation, stores accepted fixes there,
 * saves valid coordinates to the record repository, and keeps lastLocation and lastDistance in
 * memory. The getters fall back from the in-memory copy to the app field and then to the saved
 * coordinate.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.imap.distance
import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation
import kotlin.math.max

object AppLocationHolder {
    const val TAG = "AppLocationHolder"

    /**
     * 位置在此精度范围内视为稳定
     */
    const val accuracyThreshold = 20f

    /**
     * 根据上一次的值,计算距离
     */
    var distance: Double? = null
        private set

    /**
     * 内存中的缓存,默认只维护最后一次
     */
    var lastDistance: Double? = null
        private set

    /**
     * 内存中的缓存,默认只维护最后一次
     */
    var lastLocation: DeviceLocation? = null
        private set

    private val app: App
        get() = App.instance

    /**
     * lastLocation only ever holds fixes with valid coordinates, while app.deviceLocation can hold
     * an invalid or null fix, which is why it comes second.
     */
    fun getCurrentLatLng(): ILatLng? {
        // 优先取内存中的历史值
        return lastLocation?.latLng ?: getAppLastLocation()?.latLng ?: app.recordDataRepository.getLastLatLng()
    }

    /** [lastLocation] in the call form the Wi-Fi and safe-zone screens use. */
    @JvmName("lastLocationNow")
    fun getLastLocation(): DeviceLocation? = lastLocation

    fun getLocationAndDistance(): LocationAndDistance {
        return LocationAndDistance(lastLocation, lastDistance)
    }

    fun getAppLastLocation(): DeviceLocation? {
        return app.deviceLocation
    }

    fun getAppLatLng(): ILatLng? {
        return getAppLastLocation()?.latLng ?: app.recordDataRepository.getLastLatLng()
    }

    /**
     * A fix is dropped only when it and the stored fix are both non-null, it is at most 20000 ms
     * newer, and its accuracy is above both the stored accuracy and accuracyThreshold. For
     * example, if the stored fix is 15 m and a 30 m fix arrives ten seconds later, the method
     * returns with no change, while a 10 m fix would be accepted.
     */
    fun updateLocation(deviceLocation: DeviceLocation?) {
        val appLastLocation = app.deviceLocation
        if (deviceLocation != null && appLastLocation != null) {
            // 没超过精度或指定时间都不更新
            val isAvailable =
                deviceLocation.time - appLastLocation.time <= 20000L &&
                    !(deviceLocation.accuracy <= appLastLocation.accuracy) &&
                    !(deviceLocation.accuracy < accuracyThreshold) &&
                    !(deviceLocation.accuracy < accuracyThreshold)
            AppLog.infoTagged(TAG, "\nappLastLocation = ${appLastLocation}\ncurrent = ${deviceLocation}\nisAvailable = ${!isAvailable}(${deviceLocation.accuracy}m<=${max(appLastLocation.accuracy, accuracyThreshold)}m || ${deviceLocation.time - appLastLocation.time}ms > 20000ms)")
            if (isAvailable) {
                return
            }
        }

        app.deviceLocation = deviceLocation
        // Cleared on every accepted fix, so a null or invalid fix never keeps a distance left over
        // from an older pair.
        distance = null

        // 仅保存正常的经纬度
        if (deviceLocation != null) {
            if (deviceLocation.latLng.isValid()) {
                app.recordDataRepository.setLastLatLng(deviceLocation.latLng)
                // 数据时效性计算可用,距离计算
                val lastLocationSnapshot = lastLocation
                // Distance is measured only against a previous fix that reports itself recent;
                // otherwise it stays null, and lastDistance becomes null too.
                if (lastLocationSnapshot?.isRecent() == true) {
                    distance =
                        lastLocationSnapshot.latLng.distance(deviceLocation.latLng)
                }
                // 记录上一个距离
                lastDistance = distance
                // 记录上一次位置
                lastLocation = deviceLocation
            }
        }

    }

    data class LocationAndDistance(
        val location: DeviceLocation?,
        val distance: Double?
    )
}
