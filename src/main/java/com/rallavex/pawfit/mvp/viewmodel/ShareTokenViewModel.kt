/*
 * Requests a share token for a pet and reports the outcome through a token stream plus tag-keyed
 * success and error streams. Each call runs the token request and, when needed, an invitee query
 * side by side in viewModelScope. It waits for both, then posts either the token with SUCCESS_TAG
 * or an error under FAIL_TAG.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.MsgThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.ui.holder.StickyNoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusStickyNoLiveViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ShareTokenViewModel constructor(
    private val petDataRepository: PetDataRepository
) : TagStatusStickyNoLiveViewModel() {

    /**
     * Resolved from currentUser on first access, then reused for every later call on this
     * instance.
     */
    private val user: UserRecord by lazy { currentUser }
    val tokenLiveData = StickyNoLiveData<String>()

    fun createShareToken(pet: PetRecord) {
        viewModelScope.launch {
            //去创建token
            val shareToken = async {
                petDataRepository.createShareToken(user, pet).toSuspendRequest()
            }

            //请求成员
            val inviteeRequest = async {
                // The invitee query is skipped when the cache already marks this pet's pid as
                // invited; the block's value is never read.
                if (!user.petInviteeCache.getInvited(pet.pid)) {
                    petDataRepository.queryPetInvitees(user, pet).toSuspendRequest()
                }
            }

            // Awaiting the invitee query first holds back the result until both requests are done,
            // even if the token arrives earlier.
            inviteeRequest.await()
            val response = shareToken.await()

            when (response) {
                is HttpResponse.Content -> {
                    val token = response.value.url
                    // A Content response whose url is null or empty still counts as a failure,
                    // reported with the generic send-request message under FAIL_TAG.
                    if (token.isNullOrEmpty()) {
                        errorLiveData.setValue(
                            TagThrowable(
                                FAIL_TAG,
                                MsgThrowable(getString2(R.string.error_send_request))
                            )
                        )
                        return@launch
                    }
                    // The token is posted before the success tag, and neither is posted when the
                    // url is missing.
                    tokenLiveData.setValue(token)
                    successLiveData.setValue(TagSuccess(SUCCESS_TAG))
                }

                is HttpResponse.Error -> {
                    errorLiveData.setValue(TagThrowable(FAIL_TAG, response.error))
                }
            }
        }
    }

    companion object {
        const val SUCCESS_TAG = "CreateTokenSuccess"
        const val FAIL_TAG = "CreateTokenFail"
    }

}
