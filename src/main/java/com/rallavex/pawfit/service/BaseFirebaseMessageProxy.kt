/*
 * Processes push message data maps off the main thread. handleData launches each message on a
 * shared IO coroutine scope and passes the map, its flags and this proxy to handleDataCoroutine.
 * handleOthers, which subclasses may override, binds a typed payload to a response bean through a
 * Gson JSON tree. Where it applies, it updates the current user's in-memory billing state, then
 * announces the result through the lazily created local broadcaster.
 */
package com.rallavex.pawfit.service

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.reflect.TypeToken
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.broadcast.PaymentRespBroadcast
import com.rallavex.pawfit.broadcast.TrackerTypeBroadcast
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.holder.PayMessageHolder
import com.rallavex.pawfit.mvp.model.jsonbean.BillingResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerTypeResponse
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class BaseFirebaseMessageProxy(
    internal val ctx: Context,
    internal val trackDataRepository: TrackDataRepository,
    internal val messageDataRepository: MessageDataRepository,
    internal val pawfitWalkDataRepository: PawfitWalkDataRepository,
) {

    /**
     * Created on first use, not at construction, from the context given to this proxy.
     */
    internal val broadcaster by lazy { LocalBroadcastManager.getInstance(ctx) }


    /**
     * All tasks share one SupervisorJob with no cancellation in this class, so handling is not tied
     * to any screen lifecycle.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
        }
    )

    /**
     * Hands the tracker id and the count straight to the app's step update checker; nothing is
     * kept here.
     */
    internal fun saveTimes(tId : Long, times : Long){
        App.instance.stepUpdateChecker.reportSteps(tId,times)
    }
    /**
     * Drops as many leading characters as prefix has decimal digits and parses the rest, e.g.
     * prefix 12 and content "12345" give 345. The dropped characters are never compared with
     * prefix. A non-numeric remainder throws NumberFormatException, and content shorter than the
     * prefix throws StringIndexOutOfBoundsException.
     */
    internal fun parseIdWithPrefix(prefix: Int, content: String): Long {
        return content.substring(prefix.toString().length).toLong()
    }

    fun handleData(
        data: Map<String, String>,
        isFirst: Boolean = false,
        extra: Boolean? = null,
        isLast: Boolean = false
    ) {
        // While the application instance is absent, no work is scheduled and the message is
        // dropped.
        if (App.instance == null) return
        // Each message runs as its own coroutine on Dispatchers.IO, so handleData returns at once
        // and messages may run concurrently and in any order. Under the SupervisorJob, a failure
        // in one is logged by the handler and does not cancel the others.
        scope.launch {
            handleDataCoroutine(data, isFirst, this@BaseFirebaseMessageProxy,isLast,extra)
        }
    }


    internal open fun handleOthers(
        type: Int, data: Map<String, String>, isFirst: Boolean = false,
        extra: Boolean? = null
    ) {
        AppLog.debugTagged(TAG, "handleOthers type = $type")
        // Any other type only produces the log line above.
        when (type) {
            114 -> {
                val gson = GsonsHolder.getConvertor()
                // The string map is first turned into a JSON tree so Gson can bind its keys to the
                // bean's fields.
                val billingResponse: BillingResponse = gson.fromJson(
                    gson.toJsonTree(
                        data
                    ), object : TypeToken<BillingResponse>() {}.type
                )
                val user = AppUser.getCurrentUser()
                // Only the first billing item whose identity equals the target changes status.
                // With no user or no match nothing is updated here, but the response is still
                // passed on below.
                val billingItem =
                    user?.userFlavors?.billingItems?.find { it.identity == billingResponse.target }
                billingItem?.let { item -> item.status = billingResponse.status }
                PayMessageHolder.handleBillingResponses(listOf(billingResponse))
            }
            113 -> {
                val gson = GsonsHolder.getConvertor()
                val paymentResponse: PaymentResponse = gson.fromJson(
                    gson.toJsonTree(
                        data
                    ), object : TypeToken<PaymentResponse>() {}.type
                )
                val user = AppUser.getCurrentUser()
               // For each billing item the current payment is checked first; the next payment is
               // updated only when the current one is absent or has a different id.
               user?.userFlavors?.billingItems?.forEach {
                   val payment=  it.currentPayment
                   if (payment!=null&&payment.id==paymentResponse.payment){
                       it.currentPayment.state=paymentResponse.status
                   }else{
                       val payment=  it.nextPayment
                       if (payment!=null&&payment.id==paymentResponse.payment){
                           it.nextPayment.state=paymentResponse.status
                       }
                   }
               }
                // Sent whether or not any payment matched.
                broadcaster.sendBroadcast(PaymentRespBroadcast.toIntent(paymentResponse))
            }
            116 -> {
                val gson = GsonsHolder.getConvertor()
                val trackerTypeResponse: TrackerTypeResponse = gson.fromJson(
                    gson.toJsonTree(
                        data
                    ), object : TypeToken<TrackerTypeResponse>() {}.type
                )
                // No user state is touched for this type; the response is only broadcast.
                broadcaster.sendBroadcast(
                    TrackerTypeBroadcast.createIntent(
                        trackerTypeResponse
                    )
                )
            }
        }
    }

    companion object {
        private const val TAG = "FbService"
    }
}
