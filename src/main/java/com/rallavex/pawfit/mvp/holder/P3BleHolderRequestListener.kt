/*
 * Collects BLE packets for one expected response type into a shared buffer. When the bytes
 * gathered so far form a valid frame that the factory can parse, it resumes the waiting coroutine.
 * Write callbacks feed the buffer only when the expected type is not a response type, and read
 * callbacks feed it only when it is, so each type is assembled from one callback.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.to16String
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponseValueFactory
import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.ui.callback.OnBLEListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * @param [buffer] 接收分包数据，直到拼成完整的响应
 */
internal class P3BleHolderRequestListener(
    private val holder: P3BleHolder,
    private val factory: BLEResponseValueFactory,
    private val scope: CoroutineScope,
    private val responseType: BleType,
    private val buffer: MutableList<Byte>,
    private val wrapper: ContinuationWrapper<BLEResponse<*>>,
    private val channel: TimeOutLockChannel?
) : OnBLEListener {

    override fun onCharacteristicTypeWriteCallback(type: BleType, bs: ByteArray?, status: Int) {
        AppLog.infoTagged("P3BleHolder", """identity = ${holder.getIdentity()}, onCharacteristicTypeWriteCallback $factory ${bs?.to16String()}""")
        // Every write callback unlocks the channel, if there is one, from a coroutine in the
        // listener's scope, whether or not its type matches.
        scope.launch {
            channel?.unlock()
        }
        if (responseType::class.java.isInstance(type) && !responseType.isResponse && bs != null) {
            buffer.addAll(bs.toList())
            // Incomplete frame: the bytes stay in the buffer and the next packet is appended, so
            // the frame is checked again on the whole accumulation.
            if (!responseType.isValid(buffer.toByteArray())) {
                return
            } else {
                // A null parse result resumes nothing, so the coroutine stays suspended.
                factory.parse(buffer.toByteArray(), "")?.also {
                    wrapper.resume(BLEResponse.Content(it))
                }
            }
        }
    }

    override fun onBleConnected() {
        // Any connect event while waiting ends the request with the holder's connectError.
        wrapper.resume(holder.connectError.toBLEResponseError())
    }

    override fun onBleRead(type: BleType, bs: ByteArray?) {
        if (responseType.isResponse && responseType::class.java.isInstance(type) && bs != null) {
            buffer.addAll(bs.toList())
            if (!responseType.isValid(buffer.toByteArray())) {
                return
            } else {
                factory.parse(buffer.toByteArray(), "")?.also {
                    wrapper.resume(BLEResponse.Content(it))
                }
            }
        }
    }

}
