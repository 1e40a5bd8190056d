/*
 * Keeps a Bluetooth LE link to one device, identified by identity, on top of the BleManager
 * connection library. requestConnect finds the device through the app's keep-alive scanner and
 * connects. The GATT callback then caches the service list, and initialize asks for an MTU that
 * depends on the model. Most commands build a byte frame and pass it to request. request runs one
 * exchange at a time: it turns on notifications for the response characteristic, writes the frame
 * in packets sized to the MTU, waits for the reply notification and parses it with a factory.
 * onServicesInvalidated drops all cached GATT state, so the next connection looks everything up
 * again.
 */
package com.rallavex.pawfit.mvp.holder

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.waitJob
import com.rallavex.pawfit.ext.awaitWrapped
import com.rallavex.pawfit.ext.buildPawfitName
import com.rallavex.pawfit.ext.intToBytes
import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.jsonbean.AudioResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEAudioResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLEDisconnectionRescueValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEDisconnectionRescueValueFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLELightResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLELocationResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLELocationResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEOnlineStatusResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLEOnlineStatusValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEPowerResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEPowerResponseValueFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLEPwdResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLERemoteShutdownResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLERemoteShutdownValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponseValueFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLESetWiFiResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLESignalResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLESignalResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEVerifyWiFiResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BLEWiFiResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import com.rallavex.pawfit.mvp.model.jsonbean.BleWriteChrResponseFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothDeviceWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.LightResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.P3AudioRequest
import com.rallavex.pawfit.mvp.model.jsonbean.P3LightRequest
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.PwdResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.SetWifiResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.VerifyWifiResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.WifiResponseValue
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import java.io.BufferedInputStream
import java.io.InputStream
import kotlin.experimental.xor
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.callback.WriteProgressCallback
import no.nordicsemi.android.ble.exception.BluetoothDisabledException
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException
import no.nordicsemi.android.ble.exception.RequestFailedException
import no.nordicsemi.android.ble.ktx.suspend
import kotlin.coroutines.resume

/**
 * One instance serves one device identity and model. Its cached GATT objects are valid only
 * between service discovery (isRequiredServiceSupported) and onServicesInvalidated.
 */
