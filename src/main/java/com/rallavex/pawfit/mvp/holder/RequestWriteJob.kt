/*
 * Sends a byte payload to a BLE characteristic in chunks and builds the device's reply from
 * notification packets. onListen registers a listener on the characteristic held in
 * characteristicRef, appends each packet to a shared buffer and resumes the coroutine once
 * type.isValid accepts the bytes so far. onSend writes the chunks in order, reports progress and
 * turns any failure into an error response. await removes the listener after the base wait ends.
 */
package com.rallavex.pawfit.mvp.holder

import android.bluetooth.BluetoothGattCharacteristic
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.common.util.BleWriteUtils
import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import no.nordicsemi.android.ble.ktx.suspend

class RequestWriteJob(
    private val holder: NeoP3BleHolder,
    private val response: BLEResponse<BluetoothGattCharacteristic>,
    private val data: ByteArray,
    private val onProgress: ((process: Double, size: Int) -> Unit)?,
    private val characteristicRef: Ref.ObjectRef<BluetoothGattCharacteristic>,
    private val type: BleType
) :
    WaitJob<BLEResponse<ByteArray>>() {

    private val tag = "requestWriteBle"

    override val name: String get() = tag

    override suspend fun onListen(): BLEResponse<ByteArray> = suspendCancellableCoroutine {
        val coroutinesContinuation = ContinuationWrapper(it)

        // The buffer outlives single callbacks, so a reply split across several notifications is
        // joined in arrival order.
        val currentByteArray = mutableListOf<Byte>()

        // Collect notification packets until the type recognises a complete response
        holder.listen(characteristicRef.element).with { _, data ->
            val array = data.value
            if (array != null) {
                currentByteArray.addAll(array.toList())
            }
            val value = currentByteArray.toByteArray()
            AppLog.debugTagged("NeoP3BleHolder", "currentByteArray.size = ${value.size}")
            if (type.isValid(value)) {
                coroutinesContinuation.resume(BLEResponse.Content(value))
            }

        }

    }

    override suspend fun await() {
        super.await()
        // The listener is released only after super.await returns, so packets keep being collected
        // during the wait.
        holder.releaseListen(characteristicRef.element)
    }

    override suspend fun onSend(): BLEResponse<ByteArray>? {
        try {
            val userModel = DeviceModel.isTr3(holder.deviceModel())
            // Three bytes are taken off the value from getProgress; for example 23 gives 20-byte
            // chunks, so a 45-byte payload is sent as 0..20, 20..40 and 40..45.
            val mtu = holder.getProgress()!! - 3
            for (i in data.indices step mtu) {
                // min trims the last chunk so copyOfRange never reads past the payload.
                val end = min(i + mtu, data.size)
                val byteArray = data.copyOfRange(i, end)
                BleWriteUtils.isDeviceBusy(holder.gatt)
                val request = holder.writeCharacteristic(
                    (response as BLEResponse.Content<BluetoothGattCharacteristic>).value,
                    byteArray,
                    if (userModel) {
                        BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
                    } else {
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                    }
                )

                // Each write is awaited before the next chunk starts, which keeps chunks ordered
                // on the device.
                request.suspend()

                // For the 40..45 chunk of a 45-byte payload this reports 1.0 and 45.
                onProgress?.invoke(if (data.isEmpty()) 0.0 else end * 1.0 / data.size, end)
            }
        } catch (e: Throwable) {
            AppLog.infoTagged(
                "NeoP3BleHolder",
                "writeCharacteristic\n" + AppLog.getStackTrace(e)
            )
            // If mapException yields null, BLEDescriptorWriteFail is used instead.
            return (holder.mapException(e) ?: BLEConnectException.BLEDescriptorWriteFail).toBLEResponseError()
        }

        // After all chunks succeed, the method suspends for 60 seconds and then returns null.
        delay(60 * 1000L)

        return null
    }

    override suspend fun awaitCompletion() {
        super.awaitCompletion()
    }
}
