/*
 * Accepts a pet-sharing invitation for the current user in a coroutine scoped to the ViewModel,
 * and reports the outcome through the tag-based success and error LiveData inherited from
 * TagStatusNoLiveViewModel. The user field update runs first. Only when it returns content is the
 * pet's invitee list queried again. A failed query only invalidates the cached invited flag and
 * does not turn the accept into a failure.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class AcceptSharingViewModel(private val userDataRepository : UserDataRepository,
                             private val petDataRepository: PetDataRepository)
    : TagStatusNoLiveViewModel() {
    companion object{
        const val SUCCESS_TAG = "AcceptSharingPetSuccess"
        const val FAIL_TAG = "AcceptSharingPetFail"
    }

    /**
     * Read from currentUser on first access and then kept, so both requests in a call, and any
     * later calls, use the same user object.
     */
    private val user by lazy {
        currentUser
    }

    /**
     * 提交共享宠物请求，成功后刷新宠物共享用户列表缓存
     */
    fun requestSharingPet(pet: PetRecord, inviteeName:String,id1: Long, token: String) {
        viewModelScope.launch {
            val respond = userDataRepository.updateUserField(
                user,token, id1
            ).toSuspendRequest()
            when(respond){
                is HttpResponse.Content->{
                    //更新成功，主动更新Pet共享用户列表缓存
                    val listRespond = petDataRepository.queryPetInvitees(
                        user,pet).toSuspendRequest()
                    // Success is posted even when this refresh fails. Only the invitee cache entry
                    // for pet.pid is marked as not invited.
                    if(listRespond is HttpResponse.Error){
                        //错误，将邀请列表缓存设置无效
                        user.petInviteeCache.setInvited(pet.pid,false)
                    }
                    successLiveData.setValue(TagSuccess(SUCCESS_TAG))
                }
                is HttpResponse.Error->{
                    // The error from the update request is passed on with FAIL_TAG.
                    errorLiveData.setValue(TagThrowable(FAIL_TAG,respond.error))
                }
            }
        }
    }
}
