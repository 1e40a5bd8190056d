/*
 * Runs a premium upgrade payment as three network steps in order, inside one coroutine. It first
 * gets a payment, reusing the cached payResult when there is one. It then creates a payment order
 * that points at a local pay.html file, and finally queries the device's billing item. Any failure
 * posts a tagged error to errorLiveData and ends the chain. Only full success publishes the page
 * path to payUrlData.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class UpgradeOrderSummaryViewModel(
    private val repository: PaymentDataRepository,
) : TagStatusNoLiveViewModel() {
    /**
     * The tags let observers of the shared errorLiveData tell which of the three steps failed.
     */
    companion object {
        const val PREMIUM_UPGRADE_ERROR = "PremiumUpgradeError"
        const val PORTAL_PAY_ERROR = "PortalPayError"
        const val QUERY_BILLING_ITEM_ERROR = "QueryBillingItemError"
    }

    /**
     * currentUser is read on first use, and that same user is kept for the rest of this view
     * model's life.
     */
    private val user by lazy { currentUser }

    /**
     * This is set only by the first step of premiumUpgrade. Later calls reuse its paymentId until
     * clearPayResult resets it to null.
     */
    var payResult: PayResult? = null
        private set

    /**
     * This receives the local file path of pay.html, not a remote URL.
     */
    val payUrlData = NoLiveData<String>()

    fun clearPayResult() {
        payResult = null
    }


    fun premiumUpgrade(deviceId: String, planId: Long, billingItem: BillingItemRecord) {
        viewModelScope.launch {
            val paymentId: Long
            // Copying the var into a local lets the else branch use it as non-null.
            val payResult = payResult
            // A payment that was already created is reused instead of requesting a new one
            if (payResult == null) {
                when (val response = suspendRequest {
                    repository.payBillingItem(user, billingItem, planId, "BARCLAYCARD")
                }) {
                    is HttpResponse.Content -> this@UpgradeOrderSummaryViewModel.payResult =
                        response.value
                    is HttpResponse.Error -> {
                        errorLiveData.setValue(
                            TagThrowable(PREMIUM_UPGRADE_ERROR, response.error)
                        )
                        return@launch
                    }
                }
                // The Content branch has just assigned payResult, and the Error branch has already
                // returned.
                paymentId = this@UpgradeOrderSummaryViewModel.payResult!!.paymentId
            } else {
                paymentId = payResult.paymentId
            }

            // The same path is given to createPaymentOrder and later published, so the UI opens
            // the file this order targets.
            val payPath = StoreConstant.storageFile("pay.html").absolutePath
            // A Content result is ignored here; only an Error changes the flow.
            when (val url =
                repository
                    .createPaymentOrder(
                        user,
                        planId,
                        paymentId,
                        payPath,
                        "BARCLAYCARD"
                    )
                    .toSuspendRequest()) {
                is HttpResponse.Content -> {}
                is HttpResponse.Error -> {
                    errorLiveData.setValue(
                        TagThrowable(PORTAL_PAY_ERROR, url.error)
                    )
                    return@launch
                }
            }

            // The billing item query only gates publishing; its returned content is not used.
            when (val response = repository.queryBillingItem(user, deviceId)
                .toSuspendRequest()) {
                is HttpResponse.Content -> {
                    payUrlData.setValue(payPath)
                }
                is HttpResponse.Error -> {
                    errorLiveData.setValue(
                        TagThrowable(QUERY_BILLING_ITEM_ERROR, response.error)
                    )
                }
            }
        }
    }


}
