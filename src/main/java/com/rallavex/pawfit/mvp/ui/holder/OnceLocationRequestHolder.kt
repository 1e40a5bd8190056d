/*
 * Asks the tracker to report its location once and suspends until the matching reply arrives as a
 * local broadcast. register must run before requestLocation so the MessagePushBroadcast receiver
 * can deliver replies, and unregister pairs with it. requestLocation gives waitJob a job in which
 * onListen installs a listener on that receiver, onSend issues the reset request, and await
 * removes the listener. Replies are matched by requestId, so broadcasts for other requests are
 * ignored.
 */
package com.rallavex.pawfit.mvp.ui.holder

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.MessagePushBroadcast
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.common.base.waitJob
import com.rallavex.pawfit.ext.findPetByTid
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseLocationResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseSwitchResponse
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import kotlin.coroutines.resume
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 发送一个请求，然后监听返回结果
 */
class OnceLocationRequestHolder(
    private val app: App, private val user: UserRecord,
    private val requestId: Long, private val deviceId: String?,
) {
    companion object {
        const val TAG = "OnceLocationRequestHolder"
    }

    /**
     * Guards register and unregister, so repeated calls neither register the receiver twice nor
     * unregister one that is not registered.
     */
    private var registered = false
    /**
     * Created on first use and kept for the holder's life, so the receiver registered in register
     * is the same one whose listener onListen sets.
     */
    private val messagePushBroadcast: MessagePushBroadcast by lazy {
        MessagePushBroadcast()
    }

    private val trackerRepository: TrackDataRepository by lazy {
        app.trackDataRepository
    }

    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(app.applicationContext)
    }

    /** 注册广播通道 */
    fun register() {
        if (!registered) {
            localBroadcastManager.registerReceiver(messagePushBroadcast, MessagePushBroadcast.buildIntentFilter())
            registered = true
        }
    }

    /** 反注册广播通道 */
    fun unregister() {
        if (registered) {
            localBroadcastManager.unregisterReceiver(messagePushBroadcast)
            registered = false
        }
    }

    /**
     * The result comes from waitJob; if that yields null, an Error is returned instead.
     */
    suspend fun requestLocation(): HttpResponse<ILatLng> {
        return waitJob(object : WaitJob<HttpResponse<ILatLng>>() {
            override val name: String
                get() = TAG

            /* 等待设备回复消息 */
            override suspend fun onListen(): HttpResponse<ILatLng> {
                // The coroutine is resumed only from onLocationResponse; the other callbacks are
                // empty, so switch, voice and request-sent events do not end the wait.
                return suspendCancellableCoroutine { coroutine ->
                    val observer = ContinuationWrapper<HttpResponse<ILatLng>>(coroutine)
                    messagePushBroadcast.setListener(object :
                        MessagePushBroadcast.OnLocationUpdateListener {
                            override fun onLocationResponse(
                                requestId: Long,
                                fb: FireBaseLocationResponse?
                            ) {
                                AppLog.debug(TAG, "FireBaseLocationResponse = $fb")
                                // Broadcasts with another requestId are dropped and the wait goes
                                // on. A matching reply with a null payload resumes with an Error
                                // from the error_send_request text rather than leaving the
                                // coroutine suspended.
                                if (this@OnceLocationRequestHolder.requestId == requestId) {
                                    if (fb != null) {
                                        val latLng = ILatLng(fb.lat, fb.lng)
                                        observer.resume(HttpResponse.Content(latLng))
                                    }else{
                                        observer.resume(HttpResponse.Error(Throwable(getString2(R.string.error_send_request))))
                                    }
                                }
                            }

                            override fun onLocationRequested(requestId: Long) {
                            }

                            override fun onSwitchResponse(
                                fb: FireBaseSwitchResponse?,
                                type: Int,
                                success: Boolean,
                            ) {
                            }

                            override fun onVoiceResponse(
                                requestId: Long,
                                transferred: Boolean,
                            ) {

                            }
                        })
                }
            }

            override suspend fun await() {
                // Detaches the listener set in onListen, so later broadcasts no longer reach
                // this job.
                messagePushBroadcast.setListener(null)
            }

            /* 发送更新位置消息 */
            override suspend fun onSend(): HttpResponse<ILatLng> {
                // toSuspendRequest turns the reset call into a suspending one whose result is
                // Content or Error, the two cases the when below handles.
                val response =
                    trackerRepository.resetTracker(user, requestId, deviceId)
                        .toSuspendRequest()
                AppLog.debug(TAG, "queryLocationResponse = $response")
                return when (response) {
                    is HttpResponse.Content -> {
                        // The wait is the interval of the pet for this tracker id. For example, if
                        // getPetIntervalSeconds returns 30, the delay is 30 × 1000 = 30000 ms.
                        val waitTime = user.findPetByTid(requestId).let {
                            Const.getPetIntervalSeconds(it)
                        }
                        // 冷却时间之后再返回错误码
                        delay(waitTime * 1000L)
                        // A successful send never yields a location itself; after the wait it ends
                        // with a 400 error, so in this class a location comes only from the
                        // listener.
                        val throwable = JsonResponse.failWithCode<Any>(400).toError()
                        HttpResponse.Error(throwable)
                    }

                    is HttpResponse.Error -> {
                        // A failed send is passed on at once with its original throwable, without
                        // waiting.
                        val throwable = response.error
                        HttpResponse.Error(throwable)
                    }
                }
            }
        }) ?: HttpResponse.Error(Throwable(""))
    }
}
