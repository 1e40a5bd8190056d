/*
 * Passes the chosen payment record, together with the current user, to
 * PaymentDataRepository.confirmPaymentStatus. It then reports PaymentCancelSuccess or
 * PaymentCancelFail to the view on the main thread, and the subscription is kept through
 * addDisposable.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.PaymentCancelContract
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository

class PaymentCancelPresenter(
        private val view: PaymentCancelContract.IView
        , private val paymentRepository: PaymentDataRepository
)
    : PaymentCancelContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun cancelPayment(payment: PaymentStatusRecord) {
        paymentRepository.confirmPaymentStatus(currentUser, payment)
                .observeOnMainThread()
                .subscribe({
                    view.showSuccess("PaymentCancelSuccess")
                }, {
                    // The failure callback forwards the throwable's error message for the view to
                    // display.
                    view.showFail("PaymentCancelFail"
                        , it.getErrorMessage())
                })
                .let { addDisposable(it) }
    }
}
