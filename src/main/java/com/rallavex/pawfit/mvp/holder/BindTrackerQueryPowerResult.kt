/*
 * Waits for one tracker's power-level reply by pairing a send step with a listen step. onSend
 * requests the power level over HTTP. If that request fails, onSend returns an Error; otherwise it
 * waits for the locate interval and returns null. onListen suspends until the power broadcast
 * delivers a reply with this job's trackId. await sets a no-op listener on the power broadcast.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 查询电量结果等待任务，监听 trackId 匹配的电量回复并返回结果；
 * 发送请求失败时返回错误，否则延时后返回null
 */
internal class BindTrackerQueryPowerResult(
    private val holder: BindTrackerHolder,
    private val imei: String,
    private val fast: Boolean,
    private val trackId: Long
) : WaitJob<HttpResponse<FireBasePowerResponse>>() {
    private val tag: String = "BindTracker"
    override val name: String
        get() = tag

    override suspend fun onListen(): HttpResponse<FireBasePowerResponse> {
        return suspendCancellableCoroutine { c ->
            val wrapper = ContinuationWrapper(c)
            holder.queryPowerBroadcast.setListener {
                AppLog.debugTagged(tag, "setListener = $it")
                // Only replies for this job's trackId resume the wait; all other replies are only
                // logged.
                if (it.trackId == trackId) {
                    wrapper.resume(HttpResponse.Content(it))
                }
            }
        }

    }

    override suspend fun onSend(): HttpResponse<FireBasePowerResponse>? {
        val result =
            holder.trackDataRepository.queryPowerLevel(holder.user, imei).toSuspendRequest()
        if (result is HttpResponse.Error<*>) {
            // Rebuilds the error so its type parameter matches FireBasePowerResponse.
            return HttpResponse.Error(result.error)
        }
        // Converts seconds to milliseconds, so an interval of 5 gives a delay of 5000 ms.
        delay(Const.getLocateIntervalSeconds(fast) * 1000L)
        return null

    }

    override suspend fun await() {
        this.holder.queryPowerBroadcast.setListener {
        }

    }

}
