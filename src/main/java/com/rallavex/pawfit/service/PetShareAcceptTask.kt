/*
 * Handles accepted pet-share messages for a user. It refreshes the user's invitee pets, preloads
 * missing location caches and badges, and then tells the user about each shared pet. Each
 * suspending stage is followed by the same guard, which checks that the user is still current and
 * the service still running, so a user change or a stop ends the work. Location and badge loads
 * run at most three at a time. A failure in either load is only logged, so the pet list is stored
 * anyway.
 */
package com.rallavex.pawfit.service

import android.widget.Toast
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.CoroutineScope

internal class PetShareAcceptTask(
    private val record: UserRecord,
    private val service: BaseAppMessageService,
    private val messages: List<PetShareMessage>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!record.isCurrentUser() || !service.isRunning()) return
        val inviteePetsResponse = service.petRepository.queryInviteePets(record).toSuspendRequest()
        // Any response other than Content ends the task before the stored pets or any
        // notifications are touched.
        if (inviteePetsResponse !is HttpResponse.Content) return
        val inviteePets = inviteePetsResponse.value
        if (!record.isCurrentUser() || !service.isRunning()) return
        // Clears the invitee cache only when it holds something, since the pet list has just been
        // fetched again.
        if (service.app.getInviteeCache().getCachedInvitees() != null){
            service.app.getInviteeCache().clearCachedInvitees()
        }
        try {
            inviteePets
                .filter { it.hasTracker() && !it.isHasLocationCache }
                .mapToAwaitAll(concurrence = 3, PetLocationCacheRequest(service, record))
        } catch (th: Throwable) {
            AppLog.debugTagged("AppMessageService", "queryLocationCacheList\n${AppLog.getStackTrace(th)}")
        }
        try {
            inviteePets
                .filter { !it.petBadgeHolder.isBadgeLoaded() }
                .mapToAwaitAll(concurrence = 3, PetBadgeLoadRequest(service, record))
        } catch (th: Throwable) {
            AppLog.debugTagged("AppMessageService", "listInviteePetBadgeRecord\n${AppLog.getStackTrace(th)}")
        }
        record.setInviteePets(inviteePets)
        if (!record.isCurrentUser() || !service.isRunning()) return
        messages.forEach { message ->
            val pet = record.getBasePetById(message.getPetId()) ?: return@forEach
            val string = getString2(R.string.pet_share_accept_text).format(pet.name)
            // While the app is visible the user gets a long toast; otherwise a notification is
            // posted.
            if (service.app.isAppVisible()) {
                service.app.showInfoText(string, Toast.LENGTH_LONG)
                return@forEach
            }
            service.app.petInviteeNotificationManager
                .showPetShareMessage(message, pet.name)
        }
    }
}
