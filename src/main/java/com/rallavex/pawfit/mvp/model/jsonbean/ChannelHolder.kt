/*
 * Lazily creates a coroutine Channel through the supplied factory and returns the same instance
 * until closeChannel closes and forgets it; the next request then builds a fresh channel. Creating
 * and closing both lock on the holder.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.utils.AppLog
import kotlinx.coroutines.channels.Channel

class ChannelHolder<T>(
    private val create: () -> Channel<T>,
) {

    private var channel: Channel<T>? = null

    /**
     * 获取或创建通道。
     * 首次调用时会创建通道，后续调用返回同一实例，直到 [closeChannel]。
     */
    fun getOrCreateChannel() = synchronized(this) {
        (channel ?: create()).also {
            channel = it
        }
    }

    fun hasChannel() = channel != null

    /**
     * 关闭并释放通道，之后再次调用 [getOrCreateChannel] 会新建通道。
     */
    fun closeChannel(
        cause: Throwable? = null,
    ) = synchronized(this) {
        try {
            channel?.close(cause)
            channel = null
        } catch (e: Throwable) {
            AppLog.error(AppLog.getStackTrace(e))
        }
    }
}