@Suppress("DEPRECATION")
class NeoP3BleHolder(
    private val app: App,
    private val identity: String,
    val model: String,
) : BleManager(app), IP3BleHolder {
    /**
     * Set from the discovery callback and set back to null when services are invalidated.
     */
    var gatt: BluetoothGatt? = null
    private var negotiatedMtu: Int? = null //本次新设的mtu,而非系统设置的mtu
    private var deviceWrapper: BluetoothDeviceWrapper? = null
    /**
     * A null value means no services are known yet. findCharacteristic treats that as not
     * connected and returns notConnectedError instead of searching.
     */
    private var gattServices: List<BluetoothGattService>? = null
    /**
     * The last value read by requestBattery. It stays null until the first read succeeds.
     */
    private var rssi: Short? = null
    /**
     * A getter, so each access reads the app's current scanner instead of one captured at
     * construction.
     */
    private val keepBleScanner get() = app.keepBleScanner
    private val scanHolder get() = app.scanBluetoothHolder

    /**
     * Returns the BleManager's isConnected flag as it is at the moment of the call.
     */
    override fun isConnecting(): Boolean {
        return isConnected
    }

    /**
     * Returns the BleManager's current mtu. requestVolume compares this with its target MTU to
     * decide whether a new negotiation is needed.
     */
    override fun getProgress(): Int? {
        return mtu
    }

    /**
     * Returns the cached rssi from requestBattery without touching the radio.
     */
    override fun getBatteryLevel(): Short? {
        return rssi
    }

    fun holderVersion(): Int = 2

    companion object {
        const val TAG: String = "NeoP3BleHolder"
    }

    /** Nordic BLE 2.5 takes these three callbacks through its GATT callback object. */
    override fun getGattCallback(): BleManagerGattCallback = object : BleManagerGattCallback() {
        // Each override forwards to the holder method of the same name, so the holder's own fields
        // are the ones updated.
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean =
            this@NeoP3BleHolder.isRequiredServiceSupported(gatt)

        override fun initialize() = this@NeoP3BleHolder.initialize()

        override fun onServicesInvalidated() = this@NeoP3BleHolder.onServicesInvalidated()
    }

    /**
     * Runs after service discovery. It enqueues an MTU request of 123 for Tr3 models and 247 for
     * others. The request is enqueued and not awaited, so negotiatedMtu is filled in later.
     * _request derives its packet size from the MTU: 247 gives 244-byte packets.
     */
    fun initialize() {
        val newMtu = if (DeviceModel.isTr3(this.model)) 123 else 247
        requestMtu(newMtu)
            .with { _, mtu ->
                AppLog.debugTagged(TAG, "$identity, mtu =  $mtu")
                this.negotiatedMtu = mtu
            }.enqueue()
    }

    /**
     * Logs which identity is closing, then leaves the teardown to BleManager.
     */
    override fun close() {
        AppLog.infoTagged(TAG, "close $identity")
        super.close()
    }

    /**
     * Caches the gatt and its services. It accepts any non-null service list without checking
     * specific UUIDs, so a missing characteristic only shows up later, in findCharacteristic, as
     * GattCharacteristicNotFoundException.
     */
    fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        this.gatt = gatt
        this.gattServices = gatt.services
        AppLog.infoTagged(TAG, "isRequiredServiceSupported services = $gattServices")

        return this.gattServices != null
    }

    /**
     * Resets everything tied to the old GATT session. This stops characteristic objects from a
     * previous connection being reused, and it clears bound, so the password has to be sent again
     * after reconnecting.
     */
    fun onServicesInvalidated() {
        AppLog.infoTagged(TAG, "onServicesInvalidated")
        this.gatt = null
        this.gattServices = null
        bound = false
        characteristicCache.clear()
        descriptorCache.clear()
        negotiatedMtu = null
    }

    /**
     * Set to true only when requestPassword receives a Content response. Reset on service
     * invalidation.
     */
    var bound: Boolean = false

    /**
     * Filled lazily by findCharacteristic, one entry per BleType after the first successful
     * lookup.
     */
    private val characteristicCache = HashMap<BleType, BluetoothGattCharacteristic>()
    private val descriptorCache = HashMap<BleType, BluetoothGattDescriptor>()
    /**
     * Held by request for the whole write-and-wait exchange plus the pause after it, so two
     * commands never compete for a notification reply.
     */
    private val requestMutex: Mutex = Mutex()
    /**
     * Lets only one scan-and-connect attempt run at a time.
     */
    private val connectMutex: Mutex = Mutex()

    override fun log(priority: Int, message: String) {
        // 不输出蓝牙库日志
    }

    /**
     * Picks the error from the adapter state: with Bluetooth on, the GATT is simply not connected;
     * with it off, BLENotOpenException is reported.
     */
    protected fun notConnectedError(): BLEConnectException {
        return if (app.scanBluetoothHolder.isBluetoothEnabled()) {
            BLEConnectException.GATTNotConnectedException
        } else {
            BLEConnectException.BLENotOpenException
        }
    }

    /**
     * Converts library exceptions into the app's BLEConnectException. A null result means the
     * exception was not recognised, and each caller supplies its own fallback.
     */
    private fun toConnectException(it: Throwable?): BLEConnectException? {
        return when (it) {
            is BluetoothDisabledException -> {
                BLEConnectException.BLENotOpenException
            }

            is DeviceDisconnectedException -> {
                BLEConnectException.BLEDisConnectException
            }

            is RequestFailedException -> {
                // Only these negative status codes are mapped. Any other status on a
                // RequestFailedException returns null.
                when (it.status) {
                    -100 -> {
                        BLEConnectException.BLENotOpenException
                    }

                    -1 -> {
                        BLEConnectException.BLEDisConnectException
                    }

                    -5 -> {
                        BLEConnectException.BLEWriteNotResponseException
                    }

                    -4 -> {
                        BLEConnectException.BLEDescriptorWriteFail
                    }

                    -3 -> {
                        BLEConnectException.GattCharacteristicNotFoundException
                    }

                    else -> {
                        null
                    }
                }
            }

            else -> {
                null
            }
        }
    }

    /**
     * Checks the cache first, then looks for a service whose UUID matches bleType.serviceUuid and,
     * inside it, a characteristic matching characteristicUuid. Only a successful match is cached,
     * so a failed lookup scans all services again on the next call.
     */
    private fun findCharacteristic(bleType: BleType): BLEResponse<BluetoothGattCharacteristic> {
        val services = gattServices ?: return BLEResponse.Error(notConnectedError())
        characteristicCache[bleType]?.let {
            return BLEResponse.Content(it)
        }

        services.forEach { s ->
            if (s.uuid == bleType.serviceUuid) {
                s.characteristics.forEach { chr ->
                    if (chr.uuid == bleType.characteristicUuid) {
                        characteristicCache[bleType] = chr
                        return BLEResponse.Content(chr)
                    }
                }
            }
        }

        return BLEResponse.Error(BLEConnectException.GattCharacteristicNotFoundException)
    }

    /**
     * Reuses the device found on an earlier call. Otherwise it polls the keep-alive scanner every
     * 700 ms, passing 90_000 to findAliveDeviceWithin each time. If nothing is found within 30 s,
     * withTimeoutOrNull yields null and the method returns BLENotFoundException.
     */
    private suspend fun _requestConnect(timeoutMs: Long, retryCount: Int): BLEResponse<NeoP3BleHolder> {
        AppLog.infoTagged(TAG, "startFound identity = $identity")
        val bluetoothDevice = deviceWrapper ?: withTimeoutOrNull(30_000) {
            while (true) {
                // If the coroutine is cancelled, the loop breaks, the block yields null and the
                // device is reported as not found.
                if (!isActive) {
                    break
                }
                val foundDevice =
                    keepBleScanner.findAliveDeviceWithin(buildPawfitName(identity), 90_000)
                if (foundDevice != null) {
                    return@withTimeoutOrNull foundDevice
                }
                delay(700)
            }
            return@withTimeoutOrNull null
        }
            ?: return BLEConnectException.BLENotFoundException
                .toBLEResponseError()
        // Remembered for later calls, and onServicesInvalidated does not clear it, so reconnects
        // skip scanning.
        this.deviceWrapper = bluetoothDevice
        AppLog.infoTagged(TAG, "endFound identity = $identity, device =  $bluetoothDevice")
        try {
            AppLog.infoTagged(TAG, "start connect identity = $identity")
            // Connects directly (auto-connect off), with up to retryCount retries 500 ms apart and
            // an overall timeout of 15 s for Tr3 or 30 s otherwise. Any failure is mapped by
            // toConnectException, falling back to BLEDisConnectException.
            connect(bluetoothDevice.device)
                .retry(retryCount, 500)
                .timeout(if (DeviceModel.isTr3(this.model)) 15_000L else 30_000L)
                .useAutoConnect(false).suspend()
        } catch (t: Throwable) {
            AppLog.errorTagged(TAG, "connect\n" + AppLog.getStackTrace(t))
            return BLEResponse.Error(toConnectException(t) ?: BLEConnectException.BLEDisConnectException)
        }
        AppLog.debugTagged(TAG, "end connect identity = $identity")
        return BLEResponse.Content(this)
    }

    override suspend fun requestConnect(
        timeoutMs: Long,
        retryCount: Int
    ): BLEResponse<NeoP3BleHolder> {
        // A second concurrent caller waits here and then usually reuses the deviceWrapper stored
        // by the first.
        return connectMutex.withLock {
            _requestConnect(timeoutMs, retryCount)
        }
    }

    /**
     * Performs a single command exchange. Notifications on the response characteristic are enabled
     * before anything is written, so a fast reply cannot be missed. The order is: response
     * characteristic, request characteristic, checkBeforeWrite, write, then parse. Any error is
     * returned as BLEResponse.Error instead of being thrown.
     */
    suspend fun <T : BLEResponseValue> _request(
        requestType: BleType,
        responseType: BleType?,
        responseManager: BLEResponseValueFactory<T>,
        requestBytes: ByteArray,
        checkBeforeWrite: (() -> Boolean)? = null,
        onProgress: ((mileage: Double, currentSeconds: Int) -> Unit)? = null
    ): BLEResponse<T> {
        try {
            //优先注册通知
            var responseChr: BluetoothGattCharacteristic? = null
            if (responseType?.isResponse == true) {
                when (val referChr = findCharacteristic(responseType)) {
                    is BLEResponse.Error -> return referChr.error.toBLEResponseError()
                    is BLEResponse.Content -> {
                        try {
                            val state = enableNotifications(referChr.value).suspend()
                            AppLog.infoTagged(TAG, "enableNotifications = $state")
                        } catch (t: Throwable) {
                            AppLog.errorTagged(
                                TAG,
                                "enableNotifications\n" + AppLog.getStackTrace(t)
                            )
                            // Any failure while enabling notifications is reported as
                            // BLEDescriptorWriteFail, whatever the underlying cause.
                            return BLEResponse.Error(BLEConnectException.BLEDescriptorWriteFail)
                        }
                        responseChr = referChr.value
                    }
                }
            }
            val requestChrResponse = findCharacteristic(requestType)
            if (requestChrResponse is BLEResponse.Error) {
                return requestChrResponse.error.toBLEResponseError()
            }
            val requestChr = (requestChrResponse as BLEResponse.Content).value
            //检查是否能发送
            if (checkBeforeWrite?.invoke() == false) {
                AppLog.debug("checkBeforeWrite?.invoke() == false = ${checkBeforeWrite != null && !checkBeforeWrite()}")
                return BLEConnectException.WriteCheckFailException.toBLEResponseError()
            }
            AppLog.infoTagged(
                TAG,
                "responseChr = ${responseChr?.uuid}, responseManager = $responseType"
            )
            val response = if (responseType != null) {
                // Suspends until the notification callback resumes the job. A null result from
                // awaitWrapped becomes BLEWriteNotResponseException.
                awaitWrapped<BLEResponse<ByteArray>?> { job ->
                    // 以响应特征的通知作为回包
                    setNotificationCallback(responseChr).with { _, data ->
                        AppLog.infoTagged(TAG, "$responseType notification = ${data.value}")
                        // The callback removes itself on the first notification, so exactly one
                        // packet completes this request and later ones do not resume the job.
                        removeNotificationCallback(responseChr)
                        job.resume(BLEResponse.Content(data.value ?: byteArrayOf()))
                    }
                    // 按 mtu 分包写入,回调发送进度
                    val packetSize = mtu - 3
                    writeCharacteristic(
                        requestChrResponse.value,
                        requestBytes,
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    ).split(WriteProgressCallback { _, _, index ->
                        val sent = minOf((index + 1) * packetSize, requestBytes.size)
                        onProgress?.invoke(sent.toDouble() / requestBytes.size, index)
                    }).enqueue()
                } ?: BLEConnectException.BLEWriteNotResponseException.toBLEResponseError()
            } else {
                // With no response type there is no notification to wait for. The result is the
                // written data reported by the library, which requestReset compares with what it
                // sent.
                try {
                    val data =
                        writeCharacteristic(requestChr, requestBytes, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).suspend()
                    AppLog.infoTagged(TAG, "writeCharacteristic with response: data.value = ${data.value!!}")
                    BLEResponse.Content(data.value!!)
                } catch (t: Throwable) {
                    AppLog.errorTagged(TAG, "request with response\n" + AppLog.getStackTrace(t))
                    (toConnectException(t) ?: BLEConnectException.BLEDescriptorWriteFail)
                        .toBLEResponseError()
                }
            }
            AppLog.debugTagged(
                TAG,
                "${responseManager::class.simpleName} response = $response "
            )
            if (response is BLEResponse.Error) {
                return response.error.toBLEResponseError()
            }
            val responseValue = (response as BLEResponse.Content<ByteArray>).value
            // Parsing uses the device model. If parse returns null, the !! throws, the outer catch
            // handles it, and the result becomes BLEDescriptorWriteFail.
            val v = responseManager.parse(responseValue, this.model)!!
            return BLEResponse.Content(v)
        } catch (t: Throwable) {
            AppLog.errorTagged(TAG, "request\n" + AppLog.getStackTrace(t))
            return BLEResponse.Error(toConnectException(t) ?: BLEConnectException.BLEDescriptorWriteFail)
        }
    }

    suspend fun <T : BLEResponseValue> request(
        requestType: BleType,
        responseType: BleType?,
        responseManager: BLEResponseValueFactory<T>,
        requestBytes: ByteArray,
        checkBeforeWrite: (() -> Boolean)? = null,
        onProgress: ((mileage: Double, currentSeconds: Int) -> Unit)? = null
    ): BLEResponse<T> {
        // The mutex stays held through a 2-second pause for non-Tr3 models. Two back-to-back
        // commands on such a device therefore start at least 2 s apart, and that pause counts
        // toward each command's measured time.
        return requestMutex.withLock {
            val resp = this._request(
                requestType,
                responseType,
                responseManager,
                requestBytes, checkBeforeWrite, onProgress
            )
            if (!DeviceModel.isTr3(this.model)) {
                delay(2_000)
            }
            resp
        }
    }

    override suspend fun verifyWifi(
        wifi: P3WifiData,
        pwd: String
    ): BLEResponse<VerifyWifiResponseValue> {
        // Frame layout: a 2-byte length, then type 0x02, the mac bytes, a 1-byte SSID length, the
        // SSID in UTF-8, a 1-byte password length, the password and a security byte. Example: a
        // 6-byte mac, SSID "home" and an 8-character password give 1+6+1+4+1+8+1 = 22 payload
        // bytes.
        val requestBytes = ArrayList<Byte>().apply {
            add(0x02.toByte()) // 传输类型
            addAll(wifi.mac.toList())  // 传输的mac内容
            val ssidByte = wifi.ssid.toByteArray(Charsets.UTF_8)
            addAll(ssidByte.size.intToBytes(1).toList())
            addAll(ssidByte.toList())
            val pwdByte = pwd.toByteArray(Charsets.UTF_8)
            addAll(pwdByte.size.intToBytes(1).toList())
            addAll(pwdByte.toList())
            add(wifi.legalSecurity.toByte())

            // size is read before the insert, so the length counts only the payload and not the
            // 2-byte prefix itself.
            addAll(0, (size).intToBytes(2).toList()) // 长度
        }
        return request(
            BleType.ProtocolManager,
            BleType.ProtocolResponseManager,
            BLEVerifyWiFiResponseFactory.INSTANCE,
            requestBytes.toByteArray()
        )
    }

    override suspend fun requestLight(
        request: P3LightRequest,
        checkBeforeWrite: (() -> Boolean)?
    ): BLEResponse<LightResponseValue> {
        // A 4-byte frame: mode byte, color byte, then duration in 2 bytes. The reply comes from
        // the LightResponse characteristic.
        val lightBytes: ByteArray =
            request.mode.toByte().let {
                byteArrayOf(
                    it,
                    request.color.toByte()
                )
            } + request.duration.intToBytes(2)
        return request(
            BleType.Light,
            BleType.LightResponse,
            BLELightResponseFactory,
            lightBytes, checkBeforeWrite
        )
    }

    /**
     * Reads the link's RSSI, not a value from the device, and caches it for getBatteryLevel. An
     * unmapped failure falls back to BLESetMtuFailException.
     */
    override suspend fun requestBattery(): BLEResponse<Short> {
        return try {
            val result = readRssi().suspend().toShort()
            rssi = result
            AppLog.debugTagged(TAG, "$identity, rssi =  $result")
            BLEResponse.Content(result)
        } catch (t: Throwable) {
            AppLog.errorTagged(TAG, "rssi fail\n" + AppLog.getStackTrace(t))
            BLEResponse.Error(
                toConnectException(t)
                    ?: BLEConnectException.BLESetMtuFailException
            )
        }

    }

    override suspend fun requestWifiList(): BLEResponse<WifiResponseValue> {
        // Protocol frames start with a 2-byte length of what follows. Here that is 1 byte, the
        // command 0x0A, for 3 bytes in total.
        val requestBytes =
            1.intToBytes(2) + byteArrayOf(0x0A)
        return request(
            BleType.ProtocolManager,
            BleType.ProtocolResponseManager,
            BLEWiFiResponseFactory.INSTANCE,
            requestBytes
        )
    }

    override suspend fun sendAudio(
        stream: InputStream,
        length: Int,
        aesByte: Int,
        onProgress: ((mileage: Double, currentSeconds: Int) -> Unit)?
    ): BLEResponse<AudioResponseValue> {
        val startSendTime = System.currentTimeMillis()
        // The whole stream is read into memory. A stream that is not already buffered is wrapped
        // in an 8 KB buffer first.
        val reader =
            stream.let {
                if (it is BufferedInputStream) {
                    it
                } else {
                    BufferedInputStream(it, 8 * 1024)
                }
            }
        val requestBytes = reader.readBytes()

        // Overwrites byte index 4 with aesByte, so the stream must hold at least 5 bytes.
        // Otherwise this throws before request runs and its error mapping never applies.
        requestBytes.set(4, aesByte.toByte())
        val response = request(
            BleType.TransAudio, BleType.AudioResponseManager,
            BLEAudioResponseFactory,
            requestBytes, null,
            onProgress
        )
        AppLog.debugTagged(TAG, "sendAudio cost = ${System.currentTimeMillis() - startSendTime}ms")
        return response
    }

    /**
     * Negotiates the MTU, aiming for 123 on Tr3 and 247 otherwise. If the current mtu already
     * equals the target, it returns the target without a radio request. Otherwise it returns the
     * value granted by the device, which is also stored in negotiatedMtu.
     */
    override suspend fun requestVolume(): BLEResponse<Int> {
        val newMtu = if (DeviceModel.isTr3(this.model)) 123 else 247
        if (getProgress() == newMtu) {
            AppLog.infoTagged(TAG, "requestMaxMtu same newMtu = $newMtu, currentMtu = ${getProgress()}")
            return BLEResponse.Content(newMtu)
        }
        return try {
            val result = requestMtu(newMtu).suspend()
            this.negotiatedMtu = result
            AppLog.infoTagged(TAG, "requestMaxMtu different newMtu = $newMtu, currentMtu = ${getProgress()}")
            BLEResponse.Content(result)
        } catch (t: Throwable) {
            AppLog.errorTagged(TAG, "requestMaxMtu " + AppLog.getStackTrace(t))
            BLEResponse.Error(
                toConnectException(t)
                    ?: BLEConnectException.BLESetMtuFailException
            )
        }
    }

    override suspend fun requestAudio(request: P3AudioRequest, checkBeforeWrite: (() -> Boolean)?): BLEResponse<AudioResponseValue> {
        // Four bytes are sent to PlayAudio: mode, volume, then audioId in 2 bytes.
        val requestBytes =
            request.mode.toByte().let { c ->
                byteArrayOf(
                    c,
                    request.volume.toByte()
                )
            } + request.audioId.intToBytes(2)
        return request(
            BleType.PlayAudio, BleType.AudioResponseManager,
            BLEAudioResponseFactory,
            requestBytes, checkBeforeWrite
        )
    }

    override suspend fun requestAudioStatus(uuid: Int): BLEResponse<AudioResponseValue> {
        // Only the low byte of uuid is sent. For example, 300 (0x12C) goes out as 0x2C, which is
        // 44.
        val uuidByte = byteArrayOf(uuid.toByte())
        return request(
            BleType.ClearAudio, BleType.AudioResponseManager,
            BLEAudioResponseFactory,
            uuidByte
        )
    }

    override suspend fun requestSignal(): BLEResponse<BLESignalResponseValue> {
        // Length 1 followed by command 0x04.
        val requestBytes =
            1.intToBytes(2) + byteArrayOf(0x04)
        return request(
            BleType.ProtocolManager,
            BleType.ProtocolResponseManager,
            BLESignalResponseFactory.INSTANCE,
            requestBytes
        )
    }

    override suspend fun requestOnlineStatus(value: Boolean): BLEResponse<BLEOnlineStatusValue> {
        val valueByte = byteArrayOf(if (value) 1 else 0)
        // Length 2 followed by command 0x10 and a flag byte (1 for true, 0 for false), for 4 bytes
        // in total.
        val requestBytes = 2.intToBytes(2) + byteArrayOf(0x10) + valueByte
        return request(
            BleType.ProtocolManager,
            BleType.ProtocolResponseManager,
            BLEOnlineStatusResponseFactory.INSTANCE,
            requestBytes
        )
    }

    override suspend fun requestDisconnectionRescue(value: Boolean): BLEResponse<BLEDisconnectionRescueValue> {
        val valueByte = byteArrayOf(if (value) 1 else 0)
        // Same shape as requestOnlineStatus, but with command 0x0F.
        val requestBytes = 2.intToBytes(2) + byteArrayOf(0x0F) + valueByte
        return request(
            BleType.ProtocolManager,
            BleType.ProtocolResponseManager,
            BLEDisconnectionRescueValueFactory.INSTANCE,
            requestBytes
        )
    }

    override suspend fun requestLocation(): BLEResponse<BLELocationResponseValue> {
        val requestBytes =
            2.intToBytes(2) + byteArrayOf(0x0D, 0)
        return request(
            BleType.ProtocolManager,
            BleType.ProtocolResponseManager,
            BLELocationResponseFactory.INSTANCE,
            requestBytes
        )
    }

    override suspend fun requestPower(): BLEResponse<BLEPowerResponseValue> {
        val requestBytes =
            1.intToBytes(2) + byteArrayOf(0x05)
        return request(
            BleType.ProtocolManager,
            BleType.ProtocolResponseManager,
            BLEPowerResponseValueFactory.INSTANCE,
            requestBytes
        )
    }

    override suspend fun requestPassword(): BLEResponse<PwdResponseValue> {
        // 用固定密钥逐字节异或 identity 作为密码
        val XORByteList = "YOUR_KEY".toList()
        val pwdByte = identity.toByteArray(Charsets.UTF_8)
        // Each identity byte is XORed with the key character at index modulo the key length; the
        // character's code is truncated to a byte. A key shorter than the identity repeats from
        // its start.
        val pwdRealByte = pwdByte.mapIndexed { index, byte ->
            XORByteList[index % XORByteList.size].code.toByte() xor byte
        }.toByteArray()
        val resp = request(
            BleType.PwdManager, BleType.PwdResponseManager,
            BLEPwdResponseFactory,
            pwdRealByte
        )
        // Any Content reply marks the link as bound, whatever the parsed value contains.
        if (resp is BLEResponse.Content) {
            bound = true
        }
        return resp
    }

    override suspend fun requestRemoteShutdown(): BLEResponse<BLERemoteShutdownValue> {
        val requestBytes =
            1.intToBytes(2) + byteArrayOf(0x0E)
        return request(
            BleType.ProtocolManager,
            BleType.ProtocolResponseManager,
            BLERemoteShutdownResponseFactory.INSTANCE,
            requestBytes
        )
    }

    override suspend fun requestWifiStatus(): BLEResponse<WifiResponseValue> {
        val requestBytes =
            1.intToBytes(2) + byteArrayOf(0x01)
        return request(
            BleType.ProtocolManager,
            BleType.ProtocolResponseManager,
            BLEWiFiResponseFactory.INSTANCE,
            requestBytes
        )
    }

    override suspend fun requestReset(): BLEResponse<Unit> {
        // Written without waiting for a notification (responseType null). For non-Tr3 models the
        // 2-second pause in request still applies.
        val ackBytes =
            2.intToBytes(2) + byteArrayOf(0x0D, 0x01)
        AppLog.debugTagged(TAG, "ackLocation")
        val writeResponse = request(
            BleType.ProtocolManager,
            null,
            BleWriteChrResponseFactory,
            ackBytes
        )
        AppLog.debugTagged(TAG, "ackLocation writeResponse = $writeResponse")
        return if (writeResponse is BLEResponse.Content) {
            val writeBytes = writeResponse.value
            // Succeeds only if the written bytes the library reports match the 4 sent bytes
            // exactly. Any mismatch is reported as BLEWriteNotResponseException.
            return if (writeBytes.data.contentEquals(ackBytes)) {
                BLEResponse.Content(Unit)
            } else {
                BLEConnectException.BLEWriteNotResponseException.toBLEResponseError()
            }
        } else {
            (writeResponse as BLEResponse.Error).error.toBLEResponseError()
        }
    }

    override suspend fun setWifiList(wifiList: List<P3WifiData>): BLEResponse<SetWifiResponseValue> {
        // Frame: type 0x03, a count byte, then for each network its mac, SSID length, SSID,
        // password length, password and security byte, with a 2-byte length prefix on top. Two
        // networks, each with a 6-byte mac, a 4-byte SSID and an 8-byte password, take 21 bytes
        // each, so the prefix holds 2+42 = 44.
        val requestBytes =
            ArrayList<Byte>().apply {
                add(0x03.toByte()) // 传输类型
                add(wifiList.size.toByte())  // 传输的总数

                wifiList.forEach {
                    addAll(it.mac.toList())
                    val ssidByte = it.ssid.toByteArray(Charsets.UTF_8)
                    addAll(ssidByte.size.intToBytes(1).toList())
                    addAll(ssidByte.toList())
                    val pwdByte = it.pwd.toByteArray(Charsets.UTF_8)
                    addAll(pwdByte.size.intToBytes(1).toList())
                    addAll(pwdByte.toList())
                    add(it.legalSecurity.toByte())
                }
                // Captured before the prefix is inserted, so both the prefix and the log show the
                // payload length without the 2 prefix bytes.
                val size = size
                addAll(0, (size).intToBytes(2).toList()) // 长度
                AppLog.infoTagged(TAG, "identity = $identity, setWifis size= $size}")
            }.toByteArray()
        return request(
            BleType.ProtocolManager,
            BleType.ProtocolResponseManager,
            BLESetWiFiResponseFactory.INSTANCE,
            requestBytes
        )
    }
}
