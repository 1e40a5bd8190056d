/*
 * Completion callback for removing a tracker from a shared pet. Whatever the Boolean result is,
 * including null, it resets shortcuts, clears the pet's cache status and triggers the user's
 * invitee tracker change notification. It then tells the user about the removal.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

private class RemoveTrackerResultHandler(
    private val app: App,
    private val inviteePet: InviteePetRecord,
    private val user: UserRecord
) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        app.shortcutsManager.reset()
        inviteePet.clearCacheStatus()
        user.notifyInviteePetTrackerChange()
        // Logged-in users get an in-app text with the pet name. Otherwise a REMOVED_TRACKER share
        // notification is shown, with an empty name when the pet has none.
        if (app.isLoggedIn) {
            val text =
                String.format(
                    getString2(R.string.pet_share_remove_tracker_text),
                    inviteePet.name
                )
            app.showInfoText(text, 1)
        } else {
            val message = PetShareMessage().apply {
                state = "REMOVED_TRACKER"
                notify = true
                petId = inviteePet.pid
                ownerId = inviteePet.oid
                inviteeId = user.id
            }
            app.petInviteeNotificationManager.showPetShareMessage(message, inviteePet.name ?: "")
        }
    }

}
