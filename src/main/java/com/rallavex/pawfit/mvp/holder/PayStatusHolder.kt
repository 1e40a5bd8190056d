/*
 * Tracks one payment and, optionally, the tracker's activation after it, reporting progress as
 * Status strings through callback. start registers local broadcast receivers for payment responses
 * and, in tracker mode, tracker type changes; stop disposes both timers, destroys the presenters
 * and unregisters the receivers. A payment result comes from a broadcast matching paymentId while
 * waitingForPay is set, from paySuccess, or from a server query once the 60-second countdown from
 * startCountDown expires. In tracker mode, after payment an inactive tracker gets a second
 * 60-second timer before its type is fetched. The started, paid and activeSucceeded flags stop
 * success from being reported twice per start.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.PaymentRespBroadcast
import com.rallavex.pawfit.broadcast.TrackerTypeBroadcast
import com.rallavex.pawfit.ext.countDown
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.BillingItemCheckContract
import com.rallavex.pawfit.mvp.contract.TrackerTypeContract
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType
import io.reactivex.disposables.Disposable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

/**
 * If trackerType is already active when the holder is built, onPaySuccess skips the activation
 * wait and reports PAY_ACTIVE_SUCCESS directly.
 */
class PayStatusHolder(
    private val act: Context,
    private val targetId: String,
    val trackerType: TrackerType? = null,
    val paymentId: Long? = null,
    private val trackerMode : Boolean = true
) : BillingItemCheckContract.IView, TrackerTypeContract.IView {

    private val app: App
        get() = App.instance

    /**
     * Set only after the receivers are registered and cleared at the end of stop; the payment
     * paths check it, so results after stop are dropped.
     */
    private var started = false

    /**
     * Set once onPaySuccess gets past its guard; it blocks repeated success, startWaitingForPay
     * and startCountDown until start resets it.
     */
    private var paid = false

    /**
     * Keeps PAY_ACTIVE_SUCCESS to one delivery per start, whether the ACTIVE broadcast or the
     * delayed fetch arrives first.
     */
    private var activeSucceeded = false

    var callback: ((String) -> Unit)? = null

    /** Sets [callback] in the call form the payment screens use. */
    @JvmName("listenWith")
    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    /**
     * Both presenters are injected through Koin with this holder as their view, and both are
     * destroyed in stop.
     */
    private val trackerTypePresenter: TrackerTypeContract.Presenter by app.inject {
        parametersOf(
            this@PayStatusHolder
        )
    }

    private val billingItemCheckPresenter: BillingItemCheckContract.Presenter by app.inject {
        parametersOf(
            this@PayStatusHolder
        )
    }

    private val localBroadcastManager: LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(act)
    }

    private val paymentRespBroadcast: PaymentRespBroadcast by lazy {
        PaymentRespBroadcast()
    }

    private val trackerTypeBroadcast: TrackerTypeBroadcast by lazy {
        TrackerTypeBroadcast()
    }

    /**
     * The payment timeout timer; isCountDownActive and startCountDown read whether it is still
     * running.
     */
    private var countDown : Disposable? = null

    /**
     * The post-payment timer that waits before checkTrackerActive runs.
     */
    private var activeTimer : Disposable? = null

    private fun notifyPayActiveFail(){
        if (started){
            countDown = countDown?.disposeQuietly()
            callback?.invoke(PAY_ACTIVE_FAIL)
        }
    }

    /**
     * Without a paymentId no server query is possible, so timeout is reported; otherwise SUCCESS
     * goes through onPaySuccess's guards, FAIL reports failure and any other status counts as
     * timeout.
     */
    private fun checkPayment(){
        if (started){
            countDown = countDown?.disposeQuietly()
            if (paymentId == null){
                callback?.invoke(PAY_OUT_TIME)
                return
            }
            billingItemCheckPresenter.queryRecurringItem(targetId, paymentId) { status ->
                when {
                    status == "SUCCESS" -> onPaySuccess()
                    status == "FAIL" -> notifyPayActiveFail()
                    else -> callback?.invoke(PAY_OUT_TIME)
                }
            }
        }
    }

    private fun notifyActiveSuccess(){
        if (activeSucceeded || !started){
            return
        }
        activeTimer = activeTimer?.disposeQuietly()
        callback?.invoke(PAY_ACTIVE_SUCCESS)
        activeSucceeded = true
    }

    /**
     * A null type counts as inactive and yields PAY_SUCCESS_ACTIVE_FAIL.
     */
    private fun checkTrackerActive(){
        trackerTypePresenter.fetchTrackerType(targetId){type,_ ->
            if (type?.isActive() == true){
                notifyActiveSuccess()
            }else{
                callback?.invoke(PAY_SUCCESS_ACTIVE_FAIL)
            }
        }
    }

    /**
     * Resets timers and flags so the same holder can be started again after stop.
     */
    fun start() {
        if (started) {
            return
        }
        countDown = countDown?.disposeQuietly()
        activeTimer = activeTimer?.disposeQuietly()
        paid = false
        activeSucceeded = false
        waitingForPay = false
        paymentRespBroadcast.listener = setListener@{
            // A broadcast for a different payment id, or any broadcast when paymentId is null, is
            // ignored.
            if (paymentId == null || it.payment != paymentId) {
                return@setListener
            }
            if (waitingForPay){
                if (it.status == "SUCCESS"){
                    onPaySuccess()
                }
                if (it.status == "FAIL"){
                    notifyPayActiveFail()
                }
            }
        }
        localBroadcastManager
            .registerReceiver(paymentRespBroadcast, PaymentRespBroadcast.createFilter())
        if(trackerMode){
            trackerTypeBroadcast.setListener {
                if (it.target!=targetId ){
                    return@setListener
                }
                // An already-active tracker is handled in onPaySuccess, so its ACTIVE broadcasts
                // are not needed here.
                if (trackerType?.isActive() == true
                ) {
                    return@setListener
                }
                if (it.status == "ACTIVE"
                ) {
                    notifyActiveSuccess()
                }
            }
            localBroadcastManager
                .registerReceiver(trackerTypeBroadcast, TrackerTypeBroadcast.createIntentFilter())
        }
        started = true
    }

    fun stop() {
        if (!started) {
            return
        }
        // Receivers registered in start are unregistered under the same trackerMode condition.
        waitingForPay = false
        countDown =countDown?.disposeQuietly()
        activeTimer = activeTimer?.disposeQuietly()
        trackerTypePresenter.destroy()
        billingItemCheckPresenter.destroy()
        localBroadcastManager
            .unregisterReceiver(paymentRespBroadcast)
        if (trackerMode){
            localBroadcastManager
                .unregisterReceiver(trackerTypeBroadcast)
        }
        started = false
    }

    /**
     * Gates payment broadcasts; set by startWaitingForPay or startCountDown and cleared on
     * success, stop or countdown expiry.
     */
    private var waitingForPay = false

    fun isWaitingForPayFlag() = waitingForPay

    @Suppress("SpellCheckingInspection")
    fun isCountDownActive() = countDown?.isDisposed == false

    /**
     * Unlike checkPayment's failure path, this reports failure even after payment succeeded.
     */
    fun failActive(){
        if (!started) {
            return
        }
        countDown = countDown?.disposeQuietly()
        callback?.invoke(PAY_ACTIVE_FAIL)
    }

    fun paySuccess(){
        onPaySuccess()
    }

    fun onPaySuccess(){
        if (paid || !started) {
            return
        }
        paid = true
        countDown = countDown?.disposeQuietly()
        waitingForPay = false
        if (trackerMode){
            // E.g. trackerMode true with trackerType null: PAY_SUCCESS now, then a fetch after 60
            // seconds; with an active type, PAY_ACTIVE_SUCCESS at once.
            if (trackerType == null || trackerType.isActive() != true) {
                callback?.invoke(PAY_SUCCESS)
                // Give the tracker 60 seconds to report itself active before querying it
                activeTimer = countDown(60, TimeUnit.SECONDS){
                    // Cleared before the fetch so the finished timer is no longer held.
                    activeTimer = null
                    checkTrackerActive()
                }
                return
            }
        }
        notifyActiveSuccess()
    }

    fun startWaitingForPay(){
        if (paid || !started) {
            return
        }
        // Cancels any timeout, so waiting lasts until a broadcast, paySuccess or stop.
        countDown = countDown?.disposeQuietly()
        waitingForPay = true
    }

    @Suppress("SpellCheckingInspection")
    fun startCountDown() : Boolean{
        if (paid || !started) {
            return false
        }
        if (countDown == null || countDown?.isDisposed == true) {
            countDown = countDown?.disposeQuietly()
            waitingForPay = true
            // After 60 seconds without a payment result, ask the server for the payment status
            countDown =
                countDown(60, TimeUnit.SECONDS){
                    // Cleared first so payment broadcasts arriving during the server query are
                    // ignored.
                    waitingForPay = false
                    checkPayment()
                }
            return true
        }
        return false
    }

    /**
     * Results come through the lambdas passed to the presenters, so these view methods do nothing.
     */
    override fun showFail(tag: String, msg: String?) {

    }

    override fun showSuccess(tag: String, msg: String?) {

    }

    fun isStarted() = started

    companion object Status {

        const val PAY_SUCCESS_ACTIVE_FAIL ="PaySuccessActiveFail"
        const val PAY_ACTIVE_SUCCESS ="PayActiveSuccess"
        const val PAY_SUCCESS ="PaySuccess"
        const val PAY_OUT_TIME ="PayOutTime"
        const val PAY_ACTIVE_FAIL ="PayActiveFail"
        /**
         * Resolves the localized text each call; waitingText returns the same string.
         */
        fun getProcessingText() = getString2(R.string.Processing)

        fun waitingText() = getProcessingText()
    }
}
