/*
 * Applies one pushed location response to a tracker's extras. It sets the timestamps, the geo
 * status and, for TR3 or above, the wifi access point. It then decides once whether the phone's
 * bluetooth location should stand in for the tracker's. On that path the response is kept as a
 * temporary location, and the position is refreshed only when the phone's own location is missing,
 * not recent or the scan is stale. Otherwise the position is refreshed directly, but a fix less
 * accurate than the user's map setting keeps the previous position.
 */
package com.rallavex.pawfit.service

import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.isAccuracyHigh
import com.rallavex.pawfit.ext.isAccuracyMedium
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.ext.isModelKindC
import com.rallavex.pawfit.ext.isScanStale
import com.rallavex.pawfit.ext.setNewBluetoothLocation
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseLocationResponse
import com.rallavex.pawfit.mvp.model.jsonbean.GeoStatus
import com.rallavex.pawfit.mvp.model.jsonbean.LocationData
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import kotlin.math.max

/**
 * Same tag as BaseFirebaseMessageProxy, so both classes log under one filter.
 */
private const val TAG = "FbService"

/**
 * 处理[TYPE_LOCATION_UPDATE]
 *
 * @property record 当前宠物。
 */
internal class HandleDataLocationUpdate(
    /**
     * 当前宠物。
     */
    private val record: BasePetRecord,
    private val response: FireBaseLocationResponse,
    private val responseLatLng: ILatLng,
    private val userRecord:UserRecord,
    private val app: App,
) : (TrackerExtras) -> Unit {
    override operator fun invoke(it: TrackerExtras) {
        it.lastRealLocationTime = System.currentTimeMillis()
        it.geoStatus = GeoStatus.labelOf(response.type)
        // Cleared first so that trackers below TR3 carry no access point from an earlier response.
        it.clearWifiAccessPoint()
        if (it.isTR3OrAbove()) {
            it.setWifiAccessPoint(response.ssid, response.wifiMac)
        }
        val deviceLocation = app.deviceLocation
        // Lazy so the decision runs at most once. The check below may skip it, but the log line
        // reads it, so it is always computed.
        val useBluetooth = lazy {
            when {
                response.hasGps() -> {
                    val deviceAccuracy = deviceLocation?.accuracy
                    // The limit is the repository threshold but never below 10.1. With threshold 5
                    // and phone accuracy 8, the limit is 10.1, so the result is true; with
                    // threshold 20 and accuracy 25, it is false.
                    deviceAccuracy != null && deviceAccuracy <= max(
                        App.instance.recordDataRepository.getDistanceThreshold(), 10.1
                    )
                }

                response.isUseWifi -> false
                response.isMobileLocation->false
                DeviceModel.isNotTr5(record.trackerModel()) && record.isModelKindC() -> true
                else -> {
                    val walkingStatus = userRecord.pawfitWalkStatus
                    if (walkingStatus.isWalking()) {
                        // A pet counts as walking only when its non-empty device id matches this
                        // record's.
                        val find = walkingStatus.selectedPets.find {
                            !it.deviceId.isNullOrEmpty() && it.deviceId == record.deviceId
                        }

                        val isWalkingPet = find!=null
                        AppLog.debug("TYPE_LOCATION_UPDATE ${isWalkingPet}")
                        if (isWalkingPet) {
                            if (record.isModelKindC() || !response.hasGps())
                                true
                            else
                                false
                        } else{
                            AppLog.debug("TYPE_LOCATION_UPDATE normal")
                            !response.isUseWifi && !response.hasGps()
                        }

                    } else {
                        AppLog.debug("TYPE_LOCATION_UPDATE normal")
                        !response.isUseWifi && !response.hasGps()
                    }
                }

            }
        }
        // Captured before setLocation can overwrite it, for use as the fallback below.
        val oldPosition = it.position

        val accuracy = response.accuracy
        var updateLocation = false
        // 单位为秒
        val time = System.currentTimeMillis() / 1000

        // All three must hold: a bluetooth tracker, the decision above, and a ready bluetooth
        // check.
        if (record.isBluetoothTracker() && useBluetooth.value&&CheckBleHolder.isReady()) {
            when {
                // Without a fresh phone location the tracker's reported fix is used, and it is
                // also stored as the temporary location.
                record.isScanStale()||deviceLocation==null
                        ||!deviceLocation.isRecent-> {
                    updateLocation =true
                    it.setTempLocationWithNeedBluetooth(LocationData(
                        responseLatLng,
                        response.accuracy,
                        System.currentTimeMillis()
                    ))
                }
                else -> {
                    // With a fresh phone location, the record takes the phone's position, and the
                    // extras' position is left unchanged.
                    updateLocation = false
                    val latLng = deviceLocation.latLng
                    record.setNewBluetoothLocation(
                        latLng,
                        response.accuracy,
                        responseLatLng

                    )
                    it.setTempLocationWithNeedBluetooth(LocationData(
                        responseLatLng,
                        response.accuracy,
                        System.currentTimeMillis()
                    ))
                }
            }
        } else {
            // Off the bluetooth path, any temporary location and the bluetooth flag are cleared.
            updateLocation =true
            it.removeTempLocationWithNeedBluetooth()
            it.isBluetoothLocation = false
        }
        AppLog.infoTagged(TAG, "pet = ${record.name}, useBluetoothLocation = ${useBluetooth.value}, useRefreshLocation = $updateLocation," + "accuracy = ${deviceLocation?.accuracy}," +
                    "filterGpsAccuracy = ${App.instance.recordDataRepository.getDistanceThreshold()}")
        if (updateLocation) {
            //精度不满足且非WiFi、非手机定位时，沿用旧位置
            val isAccuracyOK= response.accuracy <= userRecord.userSettingRecord.mapAccuracy
            val isWifiLocation= response.accuracy.isAccuracyMedium()
            val isMobileLocation= isAccuracyHigh(response.accuracy)
            val  lastPosition =oldPosition
            val   locationResponse =Pair(response.lat,response.lng)

            AppLog.infoTagged(TAG, "pet = ${record.name}, isAccuracyOK = $isAccuracyOK, isWifiLocation = $isWifiLocation, isMobileLocation = $isMobileLocation, " +
                    "lastPosition = $lastPosition, locationResponse = ${locationResponse.first},${locationResponse.second} ")
            // With mapAccuracy 50, a response accuracy of 80 that is neither medium nor high and
            // an existing position, the old position is kept. Accuracy and time still come from
            // this response.
            if (isAccuracyOK || isWifiLocation || isMobileLocation || lastPosition == null) {
                it.setLocation(response.lat, response.lng, accuracy, time)
                AppLog.infoTagged(TAG, "pet = ${record.name}, use new location")
            } else  {
                AppLog.infoTagged(TAG, "pet = ${record.name}, use old location")
                it.setLocation(lastPosition, accuracy, time)
            }
        }

        // Clears the flag that HandleDataWifiPasswordError sets.
        if (response.isOnlinelocation)
            it.isWifiPasswordError = false
        // In milliseconds, and set whether or not the position was refreshed.
        it.lastQueryLocationTime = System.currentTimeMillis()
        // A step count, when the location carries one, replaces the previous count rather than adding to it.
        response.step?.let { step -> it.count = step }
    }
}
