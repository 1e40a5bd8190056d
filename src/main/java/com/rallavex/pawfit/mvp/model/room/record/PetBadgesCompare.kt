/*
 * Orders badges for one pet. Badges the pet holds come first, then badges with a more recent
 * latest award, then badges by ascending id.
 */
package com.rallavex.pawfit.mvp.model.room.record

class PetBadgesCompare(private val pet: BasePetRecord) : Comparator<BadgeRecord> {
    private fun hasBadge(record: BadgeRecord): Int {
        return if (pet.petBadgeHolder.getFirstBadgeTime(record) != null) 1 else 0
    }

    override fun compare(b1: BadgeRecord, b2: BadgeRecord): Int {
        val has1 = hasBadge(b1)
        val has2 = hasBadge(b2)
        if (has1 != has2) {
            // If b1 is held and b2 is not, this gives 0 - 1 = -1, so b1 sorts first.
            return has2 - has1
        }

        val d1 = pet.petBadgeHolder.getLatestBadgeTime(b1)
        val d2 = pet.petBadgeHolder.getLatestBadgeTime(b2)
        // When either badge has no award date, the order falls through to the id tie-break.
        if (d1 != null && d2 != null) {
            val dateCompare = d2.compareTo(d1)
            if (dateCompare != 0) {
                return dateCompare
            }
        }

        return b1.id.compareTo(b2.id)
    }
}
