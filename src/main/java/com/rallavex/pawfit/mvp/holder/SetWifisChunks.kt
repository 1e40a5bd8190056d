package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.BleType
import kotlinx.coroutines.CoroutineScope

/**
 * @throws [kotlinx.coroutines.CancellationException] call may have coroutine cancel exception, need rethrow
 *
 */
internal suspend fun CoroutineScope.setWifisChunks(
    holder: P3BleHolder,
    list: List<Byte>,
    channel: TimeOutLockChannel
) {
    // Sends the list as ProtocolManager chunks on this scope, paced by the given channel.
    holder.sendChunks(
        scope = this,
        type = BleType.ProtocolManager,
        bytes = list.toByteArray(),
        channel = channel
    )
}
