/*
 * Loads price plans for the current user and regroups them so that each name and currency pair
 * becomes one entry holding a recurring and a non-recurring plan. A loading dialog is shown before
 * the request. It is dismissed on both the success and failure paths, after the view has received
 * the data or the error.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.PricePlanContract
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import io.reactivex.disposables.Disposable

class PricePlanPresenter(
    private val view: PricePlanContract.IView,
    private val paymentDataRepository: PaymentDataRepository
) : PricePlanContract.Presenter, IDisposables {
    private val disposables = IDisposablesImpl()

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun loadPricePlans() {
        view.showLoadingDialog(getString2(R.string.msg_requesting), null)
        val disposable = paymentDataRepository.queryPricePlans(currentUser, null)
            .observeOnMainThread()
            .subscribe({
                // A null response becomes an empty list, so the view then gets an empty list
                // rather than an error.
                data ->
                val list = data ?: listOf()
                // Plans sharing a name and currency are paired into one entry
                val plans = mutableMapOf<NameWithCurrency,PricePlanDataPair>()
                for (plan in list){
                    val key = NameWithCurrency(plan.name,plan.currency)
                     val pair = plans[key] ?: PricePlanDataPair().apply {
                        currency = plan.currency
                        name = plan.name
                    }
                    // If more than one plan of the same kind shares a key, the last one in the
                    // list wins. For example, A/USD recurring, A/USD one-off and A/EUR one-off
                    // give two entries: A/USD with both slots filled and A/EUR with only
                    // normalPlan.
                    if (plan.isRecurring){
                        pair.recurringPlan = plan
                    }else{
                        pair.normalPlan = plan
                    }
                    plans[key] = pair
                }
                view.showSuccess("QueryPlanSuccess")
                view.showData(plans.values.toList(),"QueryPlanSuccess")
                view.dismissLoadingDialog()
            },{
                error ->
                view.showFail("QueryPlanFAIL",error.getErrorMessage())
                view.dismissLoadingDialog()
            })
        addDisposable(disposable)
    }

    override fun destroy() {
        disposables.destroy()
    }

    /**
     * Data class equality covers both fields, so two plans share a map entry only when name and
     * currency both match.
     */
    private data class NameWithCurrency(val name: String, val currency: String)
}
