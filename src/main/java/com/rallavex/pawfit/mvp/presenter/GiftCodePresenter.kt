/*
 * Redeems a gift code as one chained stream. It first gets the billing item id: from the billing
 * account and item lookups on first use, or from the cached billingItemId afterwards. It then
 * requests a payment with the code for that item and queries that payment's status. The result is
 * handed to the view on the main thread. The cached id survives a failed redemption, so a retry
 * skips both lookups.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import io.reactivex.Observable

class GiftCodePresenter(
    private val view: GiftCodeContract.IView,
    private val paymentDataRepository: PaymentDataRepository
) : GiftCodeContract.Presenter, IDisposables by IDisposablesImpl() {

    /**
     * Null until the first lookup emits an id. Because it is public, a caller may preset it to
     * skip the lookups.
     */
    var billingItemId: Long? = null


    override fun redeemGiftCode(identity: String, code: String) {
        val user = currentUser
        val itemId = billingItemId
        // Set once requestPayment has emitted. The error handler uses it to tell a failed status
        // query after a created payment apart from a failed redemption.
        var haveCreatePayment = false
        val observable1 = if (itemId == null) {
            paymentDataRepository.queryBillingAccount(user)
                .flatMap { paymentDataRepository.queryBillingItem(user, identity) }
                .map { it.id }
        } else {
            Observable.just(itemId)
        }

        val observable2 = observable1.flatMap {
            this.billingItemId = it
            paymentDataRepository.requestPayment(user, code, it)
        }
        val observable3 = observable2.flatMap {
            haveCreatePayment = true
            paymentDataRepository.queryPaymentStatus(user, identity, it.paymentId)
        }
        val observable4 = observable3.observeOnMainThread()
        val disposable = observable4.subscribe({
            view.showSuccess("GiftCodeSuccess")
            view.showData(it, "GiftCodeSuccess")
        }, {
            when {
                // A payment was already created, so even a failure of the status query is reported
                // as success, with null data.
                haveCreatePayment -> {
                    view.showSuccess("GiftCodeSuccess")
                    view.showData(null, "GiftCodeSuccess")
                }
                it.errorCode == 328 -> {
                    //Coupon can only be used once
                    view.showFail("GiftCodeOnce", it.getErrorMessage())
                }
                it.errorCode == 327 -> {
                    //Coupon expired
                    view.showFail("GiftCodeExpire", it.getErrorMessage())
                }
                else -> {
                    view.showFail("GiftCodeError", it.getErrorMessage())
                }
            }
        })
        addDisposable(disposable)
    }

}
