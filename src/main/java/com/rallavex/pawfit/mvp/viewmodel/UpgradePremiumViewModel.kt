/*
 * Sends one premium-upgrade request for the current user and reports the result as a tagged
 * success or a tagged error.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class UpgradePremiumViewModel(
    private val repository: PaymentDataRepository
) : TagStatusNoLiveViewModel(){
    companion object{
        const val SUCCESS_REQUEST_UPGRADE = "SuccessRequestUpgrade"
        const val ERROR_REQUEST_UPGRADE = "ErrorRequestUpgrade"
    }
    /**
     * The user is captured once, on first use, and is not refreshed afterwards.
     */
    private val user by lazy { currentUser }


    /**
     * Each call starts its own coroutine, so repeated taps send separate requests.
     */
    fun requestPremiumUpgrade(email : String,planId: Long, identity: String) {
        viewModelScope.launch {
            // Exactly one of the inherited live data channels is set for each request, keyed by
            // the constants above.
            when(val response = suspendRequest {
                repository.requestPremiumUpgrade(user,email,planId,identity)
            })
            {
                is HttpResponse.Content -> successLiveData.setValue(TagSuccess(SUCCESS_REQUEST_UPGRADE))
                is HttpResponse.Error -> errorLiveData.setValue(TagThrowable(ERROR_REQUEST_UPGRADE,response.error))
            }
        }
    }
}
