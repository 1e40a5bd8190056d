/*
 * Handles a binding response for a shared pet. It removes the invitee pet with the response's pet
 * id, resets its caches, reloads its location cache and deletes the user's invitee pets. For the
 * current user, it then announces the pet now holding the response's tracker id.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseBindingtResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.messenger.message.InviteePetRefreshMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

private class RefreshInviteePetBlock(
    private val user: UserRecord,
    private val response: FireBaseBindingtResponse,
    private val app: App
) {
    suspend fun execute() {
        // Nothing happens if the user has no invitee pet with this pet id.
        val inviteePet = user
            .getInviteePetById(response.petId)
            ?: return
        val removeResult = app.petDataRepository.removeInviteePet(user, inviteePet).toSuspendRequest()
        // Stops unless the removal returned content with a true value, so an error or a false
        // result leaves the caches untouched.
        if (removeResult !is HttpResponse.Content || !removeResult.value) {
            return
        }
        inviteePet.clearCacheStatus()
        inviteePet.requestCache.clearAll()
        app.trackDataRepository.queryLocationCache(user, inviteePet).toSuspendRequest()
        inviteePet.notNullTrackerExtras
        // The delete block runs on the IO dispatcher, and its false result for a non-current user
        // is not checked here.
        withContext(Dispatchers.IO) {
            DeleteInviteePetsBlock(user, app).execute()
        }
        if (user.isCurrentUser().not()) {
            return
        }
        // The lookup uses the tracker id, not the removed pet, so the event and the notice name
        // whichever invitee pet now holds that tracker.
        val newInviteePet = user.getInviteePetByTid(response.trackId) ?: return
        EventBus.getDefault().post(InviteePetRefreshMessage(newInviteePet.pid))
        user.notifyInviteePetTrackerChange()
        if (app.isLoggedIn) {
            val text =
                String.format(
                    getString2(R.string.pet_share_add_tracker_text),
                    newInviteePet.name
                )
            app.showInfoText(text, 1)
        } else {
            // With no login, the news goes out as an ADDED_TRACKER share notification, and a null
            // pet name becomes an empty string.
            val message = PetShareMessage().apply {
                state = "ADDED_TRACKER"
                notify = true
                petId = newInviteePet.pid
                ownerId = newInviteePet.oid
                inviteeId = user.id
            }
            app.petInviteeNotificationManager.showPetShareMessage(message, newInviteePet.name ?: "")
        }
    }
}
