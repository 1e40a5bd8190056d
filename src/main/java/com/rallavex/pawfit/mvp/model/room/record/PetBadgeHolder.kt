package com.rallavex.pawfit.mvp.model.room.record

class PetBadgeHolder {
    val badges: MutableList<PetBadgeRecord> = mutableListOf()
    val stepRecord = PetStepRecord()

    /**
     * Only setBadges raises this, and only when the contents differ. addBadge and clearBadges
     * leave it unchanged, and nothing here resets it.
     */
    var changed = false
        private set

    /**
     * Duplicates are judged by record id, not badgeId, so one badge can be held several times.
     * Returns false when the id is already present. Badge pushes are handled in parallel (IO
     * coroutines), so the look-up and the add hold the holder's lock.
     */
    @Synchronized
    fun addBadge(badge: PetBadgeRecord): Boolean {
        if (findBadgeById(badge.id) == null) {
            badges.add(badge)
            return true
        }
        return false
    }

    fun clearBadges() {
        badges.clear()
    }

    /**
     * For example, records with badgeIds 1, 1 and 2 give 2.
     */
    fun countUniqueBadgeIds(): Int {
        val ids = badges.distinctBy { it.badgeId }
        return ids.size
    }

    fun countBadges(badge: BadgeRecord): Int {
        return badges.count { it.badgeId == badge.id }
    }

    fun getLatestBadgeTime(badge: BadgeRecord): Long? {
        return badges.filter {
            it.badgeId == badge.id
        }.maxOfOrNull { it.bdate }
    }

    /**
     * Returns the first matching record's points. The result is null only when no record carries
     * this badgeId.
     */
    fun getFirstBadgeTime(badge: BadgeRecord): Long? {
        return badges
            .firstOrNull {
                it.badgeId == badge.id
            }?.points
    }

    fun findNewestBadgeFor(badge: BadgeRecord): PetBadgeRecord? {
        return badges.filter {
            it.badgeId == badge.id
        }.maxByOrNull { it.bdate }
    }

    fun findNewestBadge(): PetBadgeRecord? {
        return badges.maxByOrNull { it.bdate }
    }

    fun findBadgeById(id: Long): PetBadgeRecord? {
        return badges.firstOrNull { it.id == id }
    }

    fun getTotalPoints(): Long = badges.sumOf { it.points }

    fun setBadges(list: List<PetBadgeRecord>) {
        // List equality compares element by element, so an equal list is ignored and does not set
        // changed.
        if (badges != list) {
            badges.clear()
            badges.addAll(list)
            changed = true
        }
    }

    class PetStepRecord {
        var steps = 0L
        var distance = 0L
        var calories = 0L
        var active = false
        fun copyFrom(other: PetStepRecord) {
            this.steps = other.steps
            this.distance = other.distance
            this.calories = other.calories
            this.active = other.active
        }
    }
}
