/*
 * Checks a payment's status for the current user through PaymentDataRepository and reports the
 * outcome to the view under fixed refund keys. The subscription is stored in an IDisposablesImpl
 * that destroy clears.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.RefundContract
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import io.reactivex.disposables.Disposable

class RefundPresenter(
    private val view: RefundContract.IView,
    private val paymentDataRepository: PaymentDataRepository
) : RefundContract.Presenter, IDisposables {

    private val disposables = IDisposablesImpl()

    override fun submitRefund(payment: PaymentStatusRecord) {
        // The value emitted by checkPaymentStatus is not read; only success or failure decides
        // what the view shows.
        val disposable = paymentDataRepository.checkPaymentStatus(currentUser, payment)
            .observeOnMainThread()
            .subscribe(
                {
                    // On success the view gets the success key, then the same payment record that
                    // was passed in, not a value from the response.
                    view.showSuccess("RefundSuccess")
                    view.showData(payment, "RefundSuccess")
                },
                { throwable ->
                    view.showFail("RefundFail", throwable.getErrorMessage())
                }
            )
        addDisposable(disposable)
    }

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }
}
