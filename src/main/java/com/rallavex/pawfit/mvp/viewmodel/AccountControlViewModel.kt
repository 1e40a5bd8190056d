/*
 * Handles account closure. checkPayment asks the payment repository whether the current user may
 * close the account, and deleteAccount removes the account on the server, then clears local login
 * and record state. Results go to resultLiveData, which carries the item that blocks closure, and
 * to successLiveData and errorLiveData, whose tags let one observer tell the outcomes apart.
 * deleteAccount does not check the payment result itself.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.thirdPartLogin
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.rallavex.pawfit.mvp.model.source.point.PointDataRepository
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class AccountControlViewModel(
    private val userDataRepository: UserDataRepository,
    private val paymentDataRepository: PaymentDataRepository,
    private val recordDataRepository: RecordDataRepository,
    private val pointDataRepository: PointDataRepository,
) : TagStatusNoLiveViewModel() {

    companion object {
        const val paymentSuccessTag = "HandlePaymentSuccess"
        const val deleteErrorTag = "DeleteAccountError"
        const val deleteSuccessTag = "DeleteAccountSuccess"
    }

    /**
     * Read once, on first use, and shared by both methods, so a later change to currentUser is not
     * seen here.
     */
    private val user: UserRecord by lazy {
        currentUser
    }

    val resultLiveData = NoLiveData<Long>()

    fun checkPayment() {
        // Only when alwaysAllow() returns true is the server queried; otherwise success is
        // reported at once.
        if (alwaysAllow()) {
            viewModelScope.launch {
                // The !! makes a null repository result throw inside the suspendRequest block.
                when (val result = suspendRequest { paymentDataRepository.queryAccountClosure(user)!! }) {
                    is HttpResponse.Content -> {
                        // A failed check posts only itemNotPass, with no success or error tag.
                        if (!result.value.isPass) {
                            resultLiveData.setValue(result.value.itemNotPass)
                        } else {
                            successLiveData.setValue(TagSuccess(paymentSuccessTag))
                        }
                    }
                    is HttpResponse.Error -> {
                        // A query failure reuses deleteErrorTag, so observers cannot tell it from
                        // a failed deletion.
                        errorLiveData.setValue(TagThrowable(deleteErrorTag, result.error))
                    }
                }
            }
        } else {
            successLiveData.setValue(TagSuccess(paymentSuccessTag))
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            val userId = user.id
            when (val result = suspendRequest { userDataRepository.removeAccount(user) }) {
                is HttpResponse.Content -> {
                    // Local cleanup runs only after the server removal succeeds; on an error,
                    // local state is left as it was.
                    thirdPartLogin.logout("Facebook")
                    thirdPartLogin.logout("Wechat")
                    recordDataRepository.setLastRecordId(-1)
                    pointDataRepository.deleteRecordsBefore(userId)
                    successLiveData.setValue(TagSuccess(deleteSuccessTag))
                }
                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(deleteErrorTag, result.error))
                }
            }
        }
    }
}
