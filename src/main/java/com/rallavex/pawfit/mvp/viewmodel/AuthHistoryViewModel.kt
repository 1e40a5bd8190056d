/*
 * Loads authorisation history for the current user and pairs each entry with a walk friend for
 * display. queryAuthHistory first calls listAuthHistory and then reads the records with
 * queryAuthHistory, in that order, and posts them to historyData as AuthHistoryShowInfo.
 * getWalkFriend looks first in its per-uid cache, then in the user's friend list, and otherwise
 * builds a record from the name and image stored on the history entry.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.model.jsonbean.AuthHistoryShowInfo
import com.rallavex.pawfit.mvp.model.room.record.AuthHistoryRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.bindpet.BindPetDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.launch

class AuthHistoryViewModel(private val bindPetDataRepository: BindPetDataRepository) : TagStatusNoLiveViewModel() {

    /**
     * The current user is read on first use, not when the ViewModel is built.
     */
    private val user by lazy { currentUser }

    val historyData = NoLiveData<List<AuthHistoryShowInfo>>()

    // Friends resolved per uid, whether found locally or built from the history entry
    private val walkFriendCache = HashMap<Long, WalkFriendRecord>()

    fun getWalkFriend(history: AuthHistoryRecord): WalkFriendRecord {
        val uid = history.friendUid
        // The first result for a uid is kept. If two entries share a uid but store a different
        // name or image, both show the friend resolved for the first one.
        return walkFriendCache[uid] ?: (user.findFriendByUid(uid) ?: WalkFriendRecord().apply {
            name = history.friendName
            image = history.friendImage
        }).also {
            walkFriendCache[uid] = it
        }
    }

    fun queryAuthHistory() {
        viewModelScope.launch {
            bindPetDataRepository.listAuthHistory(user)
            val history = bindPetDataRepository.queryAuthHistory(user)
            historyData.setValue(history.map {
                AuthHistoryShowInfo(getWalkFriend(it), it,)
            })
        }
    }

    companion object {
        const val TAG = "AuthHistoryViewModel"
    }
}
