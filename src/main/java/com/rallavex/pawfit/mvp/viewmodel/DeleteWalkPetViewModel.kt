/*
 * Deletes one pet belonging to a walk friend and reports the result. deleteWalkPet passes the
 * captured user, the owning friend record and the pet record to the repository inside
 * suspendRequest. It then posts Unit to liveData when the response carries content, or posts the
 * response's error to liveData2. Both holders come from the delegated owner objects.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.ErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.IErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ISuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.SuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class DeleteWalkPetViewModel(
    private val pawfitWalkDataRepository: PawfitWalkDataRepository
) : ViewModel(),
    ISuccessNoLiveDataOwner by SuccessNoLiveDataOwner(),
    IErrorNoLiveDataOwner by ErrorNoLiveDataOwner() {

    /**
     * This is fetched once at construction, and each deleteWalkPet call sends this same user.
     */
    private val user = AppUser.getCurrentUser()

    fun deleteWalkPet(owner: WalkFriendRecord, pet: WalkFriendPetRecord) {
        viewModelScope.launch {
            suspendRequest {
                pawfitWalkDataRepository.deleteWalkPet(user, owner, pet)
            }.let {
                // At most one holder is updated per request, so an observer of both sees either
                // success or an error, never both.
                when (it) {
                    is HttpResponse.Content -> liveData.setValue(Unit)
                    is HttpResponse.Error -> liveData2.setValue(it.error)
                }
            }
        }
    }


}
