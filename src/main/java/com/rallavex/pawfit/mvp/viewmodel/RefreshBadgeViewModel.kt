/*
 * Refreshes badge records for the current user's invitee pets whose badge holder is not yet marked
 * changed. Each pet's request runs inside one coroutine launched in viewModelScope, and the pid of
 * every pet that gets a successful response is posted through refreshedPetIds.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.setValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.badge.BadgeDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class RefreshBadgeViewModel(private val badgeDataRepository: BadgeDataRepository) : ViewModel() {

    /**
     * currentUser is read on first use rather than at construction, and the same record is then
     * reused by every later call.
     */
    private val userLazy: Lazy<UserRecord> = lazy { currentUser }
    private val user: UserRecord
        get() = userLazy.value

    /**
     * JvmName renames the property getter so it does not clash with the explicit
     * getRefreshedPetIds method on the JVM.
     */
    @get:JvmName("refreshedPetIdsValue") val refreshedPetIds = NoLiveData<Long>()

    fun getRefreshedPetIds(): NoLiveData<Long> {
        return refreshedPetIds
    }

    fun refreshBadge() {
        // Only invitee pets whose badges are not loaded yet are refreshed
        val list = user.inviteePets.filter { it.petBadgeHolder.changed.not() }
        // When no pet is pending, no coroutine is launched and nothing is posted.
        if (list.isNotEmpty()) {
            viewModelScope.launch {
                list.mapToAwaitAll { invitee: InviteePetRecord ->
                    val response = suspendRequest {
                        badgeDataRepository.listInviteePetBadgeRecord(user, invitee)
                    }
                    // An error response posts nothing, so observers only hear about pets whose
                    // records actually loaded.
                    if (response is HttpResponse.Content) {
                        refreshedPetIds.setValue(invitee.pid)
                    }
                }
            }
        }
    }

}
