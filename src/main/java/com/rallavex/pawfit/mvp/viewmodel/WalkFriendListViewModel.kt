/*
 * Holds the current user's walk friends as a family list and an other list, and publishes them
 * through NoLiveData holders, separately and as one pair. Lists reach the holders in two ways:
 * from the user record, through a change listener registered in init, or from the repository
 * through queryAllFriends. The friendsLoaded flag decides whether the record's lists may be
 * published. onCleared removes the listener again. Success and failure of a query are signalled
 * through the delegated liveData and errorLiveData.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeListener
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.model.source.walk.PawfitWalkDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.ErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.IErrorNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.ISuccessNoLiveDataOwner
import com.rallavex.pawfit.mvp.viewmodel.owner.SuccessNoLiveDataOwner
import kotlinx.coroutines.launch

class WalkFriendListViewModel(private val pawfitWalkDataRepository: PawfitWalkDataRepository) : ViewModel(),
    ISuccessNoLiveDataOwner by SuccessNoLiveDataOwner(), IErrorNoLiveDataOwner by ErrorNoLiveDataOwner() {

    /**
     * Read once at construction, so a later change of AppUser.getCurrentUser() is not followed here.
     */
    private val user: UserRecord = AppUser.getCurrentUser()

    /**
     * The JvmName keeps this property's generated getter from clashing on the JVM with the
     * explicit getFriendsPair() function below.
     */
    @get:JvmName("friendsPairValue") val friendsPair = NoLiveData<Pair<List<WalkFriendRecord>, List<WalkFriendRecord>>>()

    private val otherFriends = NoLiveData<List<WalkFriendRecord>>()
    private val familyFriends = NoLiveData<List<WalkFriendRecord>>()

    private val changeListener = FieldChangeListener()

    // Friends from the user record are only published once they are known to be up to date
    private var friendsLoaded = !user.isNeedToRefreshFriends

    /**
     * Does nothing while friendsLoaded is false. Otherwise both lists on the record must be
     * non-null, or the !! throws a NullPointerException. The pair carries the same two lists as
     * the separate holders, family first.
     */
    private fun publishFriends() {
        if (friendsLoaded) {
            val family = user.familyFriends
            val others = user.otherFriends
            familyFriends.setValue(family!!)
            otherFriends.setValue(others!!)
            friendsPair.setValue(family to others)
        }
    }

    init {
        changeListener.addInitListener("WalkFriends") {
            publishFriends()
        }
        // The listener's action is set up before it is registered, so any change it reports can
        // already publish.
        user.addPropertyChangeListener(changeListener)
    }

    override fun onCleared() {
        // After this, changes to the user record no longer call publishFriends.
        user.removePropertyChangeListener(changeListener)
        super.onCleared()
    }

    fun getFriendsPair(): NoLiveData<Pair<List<WalkFriendRecord>, List<WalkFriendRecord>>> {
        return friendsPair
    }

    fun getFamilyFriends(): NoLiveData<List<WalkFriendRecord>> {
        return familyFriends
    }

    fun getOtherFriends(): NoLiveData<List<WalkFriendRecord>> {
        return otherFriends
    }

    fun queryAllFriends() {
        // Blocks publishFriends until content arrives. On an error the flag stays false, so record
        // changes are ignored until a later query succeeds.
        friendsLoaded = false
        viewModelScope.launch {
            val response = suspendRequest {
                pawfitWalkDataRepository.listFriends(user)
            }
            when (response) {
                is HttpResponse.Error -> {
                    errorLiveData.setValue(response.error)
                }

                is HttpResponse.Content -> {
                    // response.value.first is the family list and second is the others, the same
                    // order publishFriends uses.
                    familyFriends.setValue(response.value.first)
                    otherFriends.setValue(response.value.second)
                    friendsPair.setValue(response.value)
                    // Signalled only after all three holders have been set.
                    liveData.setValue(Unit)
                    friendsLoaded = true
                }
            }
        }
    }

}
