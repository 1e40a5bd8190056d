/*
 * Forwards payment ids straight to PaymentDataRepository on the calling thread. There is no Rx
 * subscription, so nothing is added to the disposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.PaymentPendingContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository

class PaymentPendingPresenter(
    private val view: PaymentPendingContract.IView
    , private val paymentRepository: PaymentDataRepository
)
    : PaymentPendingContract.Presenter, IDisposables by IDisposablesImpl() {


    override fun checkPaymentStatus(paymentId: Long) {
        // Returns nothing and does not notify the view.
        paymentRepository.removePaymentRecord(paymentId)
    }

    override fun findPendingPaymentId(paymentId: Long): Long? {
        // The repository's nullable result is passed through unchanged.
        return paymentRepository.findPaymentId(paymentId)
    }
}
