/*
 * Completes a portal payment by creating a payment order and then querying the billing item for
 * the device. The order request carries the current user, the customer id, the payment id from the
 * pay result, the absolute path of a pay.html file in app storage, and the payment method. On
 * success, the view gets that path plus a success tag. On failure, it gets an error message. No
 * loading dialog is shown here.
 */
package com.rallavex.pawfit.mvp.presenter

import android.util.Log
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.PortalPayContract
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import io.reactivex.disposables.Disposable

class PortalPayPresenter constructor(
    private val view: PortalPayContract.IView,
    private val paymentDataRepository: PaymentDataRepository,
) : PortalPayContract.Presenter,
    IDisposables {

    private val disposables = IDisposablesImpl()

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun submitPortalPay(
        deviceId: String,
        customerId: Long,
        payResult: PayResult,
        paymentMethod: String
    ) {
        val path = StoreConstant.storageFile("pay.html").absolutePath
        val disposable = paymentDataRepository
            .let {
                val user = currentUser
                it.createPaymentOrder(
                    user,
                    customerId,
                    payResult.paymentId,
                    path!!,
                    paymentMethod
                )
                    .flatMap { _ ->
                        paymentDataRepository.queryBillingItem(user, deviceId)
                    }
            }
            .observeOnMainThread()
            .subscribe(
                {
                    view.showData(path, "PortalPaySuccess")
                    view.showSuccess("PortalPaySuccess")
                },
                {
                    Log.getStackTraceString(it)
                    view.showFail("PortalPayFAIL", it.getErrorMessage())
                }
            )
        addDisposable(disposable)
    }
}
