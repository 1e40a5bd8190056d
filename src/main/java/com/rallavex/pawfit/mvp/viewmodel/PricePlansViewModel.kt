/*
 * Fetches price plans for the current user, drops plans whose currency is not supported, and pairs
 * the recurring and non-recurring plan that share a name and currency. Premium plans are paired in
 * a separate map. Both lists are set on planPairs and altPlanPairs before the success tag is
 * emitted, so observers of the tag can read both lists. Errors are reported through the error
 * holder with their own tag.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.common.util.CurrencySymbol
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class PricePlansViewModel(
    private val paymentDataRepository: PaymentDataRepository
) : TagStatusNoLiveViewModel() {

    companion object {
        const val LIST_PLAN_SUCCESS_TAG = "ListPricePlanSuccess"
        const val LIST_PLAN_ERROR_TAG = "ListPricePlanError"
    }

    /**
     * Resolved once on first use, so later changes to the current user are not seen by this view
     * model.
     */
    private val user by lazy {
        currentUser
    }

    val planPairs: NoLiveData<List<PricePlanDataPair>> = NoLiveData()


    val altPlanPairs: NoLiveData<List<PricePlanDataPair>> = NoLiveData()

    fun queryPlans(cla: String?) {
        viewModelScope.launch {
            val result =
                paymentDataRepository.queryPricePlans(user, cla).toSuspendRequest()
            when (result) {
                is HttpResponse.Content -> {
                    val filteredData = result.value
                        .filter { CurrencySymbol.isSupportedCurrency(it.currency) }
                    // Plans are grouped by name and currency; premium plans are kept in a separate map
                    val lastListPlan = LinkedHashMap<NameWithCurrency, PricePlanDataPair>()
                    val lastAltPlan = LinkedHashMap<NameWithCurrency, PricePlanDataPair>()
                    for (plan in filteredData) {
                        val map = if (plan.isPremium) {
                            lastAltPlan
                        } else {
                            lastListPlan
                        }
                        val key = NameWithCurrency(
                            plan.name,
                            plan.currency
                        )
                        // A second plan with the same name, currency and recurring flag overwrites
                        // the earlier one in the pair.
                        val pair = map[key] ?: PricePlanDataPair().apply {
                            this.currency = plan.currency
                            this.name = plan.name
                        }
                        if (plan.isRecurring) {
                            pair.recurringPlan = plan
                        } else {
                            pair.normalPlan = plan
                        }
                        // Re-putting an existing key keeps its insertion position, so pairs follow
                        // the order in which each name and currency first appears.
                        map[key] = pair
                    }

                    planPairs.setValue(lastListPlan.values.toList())
                    altPlanPairs.setValue(lastAltPlan.values.toList())
                    successLiveData.setValue(TagSuccess(LIST_PLAN_SUCCESS_TAG))
                }

                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(LIST_PLAN_ERROR_TAG, result.error))
                }
            }
        }


    }

    /**
     * Data class equality makes two plans with equal name and currency share one map key.
     */
    private data class NameWithCurrency(val name: String, val currency: String)

}
