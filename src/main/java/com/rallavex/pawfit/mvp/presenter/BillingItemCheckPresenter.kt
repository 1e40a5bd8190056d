/*
 * Answers billing questions for a view by querying the payment and tracker repositories and
 * handing each result to a caller-supplied callback on the main thread. Every subscription goes
 * through addDisposable from the delegated IDisposables, so the owner can dispose all pending work
 * together. Payment lookups fetch a billing item for an identity and pick its current or next
 * payment, either by a type selector or by matching a payment id. confirmRecurring decides, from
 * the latest payment of the matching item, whether a new purchase may proceed and, if not, which
 * reason string to report. Query failures become null, false or an error message rather than being
 * thrown to the caller.
 */
package com.rallavex.pawfit.mvp.presenter

import android.util.Log
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.countPayments
import com.rallavex.pawfit.ext.findBasePetByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getLatestPayment
import com.rallavex.pawfit.mvp.contract.BillingItemCheckContract
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class BillingItemCheckPresenter(
    private val view: BillingItemCheckContract.IView,
    private val trackDataRepository: TrackDataRepository,
    private val paymentDataRepository: PaymentDataRepository
) : BillingItemCheckContract.Presenter, IDisposables by IDisposablesImpl() {

    /**
     * Resolved from currentUser on first access and reused afterwards by checkOutOfSize and
     * recheck, whereas the other methods read currentUser again on every call.
     */
    val user: UserRecord by lazy { currentUser }

    override fun queryPaymentStatus(
        identity: String,
        type: Int,
        callback: (paymentStatusRecord: PaymentStatusRecord?) -> Unit
    ) {
        // Each emission of the billing item triggers the callback once, so a caller should expect
        // one invocation per emitted item.
        addDisposable(
            paymentDataRepository.queryBillingItem(currentUser, identity)
                .observeOnMainThread()
                .subscribe({
                    // 0 selects the current payment, 1 the next one
                    when(type){
                        0 ->  callback(it.currentPayment)
                        1 ->  callback(it.nextPayment)
                        else -> callback(null)
                    }
                }, {
                    Log.getStackTraceString(it)
                    callback(null)
                })
        )
    }

    override fun checkPendingItem(
        identity: String,
        paymentId: Long,
        state: String,
        callback: (Boolean) -> Unit
    ) {
        // A failed status query passes null, which never equals the non-null expected state, so
        // any failure reports false.
        recheck(identity, paymentId) {
            callback(it == state)
        }
    }

    override fun queryRecurringItem(
        identity: String,
        paymentId: Long,
        callback: (String?) -> Unit
    ) {
        addDisposable(
            paymentDataRepository.queryBillingItem(currentUser, identity)
                .observeOnMainThread()
                .subscribe({
                    when {
                        // currentPayment is tested first, so if both payments carry paymentId the
                        // current one's state is returned; a missing payment has a null id and
                        // cannot match.
                        it.currentPayment?.id == paymentId -> callback(it.currentPayment?.state)
                        it.nextPayment?.id == paymentId -> callback(it.nextPayment?.state)
                        else -> callback(null)
                    }
                }, {
                    Log.getStackTraceString(it)
                    callback(null)
                })
        )
    }

    override fun checkOutOfSize(identity: String, onResult: (Boolean) -> Unit) {
        // With no base pet for the identity the answer is true without any repository query.
        val base = user.findBasePetByIdentity(identity)
        if (base == null) {
            onResult(true)
            return
        }
        // Reports true when the location cache query emits a value and false only when it errors.
        val d = trackDataRepository.queryLocationCache(user, base).observeOnMainThread().subscribe({
            onResult(true)
        }, {
            onResult(false)
        })
        addDisposable(d)
    }

    override fun confirmRecurring(
        identify: String,
        recheck: Boolean,
        callback: (
            passed: Boolean,
            message: String?
        ) -> Unit
    ) {
        // error code 311 yields an empty list instead of an error
        fun resume(e: Throwable): Observable<List<BillingItemRecord>> {
            return if (e.errorCode == 311) {
                Observable.just(emptyList())
            } else {
                Observable.error(e)
            }
        }

        val u = currentUser
        // The recheck path asks the repository again and wraps the item as a one-element list, so
        // both branches feed the same list-based decision below; take(1) keeps only the first
        // result after the 300 ms delay.
        val upstream: Observable<List<BillingItemRecord>> = if (recheck) {
            paymentDataRepository.queryBillingItem(u, identify)
                .map { item -> listOf(item) }
                .onErrorResumeNext(::resume)
                .delay(300, TimeUnit.MILLISECONDS)
                .take(1)
        } else {
            // Without recheck the decision uses the billing items already held on the user, with
            // no repository call.
            Observable.just(u.userFlavors.billingItems)
        }

        addDisposable(
            upstream
                .observeOnMainThread()
                .subscribe({
                    // The first item with a matching identity is used; a recheck result for
                    // another identity, or the empty list from the resumed error, leaves item
                    // null.
                    val item = it.firstOrNull { item -> item.identity == identify }
                    val payment = item?.let { it1 -> it1.getLatestPayment() }
                    when {
                        // No item or no latest payment means nothing blocks a new purchase.
                        item == null || payment == null  -> callback(true, null)
                        //允许新建
                        payment.isCanceled() || payment.isRefund() || payment.isFail() || payment.isExpired() ->
                            callback(true, null)
                        //当前订阅状态
                        payment.isActive() -> {
                            // For an active, non-recurring payment, an item with countPayments 2
                            // gives "OutSize", while one with 1 payment is allowed.
                            when {
                                //存在循环支付
                                payment.isRecurring() -> callback(false, "Recurring")
                                //超出最大数量
                                item.countPayments() >= 2 -> callback(false, "OutSize")
                                else -> callback(true, null)
                            }
                        }
                        //如果不处于等待支付或者等待支付且可重新支付，等待允许new
                        payment.canCancel() && !payment.canResume() ->
                            callback(false, "Pending")
                        else -> callback(true, null)
                    }
                }, {
                    Log.getStackTraceString(it)
                    // Any error not turned into an empty list reports not passed, with the error's
                    // message for display.
                    callback(false, it.getErrorMessage())
                })
        )
    }

    /**
     * Queries the payment's current state; a failed query gives null.
     */
    private fun recheck(identity: String, paymentId: Long, callback: (String?) -> Unit) {
        // Asks about one payment id through queryPaymentStatus instead of loading the whole
        // billing item.
        addDisposable(
            paymentDataRepository.queryPaymentStatus(user, identity, paymentId)
                .observeOnMainThread()
                .subscribe({ callback(it.state) }, { callback(null) })
        )
    }
}
