/*
 * Asks the payment repository what it costs to move the current user from one premium plan to
 * another and publishes the answer. calcUpgradePrice runs the query in the view model's coroutine
 * scope, then either stores the price and posts a success tag, or posts an error tag carrying the
 * throwable.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.UpgradePremiumPrice
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class SubscriptionUpgradeViewModel(private val paymentDataRepository: PaymentDataRepository) :
    TagStatusNoLiveViewModel() {

    companion object {
        /**
         * [TagSuccess]
         */
        const val CALC_PRICE_SUCCESS_TAG = "CalcUpgradePriceSuccess"

        /**
         * [TagThrowable]
         */
        const val CALC_PRICE_ERROR_TAG = "CalcUpgradePriceError"
    }

    /**
     * The user is read once, on first access, and reused afterwards.
     */
    private val userLazy = lazy { currentUser }

    /**
     * Renames the JVM getter so it does not clash with getUpgradePriceLiveData below.
     */
    @get:JvmName("upgradePriceLiveDataValue") val upgradePriceLiveData = NoLiveData<UpgradePremiumPrice>()

    fun calcUpgradePrice(oldPlanId: Long, newPlanId: Long) {
        viewModelScope.launch {
            suspendRequest {
                paymentDataRepository.queryUpgradePremiumPrice(user, oldPlanId, newPlanId)
            }.onContent {
                // The price is stored before the success tag, so observers reacting to the tag can
                // already read it.
                upgradePriceLiveData.setValue(it)
                successLiveData.setValue(TagSuccess("CalcUpgradePriceSuccess"))
            }.onError {
                // The literal matches CALC_PRICE_ERROR_TAG, letting observers tell this failure
                // apart by tag.
                errorLiveData.setValue(TagThrowable("CalcUpgradePriceError", it))
            }
        }
    }

    fun getUpgradePriceLiveData(): NoLiveData<UpgradePremiumPrice> = upgradePriceLiveData

    /**
     * 延迟加载
     */
    val user: UserRecord
        get() = userLazy.value

}
