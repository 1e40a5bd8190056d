/*
 * Looks up a billing item by identity for the current user and passes an active subscription's
 * expiration time, or null, to the callback. Null results from an inactive payment, a missing
 * expiration, a negative whole-day count or a failed query.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository

class SubTimePresenter(
        private val view: SubTimeContract.IView,
        private val paymentDataRepository: PaymentDataRepository
) : SubTimeContract.Presenter , IDisposables by IDisposablesImpl(){
    override fun fetchSubTime(identity: String, callback: (Long?) -> Unit) {
        paymentDataRepository.queryBillingItem(currentUser,identity)
            .observeOnMainThread()
            .subscribe({ billingItemRecord ->
                val subscriptionTime = if (billingItemRecord.currentPayment?.isActive == true) {
                    billingItemRecord.currentPayment?.expirationTime
                } else {
                    null
                }
                //订阅已过期时回调 null
                val day = subscriptionTime?.let { (it - System.currentTimeMillis())/86400000 }
                if (day != null && day.toInt() >= 0) {
                    callback(subscriptionTime)
                } else {
                    callback(null)
                }
            }, {
                // The error is not surfaced to the view; the caller only receives null.
                callback(null)

            })
            .let { addDisposable(it) }
    }
}
