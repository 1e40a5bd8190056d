/*
 * Resolves a location for a pet's tracker and tags it with where it came from, trying Bluetooth
 * proximity first, then an online request, then the pet's cached position, then the app's own
 * device location. requestLocation is a suspend function that returns an HttpResponse whose
 * content pairs an ILatLng with one of the SOURCE_ constants. It hands the online step to a
 * OnceLocationRequestHolder built from the pet's tid and sign. dispose unregisters that helper
 * when the caller is finished.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.ext.identityKey
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.OnceLocationRequestHolder

/**
 * @Title : GetTrackerLocationHolder
 * @Package : com.rallavex.pawfit.mvp.holder
 *
 * @Description :
 *
 * **查询设备所在的位置**
 *
 * 优先级规则:
 *
 * - 1.蓝牙已连接或扫描到设备时使用当前用户地址
 * - 2.尝试发送mqtt前往查询最新位置(需要`useOnline`且设备在线)
 * - 3.缓存的位置
 * - 4.直接使用当前用户地址
 *
 */
class GetTrackerLocationHolder(
    private val app: App,
    private val user: UserRecord,
    private val pet: PetRecord
) {
    /**
     * The SOURCE_ codes fill the second element of the pair returned by requestLocation, so
     * callers can tell which step produced the coordinates.
     */
    companion object {
        const val TAG = "GetTrackerLocationHolder"
        const val SOURCE_USER = 0
        const val SOURCE_CACHE = 1

        /**
         * 来自mqtt的位置
         */
        const val SOURCE_MQTT = 2

        const val SOURCE_BLE = 3
    }

    /**
     * Created eagerly, so each instance of this holder owns one request helper tied to this pet
     * for its whole life.
     */
    private val onceLocationHolder =
        OnceLocationRequestHolder(app, user, pet.tid, pet.sign)

    /**
     * Resolved on first use, so the BLE manager is only read from the app when the Bluetooth
     * branch is actually reached.
     */
    private val bleManager: IP3BleManager by lazy {
        app.p3BleManager
    }

    fun cancel() {
        onceLocationHolder.register()
    }

    suspend fun requestLocation(useOnline: Boolean = false): HttpResponse<Pair<ILatLng, Int>> {
        val deviceLocation = app.deviceLocation
        val scanHolder = app.scanBluetoothHolder
        // The Bluetooth shortcut needs a recent app device location and Bluetooth switched on;
        // otherwise the code falls straight through to the online and cached steps.
        if (deviceLocation != null && deviceLocation.isRecent()
            && CheckBleHolder.isBleEnabled()
        ) {
            if (pet.trackerExtras?.isOpen() == true) {
                if (bleManager.isHolderConnected(pet.identity)) {
                    AppLog.debugTagged(TAG, "use ble connected device location")
                    // The tracker is close to the phone here, so the phone's own location stands
                    // in for the tracker's and is tagged SOURCE_BLE.
                    return HttpResponse.Content(deviceLocation.latLng to SOURCE_BLE)
                } else if (scanHolder.startFound(pet.identityKey()!!, 14000L) != null) {
                    AppLog.debugTagged(TAG, "use ble scan device location")
                    return HttpResponse.Content(deviceLocation.latLng to SOURCE_BLE)
                }
            }
        }
        // The online request is made only when the caller asks for it and the tracker extras
        // report the tracker online.
        val response = if (useOnline && pet.trackerExtras?.isOnline() == true) {
            onceLocationHolder.requestLocation()
        } else {
            // Any other case becomes a code 400 error, so the fallback branch below runs without
            // sending a request.
            HttpResponse.Error(JsonResponse.failWithCode<Any>(400).toError())
        }
        AppLog.debug("onceLocationRequestHolder $response")
        return when (response) {
            is HttpResponse.Error -> {
                // On error the cached pet position wins; the app device location is used next, and
                // here it need not be recent.
                val currentLatLng = pet.currentLatLng()
                if (currentLatLng == null) {
                    val latLng = app.deviceLocation?.latLng
                    if (latLng == null) {
                        AppLog.debugTagged(TAG, "no location")
                        // Only when both the cache and the device location are missing does the
                        // caller get the original error.
                        HttpResponse.Error(response.error)
                    } else {
                        AppLog.debugTagged(TAG, "no cache use user location")
                        HttpResponse.Content(latLng to SOURCE_USER)
                    }
                } else {
                    AppLog.debugTagged(TAG, "use cache location")
                    HttpResponse.Content(currentLatLng to SOURCE_CACHE)
                }
            }

            is HttpResponse.Content -> {
                AppLog.debugTagged(TAG, "use mqtt location")

                HttpResponse.Content(response.value to SOURCE_MQTT)
            }
        }
    }

    /**
     * Call when the holder is no longer needed, to unregister the request helper.
     */
    fun dispose() {
        onceLocationHolder.unregister()
    }
}
