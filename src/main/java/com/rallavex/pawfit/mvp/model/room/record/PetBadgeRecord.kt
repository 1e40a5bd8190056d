/*
 * Models one badge awarded to a pet and links it to a badge definition. The link is found by
 * looking up badgeId in the current user's badge holder. The companion builds records either from
 * server data or from a badge definition plus the current time.
 */
package com.rallavex.pawfit.mvp.model.room.record

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.AgeConverter
import com.rallavex.pawfit.constant.BadgeConst
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.mvp.model.jsonbean.PetBadgeData
import com.rallavex.pawfit.mvp.model.source.user.AppUser

data class PetBadgeRecord(
    val id: Long,
    val pid: Long,
    val tid: Long,
    val points: Long,
    val badgeId: Long,
    val name: String,
    val bdate: Long,
    val createTime: Long,
    val type: Int,
    val desc: String
) {
    /**
     * Invitee pets hide badges whose category is the challenges group. In every other case the
     * badge is visible only when its definition is found, so with no current user this returns
     * false.
     */
    fun isVisibleTo(pet: BasePetRecord): Boolean {
        if (pet.isInviteePet()) {
            val badge = findBadgeRecord()
            if (badge?.category == BadgeConst.challengesGroup.getTag()) {
                return false
            }
        }
        return findBadgeRecord() != null
    }

    fun getBadgeDrawable(): Drawable? {
        val recordHolder = AppUser.getCurrentUser()?.badgeHolder
        // Falls back to the default badge drawable when there is no current user, no matching
        // badge, or no icon.
        return recordHolder?.findBadgeById(badgeId)?.getIcon() ?: getDrawable(R.drawable.ic_default_badge)
    }

    fun findBadgeRecord(): BadgeRecord? {
        return AppUser.getCurrentUser()?.badgeHolder?.findBadgeById(badgeId)
    }

    fun getInAppBadge(): BadgeConst.InAppBadge? {
        return findBadgeRecord()?.inAppBadge
    }

    companion object {
        @JvmStatic
        fun fromData(data: PetBadgeData, type: Int): PetBadgeRecord {
            return PetBadgeRecord(
                data.id,
                data.pet,
                data.tracker,
                data.points,
                data.badge,
                data.name,
                data.awardDate,
                data.creationTime,
                type,
                data.description
            )
        }

        @JvmStatic
        fun fromBadge(badge: BadgeRecord, id: Long, pid: Long, tid: Long, now: Long, type: Int, desc: String): PetBadgeRecord {
            return PetBadgeRecord(
                id,
                pid,
                tid,
                badge.points,
                badge.id,
                badge.getDisplayName(),
                with(AgeConverter) { now.toDateInt() },
                now,
                type,
                desc
            )
        }
    }
}
