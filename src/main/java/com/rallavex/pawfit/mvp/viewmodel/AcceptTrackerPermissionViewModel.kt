/*
 * Sends tracker-permission replies for the current user through BindPetDataRepository. Each reply
 * runs in a coroutine launched in viewModelScope, and suspendRequest wraps the call to produce an
 * HttpResponse. Both public methods post with the same SUCCESS_TAG and ERROR_TAG, so an observer
 * of the inherited LiveData cannot tell from the tag which request finished.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class AcceptTrackerPermissionViewModel(private val bindPetDataRepository: BindPetDataRepository)
    : TagStatusNoLiveViewModel(){
    companion object{
        const val SUCCESS_TAG = "acceptTrackerPermissionSuccess"
        const val ERROR_TAG = "acceptTrackerPermissionError"
    }

    /**
     * Resolved from currentUser on first access and then reused for every request this ViewModel
     * sends.
     */
    private val user by lazy {
        currentUser
    }

    /**
     * Replies for a single pet and friend, and forwards resultCode and resultHex to the repository
     * unchanged.
     */
    fun acceptTrackerPermission(pet: PetRecord, friend: WalkFriendRecord,
                                resultCode : Long, resultHex: Long) {
        viewModelScope.launch {
            val response = suspendRequest {
                bindPetDataRepository.acceptTrackerPermission(
                    user, pet, friend, resultCode, resultHex)
            }
            // A response that is neither Content nor Error posts nothing to either LiveData.
            if(response is HttpResponse.Content){
                successLiveData.setValue(TagSuccess(SUCCESS_TAG))
            }else if(response is HttpResponse.Error){
                errorLiveData.setValue(TagThrowable(ERROR_TAG,response.error))
            }
        }
    }

    /**
     * Sends authorization for several pets, given as a LongArray, to one friend, and forwards code
     * and hex unchanged.
     */
    fun sendAuth(friend: WalkFriendRecord, pets: LongArray, code:Long, hex : Long){
        viewModelScope.launch {
            val response = suspendRequest {
                bindPetDataRepository.sendAuthPermission(
                    user, friend, pets, code, hex)
            }
            if(response is HttpResponse.Content)
                successLiveData.setValue(TagSuccess(SUCCESS_TAG))
            else if(response is HttpResponse.Error)
                errorLiveData.setValue(TagThrowable(ERROR_TAG,response.error))
        }
    }
}
