/*
 * Loads the payment records for one billing item of the current user, sorts them newest first and
 * passes them to the view on the main thread, with a fixed key for success or failure.
 * Subscriptions are held in an IDisposablesImpl that destroy() passes on to.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.BillingHistoryContract
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import io.reactivex.disposables.Disposable

class BillingHistoryPresenter (
    private val view: BillingHistoryContract.IView,
    private val paymentDataRepository: PaymentDataRepository,
): BillingHistoryContract.Presenter, IDisposables {

    private val disposables = IDisposablesImpl()

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun queryPaymentHistory(billingItem: BillingItemRecord) {
        // Records are looked up by the item's identity and id, not by the whole record.
        val disposable = paymentDataRepository.queryPaymentRecords(currentUser, billingItem.identity, billingItem.id)
            .observeOnMainThread()
            .subscribe({
                // sortedByDescending builds a new list and is stable, so createTime 5, 9, 7
                // becomes 9, 7, 5, and records with equal times keep the repository's order.
                val list = it.sortedByDescending { d -> d.createTime }
                view.showPayments(list)
                view.showSuccess("QueryBillingHistorySuccess")
            }){
                // On error, the view gets a fixed key plus the message taken from the throwable.
                view.showFail("QueryBillingHistoryHistory", it.getErrorMessage())
            }
        addDisposable(disposable)
    }
}
