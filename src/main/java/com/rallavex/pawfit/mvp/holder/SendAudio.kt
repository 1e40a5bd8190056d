/*
 * Streams audio to the device as TransAudio characteristic writes, with packets sized by the
 * holder's progress value minus three. Each packet waits on the shared TimeOutLockChannel before
 * it is written, so whoever releases that lock sets the pace. Progress goes to the optional
 * callback once per packet.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.to16String
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import java.io.InputStream
import java.util.concurrent.TimeoutException
import kotlin.math.min

/**
 * @throws [kotlinx.coroutines.CancellationException] call may have coroutine cancel exception, need rethrow
 */
internal suspend fun P3BleHolder.sendAudio(
    audioSize: Int,
    audioStream: InputStream,
    headerByte: Int,
    channel: TimeOutLockChannel,
    progressCallback: ((Double, Int) -> Unit)?
) {
    // Falls back to 23 when progress is null, which gives 20-byte packets.
    val sendMTU = (progress ?: 23) - 3
    val sendBuffer = ByteArray(sendMTU)
    var packetIndex = 0
    var sendFinish = false
    var lastProg = 0.0
    AppLog.infoTagged(
        "P3BleHolder",
        "identity = $identity, Audio size = $audioSize sendMTU = $sendMTU"
    )
    // use closes the buffered stream, and audioStream with it, when the loop ends or throws.
    audioStream.buffered(sendMTU).use {
        while (true) {
            val startAddress = packetIndex * sendMTU
            val endAddress = min(audioSize, startAddress + sendMTU)
            // Only end of stream sets sendFinish; an Error response leaves it false.
            if (it.read(sendBuffer) == -1) {
                sendFinish = true
                AppLog.infoTagged(
                    "P3BleHolder",
                    "identity = $identity, audio send end"
                )
                break
            }
            // Only the first packet carries headerByte, written at offset 4 over the byte read
            // there.
            if (packetIndex == 0) {
                //send head
                sendBuffer[4] = headerByte.toByte()
            }
            if (packetIndex == 1) {
                AppLog.infoTagged(
                    "P3BleHolder",
                    "identity = $identity, ${sendBuffer.to16String()}"
                )
            }
            packetIndex++
            if (!channel.lock(60 * 1000L))
                throw TimeoutException("")
            // With audioSize 50 and 20-byte packets, prog reads 40, 80, then 120 after the third
            // packet, because it counts whole packets.
            val prog = 100.0 * ((packetIndex * sendMTU * 1.0) / audioSize)
            if (prog - lastProg > 10) {
                AppLog.infoTagged(
                    "P3BleHolder",
                    "identity = $identity, audio progress $prog%"
                )
                lastProg = prog
            }
            AppLog.debugTagged(
                "P3BleHolder",
                "identity = $identity, audio progress $prog%"
            )
            progressCallback?.invoke(prog / 100.0, endAddress)
            // In the same example the third packet spans 40 to 50, so only 10 bytes are copied and
            // sent.
            val sendSize = endAddress - startAddress
            val request = if (sendSize == sendMTU) {
                writeCharacteristic(BleType.TransAudio, sendBuffer)
            } else {
                //send last with actual size
                writeCharacteristic(
                    BleType.TransAudio, sendBuffer.copyOfRange(
                        0,
                        sendSize
                    )
                )

            }
            // A failed write ends the loop without an exception; only the fail log below records
            // it.
            if (request is BLEResponse.Error) {
                break
            }
        }
        if (!sendFinish) {
            AppLog.infoTagged(
                "P3BleHolder",
                "identity = $identity, fail"
            )
        }
    }
}
