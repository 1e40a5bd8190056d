/*
 * Drives the payment screens by running PaymentDataRepository calls on the main thread and sending
 * the results back. submitPayment reports only to the caller's lambdas, while createPayment
 * reports only to the view with the "PaySuccess" or "PayFail" tags. Each subscription is handed to
 * addDisposable from the delegated IDisposablesImpl.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.toDisplayMessage
import com.rallavex.pawfit.mvp.contract.SubmitPayContract
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class SubmitPayPresenter(
    private val view: SubmitPayContract.IView,
    private val paymentDataRepository: PaymentDataRepository
) : SubmitPayContract.Presenter,
    IDisposables by IDisposablesImpl() {

    override fun submitPayment(
        identity: String,
        onSuccess: (BillingItemRecord) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        this.paymentDataRepository.queryBillingAccount(currentUser)
            .flatMap {
                paymentDataRepository.queryOrCreateBillingItem(
                    currentUser,
                    identity,
                    true
                )
            }
            .observeOnMainThread()
            .subscribe({
                onSuccess(it)
            }, {
                onFail(it)
            })
            .let { addDisposable(it) }
    }

    override fun createPayment(
        plan: PricePlanData,
        expireTime: Long,
        recurring: Boolean,
        paymentMethod: String
    ) {
        // Unlike submitPayment, which reads the currentUser extension, this method takes the user
        // from AppUser.
        val user = AppUser.getCurrentUser()
        this.paymentDataRepository.payPricePlan(user, plan, expireTime, recurring, paymentMethod)
            .observeOnMainThread()
            .subscribe({
                // The same tag goes to showData with the result before showSuccess, so the view
                // gets the data before the success signal.
                view.showData(it, "PaySuccess")
                view.showSuccess("PaySuccess")
            }, {
                it.printStackTrace()
                view.showFail("PayFail", it.toDisplayMessage())
            }).let { addDisposable(it) }
    }
}
