/*
 * Verifies a tracker's Wi-Fi credentials by one of two routes and reports the outcome as an
 * HttpResponse<Boolean>. The network route sends a verify command through the tracker repository,
 * waits, then polls for the result, retrying only while the error code is 136. The BLE route gets
 * a connected BLE holder for the device and asks it to verify directly, converting its BLEResponse
 * into the same HttpResponse shape. Both routes use the user, identity, BLE address and device id
 * fixed at construction.
 */
package com.rallavex.pawfit.mvp.ui.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.holder.IP3BleManager
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import kotlinx.coroutines.delay

class VerityWifiHolder(
    private val app: App,
    private val user: UserRecord,
    private val identity: String,
    private val bleAddress: String?,
    private val deviceId: Long
) {


    /**
     * Resolved from the app on first use, so constructing the holder does not touch the manager or
     * the repository.
     */
    private val p3BleManager: IP3BleManager by lazy { app.p3BleManager }
    private val trackerDataRepository: P3TrackerRepository by lazy { app.p3TrackerRepository }

    suspend fun verifyWifi(tag: String?, wifiData: P3WifiData, key: String): HttpResponse<Boolean> {
        val sendVerityWifiResponse =
            suspendRequest { trackerDataRepository.sendWifiVerifyCommand(user, deviceId, tag,wifiData, key) }
        if (sendVerityWifiResponse is HttpResponse.Error) {
            return HttpResponse.Error(sendVerityWifiResponse.error)
        } else {
            // Gives the device time to try the credentials before the first poll.
            delay(12000)
            // Poll for the result up to 5 times, waiting again while the error code is 136
            var verifyWifiResponseAttempts = 0
            while (true) {
                // Checked before each request. If every answer is code 136, the waits after the
                // initial 12s are 6s, 6s, 12s, 12s and 12s, so the timeout error comes about 60
                // seconds after the command, plus request time.
                if (verifyWifiResponseAttempts >= 5) {
                    return HttpResponse.Error(MqttTimeOutException())
                }
                val verityResponse = suspendRequest {
                    trackerDataRepository.getVerifyHomeWifiResponse(
                        user,
                        deviceId,
                        tag,
                        wifiData,
                        key
                    )
                }
                AppLog.info("verifyResponse = ${verityResponse.describe()}")
                when (verityResponse) {
                    is HttpResponse.Content -> {
                        return HttpResponse.Content(verityResponse.value)
                    }

                    is HttpResponse.Error -> {
                        AppLog.debug("verifyResponse = ${verityResponse.error.errorCode}")
                        if (verityResponse.error.errorCode == 136) {
                            // Only the first two retries wait 6 seconds; later ones wait 12.
                            if (verifyWifiResponseAttempts < 2) {
                                delay(6000)
                            } else {
                                delay(12000)
                            }
                        } else {
                            // Any error other than 136 ends polling at once and passes that error
                            // through.
                            return HttpResponse.Error(verityResponse.error)
                        }
                    }

                }
                verifyWifiResponseAttempts++
            }
        }
    }

    suspend fun verifyWifiByBle(wifiData: P3WifiData,key:String): HttpResponse<Boolean> {

        val holderResonse = p3BleManager.applyP3BleHolderWithConnected(
            identity,
            bleAddress,
            tag = "TAG_WIFI_LIST"
        )
        // A failure to obtain a connected holder is returned before any verification is attempted.
        if (holderResonse is BLEResponse.Error) {
            return HttpResponse.Error(holderResonse.error)
        } else {
            // Any response that is not an Error is treated as Content here.
            val p3BleHolder = (holderResonse as BLEResponse.Content).value
            when (val response = p3BleHolder.verifyWifi(wifiData,key)) {
                is BLEResponse.Content -> {
                    // Only the success flag of the BLE result is kept.
                    return HttpResponse.Content(response.value.success)
                }

                is BLEResponse.Error -> {
                    return HttpResponse.Error(response.error)
                }
            }
        }
    }
}
