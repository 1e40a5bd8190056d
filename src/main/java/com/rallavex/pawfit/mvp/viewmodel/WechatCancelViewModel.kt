/*
 * Cancels a WeChat payment through the newer payment repository and reports the result as a tagged
 * success or error event. The two event channels live in separate owner objects, and the interface
 * getters forward to them. cancelPayment launches a coroutine, resolves the user on first use,
 * sends the request and posts a tagged event that depends on whether the response is Content or
 * Error.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.payment.NeoPaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ITagSuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.TagSuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class WechatCancelViewModel(
    private val paymentDataRepository: PaymentDataRepository,
    private val neoPaymentDataRepository: NeoPaymentDataRepository,
) : ViewModel(), ITagSuccessNoLiveDataOwner, ITagErrorNoLiveDataOwner {

    companion object {
        const val CANCEL_SUCCESS_TAG = "CancelPaymentSuccess"
        const val CANCEL_ERROR_TAG = "CancelPaymentFail"
    }

    /**
     * Each owner holds one channel, and the getters below forward to these instances, so all
     * events go through them.
     */
    private val successOwner = TagSuccessNoLiveDataOwner()
    private val errorOwner = TagErrorNoLiveDataOwner()
    override fun getErrorLiveData(): NoLiveData<TagThrowable> {
        return errorOwner.getErrorLiveData()
    }

    override fun getSuccessLiveData(): NoLiveData<TagSuccess> {
        return successOwner.getSuccessLiveData()
    }

    /**
     * The payment record goes to the repository unchanged, and the Content payload is ignored, so
     * on success only the cancel tag reaches observers.
     */
    fun cancelPayment(payment: PaymentStatusRecord) {
        // Tied to viewModelScope: clearing the ViewModel cancels an in-flight cancel request, and
        // no event is posted.
        viewModelScope.launch {
            suspendRequest {
                neoPaymentDataRepository.wechatCancel(getUser(), payment)
            }.also { response ->
                when (response) {
                    is HttpResponse.Content -> {
                        getSuccessLiveData().setValue(TagSuccess(CANCEL_SUCCESS_TAG))
                    }

                    is HttpResponse.Error -> {
                        // The error event carries the failure from the response along with the
                        // tag, so observers get the cause and not just the fact of failure.
                        getErrorLiveData().setValue(TagThrowable(
                                CANCEL_ERROR_TAG,
                                response.error
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The user is taken from currentUser on the first getUser call and then reused for the rest of
     * this ViewModel's life, so a later user change is not seen here.
     */
    private val userLazy: Lazy<UserRecord> = lazy { currentUser }
    fun getUser() = userLazy.value
}
