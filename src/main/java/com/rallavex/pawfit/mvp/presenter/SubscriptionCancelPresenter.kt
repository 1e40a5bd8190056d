/*
 * Cancels a subscription by asking PaymentDataRepository to refresh the given payment status for
 * the current user. It then reports to the view on the main thread with the
 * "CancelSubscriptionSuccess" or "CancelSubscriptionFail" tag, and hands the subscription to
 * addDisposable from the delegated IDisposablesImpl.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.SubscriptionCancelContract
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository

class SubscriptionCancelPresenter(
    private val view: SubscriptionCancelContract.IView,
    private val paymentDataRepository: PaymentDataRepository
) : SubscriptionCancelContract.Presenter,
    IDisposables by IDisposablesImpl() {

    override fun cancelSubscription(payment: PaymentStatusRecord) {
        this.paymentDataRepository.refreshPaymentStatus(
            currentUser,
            payment
        ).observeOnMainThread()
            .subscribe({
                view.showSuccess("CancelSubscriptionSuccess")
            }, {
                view.showFail("CancelSubscriptionFail", it.getErrorMessage())
            }).let { addDisposable(it) }
    }
}
