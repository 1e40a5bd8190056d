package com.rallavex.pawfit.mvp.model.source.badge

import com.rallavex.pawfit.ext.mapToAwaitAll
import com.rallavex.pawfit.ext.unwrapOrThrow
import com.rallavex.pawfit.mvp.dao.UserDao
import com.rallavex.pawfit.mvp.model.protocol.api.BadgeApi
import com.rallavex.pawfit.mvp.model.room.record.BadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetBadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BadgeDataRepository(
    private val userDao: UserDao,
    private val badgeApi: BadgeApi
) {

    suspend fun listAvailableBadge(currentUser: UserRecord) {
        // If unwrapOrThrow throws, the holder keeps its previous badges.
        val data = badgeApi.listAvailableBadges(currentUser.uid, currentUser.sid).unwrapOrThrow()
        // The fetch runs on the caller's context, and the holder is updated only on Main.
        withContext(Dispatchers.Main) {
            currentUser.badgeHolder.setBadges(data.map { BadgeRecord.fromBadgeData(it) })
        }
    }

    suspend fun listAllInviteePetBadge(user: UserRecord) {
        user.inviteePets.mapToAwaitAll(3) { invitee ->
            listInviteePetBadgeRecord(user, invitee)
        }
    }

    suspend fun listInviteePetBadgeRecord(
        user: UserRecord,
        inviteePet: InviteePetRecord
    ) {
        val data = badgeApi.listBadgeRecordsByPet(user.uid, user.sid, inviteePet.oid, inviteePet.pid).unwrapOrThrow()
        withContext(Dispatchers.Main) {
            inviteePet.petBadgeHolder.setBadges(data.map { PetBadgeRecord.fromData(it, inviteePet.type) })
        }
    }

    suspend fun listUserBadgeRecord(user: UserRecord) {
        val data = badgeApi.listBadgeRecords(user.uid, user.sid).unwrapOrThrow()
        withContext(Dispatchers.Main) {
            val records = data.map {
                // Pet type comes from the owning pet, then from the matching badge.s type, and
                // falls back to 0 when neither is found.
                val petType = user.getPetsById(it.pet)?.type ?: user.badgeHolder.findBadgeById(it.badge)?.type ?: 0
                PetBadgeRecord.fromData(it, petType)
            }
            // Pet holders are filled from the stored petBadges after setPetBadges, not from
            // records directly.
            user.badgeHolder.setPetBadges(records)
            // Distribute the stored pet badges to each owning pet
            user.badgeHolder.petBadges.groupBy {
                it.pid
            }.forEach {
                // Badges whose pid matches no pet of this user are kept in badgeHolder but
                // given to no pet holder.
                user.getPetsById(it.key)?.petBadgeHolder?.setBadges(it.value)
            }
        }
    }

}
