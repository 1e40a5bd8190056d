/*
 * Finds out whether a tracker needs billing for the current user and reports the answer through a
 * callback. If the user has no payment record yet, the billing account is queried first. Only
 * after that is the billing item for the identity queried, and its needsPayment result goes to the
 * callback on the main thread. Each subscription is added to the delegated IDisposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.needsPayment
import com.rallavex.pawfit.mvp.contract.TrackerStatusContract
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import io.reactivex.Observable

class TrackerStatusPresenter(
    private val view: TrackerStatusContract.IView,
    private val paymentDataRepository: PaymentDataRepository
) : TrackerStatusContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun fetchStatus(identity: String, callback: (needsBilling: Boolean?, throwable: Throwable?) -> Unit) {
        val user = currentUser
        //付费信息数据准备，有付费用户信息，可以直接使用，没有则尝试获取
        val prepareObservable = if (user.userFlavors.hasPaymentRecord()) {
            // The emitted 0 is ignored; it only lets flatMap run the item query below.
            Observable.just(0)
        } else {
            //未获取过
            paymentDataRepository.queryBillingAccount(user)
        }
        val billingObservable = prepareObservable.flatMap {
            paymentDataRepository.queryBillingItem(user, identity)
        }

        val disposable = billingObservable
            .observeOnMainThread()
            .subscribe({
                callback.invoke(it.needsPayment(), null)
            }, {
                // On failure needsBilling is null and the throwable carries the cause.
                callback.invoke(null, it)
            }
            )
        addDisposable(disposable)
    }
}
