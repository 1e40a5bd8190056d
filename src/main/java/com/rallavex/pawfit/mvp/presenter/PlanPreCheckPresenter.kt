/*
 * Checks whether a price plan is payable for a given identity before purchase. One chain runs
 * three payment queries in order: the billing account, then the billing item for the identity,
 * then plan payability against that item. The loading dialog covers the whole chain and is
 * dismissed on either outcome.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.toDisplayMessage
import com.rallavex.pawfit.mvp.contract.PlanPreCheckContract
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import io.reactivex.disposables.Disposable

class PlanPreCheckPresenter constructor(
    private val view: PlanPreCheckContract.IView,
    private val paymentDataRepository: PaymentDataRepository,
) : PlanPreCheckContract.Presenter,
    IDisposables {

    private val disposables = IDisposablesImpl()

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun preCheckPlan(identity: String, plan: PricePlanData) {
        val user = currentUser
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val disposable = paymentDataRepository
            .queryBillingAccount(currentUser)
            .flatMap {
                paymentDataRepository.queryBillingItem(user, identity)
            }
            .flatMap { billing ->
                paymentDataRepository.queryPlanPayable(user, billing.id, plan.id)
            }
            .observeOnMainThread()
            .subscribe(
                {
                    view.dismissLoadingDialog()
                    view.showPlanPreCheck(plan, it)
                },
                {
                    // The stack trace is printed before the view gets the display message for the
                    // failure.
                    it.printStackTrace()
                    view.dismissLoadingDialog()
                    view.showFail("PreCheckFail", it.toDisplayMessage())
                }
            )
        addDisposable(disposable)
    }

}
