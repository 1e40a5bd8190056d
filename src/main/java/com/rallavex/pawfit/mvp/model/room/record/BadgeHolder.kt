package com.rallavex.pawfit.mvp.model.room.record

import com.rallavex.pawfit.constant.BadgeConst
import com.rallavex.pawfit.mvp.model.jsonbean.BadgeGroup

/**
 * countBadges sums the holders of the user's pets, not this holder's petBadges.
 */
class BadgeHolder (
    private val user: UserRecord,
) {
    /**
     * empty at init
     * you could read it anywhere, but you must not modify it, to modify use [setBadges]
     */
    val badgesByGroup: HashMap<BadgeGroup, List<BadgeRecord>> = HashMap()

    val badgesById = HashMap<Long,BadgeRecord>()
    /**
     * empty at init
     * you could read it anywhere, but you must not modify it, to modify use [addPetBadge]
     */
    val petBadges: MutableList<PetBadgeRecord> = ArrayList()

    @Synchronized
    fun addPetBadge(badge: PetBadgeRecord) : Boolean {
        // recordId is the key. A badge whose recordId is already held is rejected and false is
        // returned.
        return if(findPetBadge(badge.id) == null) {
            petBadges.add(badge)
            true
        } else false
    }

    fun findBadgeById(id: Long): BadgeRecord? {
        return badgesById[id]
    }

    fun findPetBadge(recordId: Long): PetBadgeRecord? {
        // Linear scan; the first match wins.
        petBadges.forEach {
            if(it.id == recordId) {
                return it
            }
        }
        return null
    }

    fun countBadges(): Int {
        var count = 0
        user.pets.forEach {
            count += it.petBadgeHolder.countUniqueBadgeIds()
        }
        return count
    }

    fun totalSteps(): Long {
        var steps = 0L
        petBadges.forEach {
            steps += it.points
        }
        return steps
    }

    /**
     * set [BadgeRecord]s, grouped and by id
     */
    fun setBadges(list: List<BadgeRecord>) {
        // Both maps are rebuilt from the same list. If ids repeat, badgesById keeps the last
        // record.
        badgesByGroup.clear()
        badgesByGroup.putAll(
            BadgeConst.groupRecords(list)
        )

        badgesById.clear()
        val pair: List<Pair<Long,BadgeRecord>> = list.map { record ->
            record.id to record
        }
        badgesById.putAll(
            pair
        )
    }

    /**
     * set [PetBadgeRecord]s, unless the list equals the current one
     */
    fun setPetBadges(list: List<PetBadgeRecord>) {
        // Equality compares elements in order, so the same badges in another order still replace
        // the list. No recordId check is made here.
        if(list != this.petBadges) {
            petBadges.clear()
            petBadges.addAll(
                list
            )
        }
    }

    /**
     * The points of all the user's pet badges, as the profile's points row shows them.
     */
    fun totalPoints(): Long = petBadges.sumOf { it.points }
}
