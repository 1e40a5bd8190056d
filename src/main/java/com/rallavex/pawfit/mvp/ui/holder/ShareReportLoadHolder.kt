/*
 * Queues report messages through a rendezvous channel and handles them one by one on the main
 * dispatcher. send and sendDelay push items in, and start runs the loop that receives each item
 * and passes it to processReport. processReport loads the pet info when it is missing, fires
 * sendCallback, loads walk coordinates unless selected is already set, then fires walkCallback.
 * Failures go through handleSendFailure, which counts attempts per item in retryCounts and
 * requeues the item until RETRY_LIMIT is reached. Nothing is processed until start is called, and
 * release stops the loop, the channel and the scope.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.ComponentCallbacks
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.cancelQuietly
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ReportMessageContent
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ShareReportLoadHolder(component: ComponentCallbacks) {

    private val repository: PawfitWalkDataRepository by component.inject()

    private var reportChannel: Channel<ReportMessageContent> = Channel()

    private val user: UserRecord = currentUser

    private val retryCounts: HashMap<ReportMessageContent, Int> = hashMapOf()

    private fun handleSendFailure(
        content: ReportMessageContent,
        e: Throwable
    ) {
        // The count is stored after the check. With RETRY_LIMIT 3, the first failure gives 1 and
        // the second gives 2, so both are requeued; the third gives 3 and calls errorCallback
        // instead.
        val count = retryCounts[content] ?: 0
        val newCount = count + 1
        if (newCount < RETRY_LIMIT) {
            sendDelay(content, RETRY_DELAY_MS)
        } else {
            errorCallback?.invoke(e)
        }
        retryCounts[content] = newCount
    }

    fun clearFail() {
        scope.launch {
            // Keys are copied before the map is cleared, so every resent item starts with a fresh
            // retry count.
            val failedList = retryCounts.keys.toList()
            retryCounts.clear()
            for (content in failedList) {
                send(content)
            }
        }
    }

    fun send(record: ReportMessageContent) {
        // The channel has no buffer, so send suspends until the start loop receives the item;
        // launching keeps the caller from blocking.
        scope.launch {
            if (scope.isActive) {
                AppLog.debug("send record ${record.selectedPetId}")
                reportChannel.send(record)
            }
        }
    }

    /**
     * 延迟指定时间后将记录重新放入队列尾部
     */
    fun sendDelay(record: ReportMessageContent, timeMillis: Long) {
        scope.launch {
            if (scope.isActive) {
                // The delay runs inside its own coroutine, so other queued items keep being
                // processed while this one waits.
                delay(timeMillis)
                reportChannel.send(record)
            }
        }
    }

    fun start() {
        scope.launch {
            while (scope.isActive) {
                // Items are handled strictly in order; while processReport suspends on a request,
                // the next item waits in the channel.
                processReport(reportChannel.receive())
            }
        }
    }

    fun release() {
        retryCounts.clear()
        sendCallback = null
        walkCallback = null
        reportChannel.cancelQuietly()
        scope.cancel()
    }

    /**
     * Every coroutine here runs on Dispatchers.Main, so retryCounts is only touched from those
     * coroutines on the main thread.
     */
    private var scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * JvmName keeps this function's JVM name from clashing with the generated setter of the
     * sendCallback property, which has the same signature.
     */
    @JvmName("putSendCallback")
    fun setSendCallback(value: (ReportMessageContent) -> Unit) {
        sendCallback = value
    }

    var sendCallback: ((ReportMessageContent) -> Unit)? = null

    @JvmName("putWalkCallback")
    fun setWalkCallback(value: (IWalkPet, ReportMessageContent) -> Unit) {
        walkCallback = value
    }

    /**
     * 成功获取report相关数据时触发
     */
    var walkCallback: ((IWalkPet, ReportMessageContent) -> Unit)? = null

    @JvmName("putErrorCallback")
    fun setErrorCallback(value: (Throwable) -> Unit) {
        errorCallback = value
    }

    /**
     * 当加载失败不再重试时，回调到此callback给上层应用处理
     */
    var errorCallback: ((Throwable) -> Unit)? = null

    private suspend fun processReport(content: ReportMessageContent) {
        val selectedId = content.selectedPetId
        var walkPet: IWalkPet? = content.walkPet
        if (walkPet == null) {
            val walkReportResponse = suspendRequest {
                repository.querySelectedPetInfoById(
                    user,
                    selectedId,
                    content.contentId
                )
            }
            var error: Throwable? = null
            when (walkReportResponse) {
                is HttpResponse.Content -> {
                    walkPet = walkReportResponse.value
                    // Storing the loaded pet on the item lets a retry skip this lookup.
                    content.walkPet = walkPet
                }
                is HttpResponse.Error -> error = walkReportResponse.error
                else -> {}
            }
            if (walkPet == null) {
                // A response that is neither Content nor Error still counts as a failure, reported
                // with a plain Throwable.
                handleSendFailure(content, error ?: Throwable())
                return
            }
        }
        //先将消息发送出去，使卡片的创建不依赖于coors的加载
        sendCallback?.invoke(content)
        AppLog.debug("send record walkstat ${content.selectedPetId}")
        val coors = walkPet.walkExtras?.walkCoords ?: emptyList()
        if (content.selected.not()) {
            //获取路径坐标
            when (val pathResponse = suspendRequest {
                // If this request fails, the item is retried from the top, so sendCallback can
                // fire more than once for the same item.
                repository.queryPetWalkCoors(user, walkPet)
            }) {
                is HttpResponse.Content -> {
                    // Setting selected makes a later pass over the same item skip the coordinate
                    // request.
                    content.selected = true
                }
                else -> {
                    handleSendFailure(
                        content,
                        (pathResponse as? HttpResponse.Error)?.error ?: Throwable()
                    )
                    return
                }
            }
        }
        // On success the item's failure count is dropped, so clearFail will not resend it.
        retryCounts.remove(content)
        walkCallback?.invoke(walkPet, content)
    }

    companion object {
        const val RETRY_LIMIT = 3
        const val RETRY_DELAY_MS = 2000L
    }
}
