/*
 * Declares what the app can ask of one P3 tracker over BLE: connecting, reading its state
 * (battery, power, signal, volume, location, Wi-Fi, password), sending settings (Wi-Fi list,
 * rescue and online-status switches, reset, shutdown) and playing sound or light. Each request
 * suspends and returns a BLEResponse that wraps its typed answer, so callers must run it from a
 * coroutine. getBatteryLevel, getProgress and isConnecting are plain functions that return at
 * once. IP3BleManager hands out instances of this interface keyed by mac.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.AudioResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEDisconnectionRescueValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLELocationResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEOnlineStatusValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEPowerResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLERemoteShutdownValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BLESignalResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.LightResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.P3AudioRequest
import com.rallavex.pawfit.mvp.model.jsonbean.P3LightRequest
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.PwdResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.SetWifiResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.VerifyWifiResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.WifiResponseValue
import java.io.InputStream

/**
 * P3 蓝牙设备的操作接口，供外部按需引用
 */
interface IP3BleHolder {

    /**
     * timeout defaults to 40000 ms and delayTime to 2; on success the response carries the holder
     * itself.
     */
    suspend fun requestConnect(timeout: Long = 40000L, delayTime: Int = 2): BLEResponse<out IP3BleHolder>

    /**
     * enable switches the tracker's disconnection rescue on or off; requestOnlineStatus below
     * takes the same on/off flag for online status.
     */
    suspend fun requestDisconnectionRescue(enable: Boolean): BLEResponse<BLEDisconnectionRescueValue>

    suspend fun requestOnlineStatus(enable: Boolean): BLEResponse<BLEOnlineStatusValue>

    /**
     * progressCallback may be null and gets a Double and an Int; it is null when omitted.
     */
    suspend fun sendAudio(
        inputStream: InputStream,
        totalBytes: Int,
        chunkSize: Int,
        progressCallback: ((Double, Int) -> Unit)? = null
    ): BLEResponse<AudioResponseValue>

    /**
     * Returns at once without suspending and may give null, whereas requestBattery suspends and
     * wraps its Short in a BLEResponse.
     */
    fun getBatteryLevel(): Short?

    suspend fun requestWifiStatus(): BLEResponse<WifiResponseValue>

    /**
     * The volume comes back as a bare Int rather than a value bean.
     */
    suspend fun requestVolume(): BLEResponse<Int>

    suspend fun requestPower(): BLEResponse<BLEPowerResponseValue>

    suspend fun requestLocation(): BLEResponse<BLELocationResponseValue>

    suspend fun setWifiList(wifiList: List<P3WifiData>): BLEResponse<SetWifiResponseValue>

    suspend fun requestRemoteShutdown(): BLEResponse<BLERemoteShutdownValue>

    suspend fun requestPassword(): BLEResponse<PwdResponseValue>

    /**
     * Carries no value, so only the BLEResponse itself tells how the reset went.
     */
    suspend fun requestReset(): BLEResponse<Unit>

    suspend fun requestSignal(): BLEResponse<BLESignalResponseValue>

    fun isConnecting(): Boolean

    suspend fun requestAudioStatus(type: Int): BLEResponse<AudioResponseValue>

    fun getProgress(): Int?

    /**
     * cancelAction may be null, and is when it is omitted.
     */
    suspend fun requestAudio(audio: P3AudioRequest, cancelAction: (() -> Boolean)? = null): BLEResponse<AudioResponseValue>

    /**
     * Answers with the same WifiResponseValue type as requestWifiStatus.
     */
    suspend fun requestWifiList(): BLEResponse<WifiResponseValue>

    suspend fun requestBattery(): BLEResponse<Short>

    /**
     * cancelAction may be null, and is when it is omitted.
     */
    suspend fun requestLight(light: P3LightRequest, cancelAction: (() -> Boolean)? = null): BLEResponse<LightResponseValue>

    /**
     * The password travels as its own argument, beside the network data in wifi.
     */
    suspend fun verifyWifi(wifi: P3WifiData, password: String): BLEResponse<VerifyWifiResponseValue>
}
