/*
 * Runs a payment flow as one coroutine: it looks up or creates a billing item, pre-checks it
 * against the chosen plan, submits it, and then queries the billing item again. Each step reports
 * its outcome through the shared success and error streams, tagged with the constants in the
 * companion object. A failed step stops all the steps after it. The id of the item from the first
 * step feeds both the pre-check and the submit. The submit response reaches observers only after
 * the final query succeeds.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.WechatPrePay
import com.rallavex.pawfit.mvp.model.source.payment.NeoPaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.launch

/**
 * The success and error streams come from two owner objects, so observers tell the steps apart by
 * the tag string and not by separate streams.
 */
class WechatPayViewModel(
    private val paymentDataRepository: PaymentDataRepository,
    private val neoPaymentDataRepository: NeoPaymentDataRepository,
) : ViewModel(), ITagSuccessNoLiveDataOwner, ITagErrorNoLiveDataOwner {

    private val successOwner = TagSuccessNoLiveDataOwner()
    private val errorOwner = TagErrorNoLiveDataOwner()

    /**
     * Resolved on first access and then reused, so every later request from this ViewModel sends
     * that same user.
     */
    private val user by lazy {
        AppUser.getCurrentUser()
    }

    override fun getErrorLiveData(): NoLiveData<TagThrowable> = errorOwner.errorLiveData
    override fun getSuccessLiveData(): NoLiveData<TagSuccess> = successOwner.successLiveData

    companion object {
        const val QUERY_BILLING_ITEM_SUCCESS = "QueryBillingItemSuccess"
        const val QUERY_BILLING_ITEM_ERROR = "QueryBillingItemError"
        const val QUERY_PRE_CHECK_SUCCESS = "QueryPreCheckSuccess"
        const val QUERY_PRE_CHECK_ERROR = "QueryPreCheckError"
        const val SUBMIT_PAY_SUCCESS = "SubmitPaySuccess"
        const val SUBMIT_PAY_ERROR = "SubmitPayError"
    }

    /**
     * Receives the submit response, and is never set when any step fails.
     */
    val prePayLiveData = NoLiveData<WechatPrePay>()

    fun submitPay(
        identity: String,
        planId: Long,
    ) {
        // Bound to viewModelScope, so clearing the ViewModel cancels the flow partway and the
        // later steps may never run.
        viewModelScope.launch {
            val item = when (val response = paymentDataRepository.queryOrCreateBillingItem(user, identity, true)
                .toSuspendRequest()) {
                is HttpResponse.Content -> response.value
                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(QUERY_BILLING_ITEM_ERROR, response.error))
                    return@launch
                }
            }
            // Emitted before the pre-check starts, so observers see this tag even when a later
            // step fails.
            successLiveData.setValue(TagSuccess(QUERY_BILLING_ITEM_SUCCESS))

            val preCheckStatusResponse = suspendRequest {
                neoPaymentDataRepository.wechatPrecheck(user, item.id, planId)
            }
            when (preCheckStatusResponse) {
                is HttpResponse.Content -> successLiveData.setValue(TagSuccess(QUERY_PRE_CHECK_SUCCESS))
                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(QUERY_PRE_CHECK_ERROR, preCheckStatusResponse.error))
                    return@launch
                }
            }

            val payResponse = suspendRequest {
                neoPaymentDataRepository.wechatSubmit(user, item.id, planId)
            }
            // Any result other than Content ends the flow. Only an Error result is reported, and
            // any other kind ends it silently.
            if (payResponse !is HttpResponse.Content) {
                if (payResponse is HttpResponse.Error) {
                    errorLiveData.setValue(TagThrowable(SUBMIT_PAY_ERROR, payResponse.error))
                }
                return@launch
            }
            // The submit has already succeeded by this point. This re-query decides whether the
            // final success tag and the pre-pay value are published.
            when (val response = paymentDataRepository.queryBillingItem(user, identity).toSuspendRequest()) {
                is HttpResponse.Content -> {
                    successLiveData.setValue(TagSuccess(SUBMIT_PAY_SUCCESS))
                    prePayLiveData.setValue(payResponse.value)
                }
                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(SUBMIT_PAY_SUCCESS, response.error))
                }
            }
        }
    }

}
