/*
 * Polls the holder's signal every five seconds until one of three outcomes ends the loop. A
 * Content response whose status has not failed returns Content(Unit). An Error is forwarded as an
 * HttpResponse.Error. An inactive scope returns null.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class ConnectErrorCoroutine(
    private val holder: IP3BleHolder,
) {

    /**
     * 以5s间隔请求一直到状态有效或异常为止
     */
    suspend fun connectError(
        scope: CoroutineScope
    ): HttpResponse<Unit>? {
        if (!scope.isActive) {
            return null
        }

        var response = holder.requestSignal()
        while (true) {
            when (response) {
                is BLEResponse.Content -> {
                    val content = response.value
                    // A failed status is treated like any other unmatched response type: it falls
                    // through to the delay and the next request.
                    if (content.isStatusFailed()) {
                        // 状态异常 继续请求
                    } else {
                        // 状态有效 结束
                        return HttpResponse.Content(Unit)
                    }
                }

                is BLEResponse.Error -> {
                    return HttpResponse.Error(response.error)
                }

                else -> {
                    // 继续
                }
            }
            delay(5000L)
            // Scope activity is rechecked after each delay, so cancellation ends polling with null
            // instead of issuing another request.
            if (scope.isActive) {
                response = holder.requestSignal()
            } else {
                return null
            }
        }
    }
}
