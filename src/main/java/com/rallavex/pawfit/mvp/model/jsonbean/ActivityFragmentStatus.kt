/*
 * Decides whether a freshly loaded pet list still matches the one held here, so callers can tell
 * if anything shown changed. Both match methods first compare list sizes, treat two empty lists as
 * a match, then check each held pet against a counterpart in the other list. They differ only in
 * how the counterpart is found. A mismatch in pet equality, in tid, or in a tracker already stored
 * for that pid fails the match.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

class ActivityFragmentStatus {
    var version = Int.MIN_VALUE
    var petId: Long? = null
    var pets: List<BasePetRecord>? = null
    /**
     * Keyed by pid; a pid with no entry is never checked against the incoming tracker.
     */
    val trackers = HashMap<Long, TrackerRecord?>()

    fun matchesPets(another: List<BasePetRecord>?): Boolean {
        if (pets.sizeOrZero() != another.sizeOrZero()) {
            return false
        }
        if (pets.sizeOrZero() == 0) {
            return true
        }
        pets?.forEachIndexed { index, pet ->
            val anotherPet1 = another?.get(index)
            // When both lists carry pid -1 at the same index, that position is skipped without
            // further checks.
            if (pet.pid == -1L
                && another != null
                && anotherPet1 != null && anotherPet1.pid == -1L
            ) {
                return@forEachIndexed
            }
            val anotherPet2 = another?.get(index)
            if (anotherPet2 == null
                || pet != anotherPet2
                || pet.tid != anotherPet2.tid
            ) {
                return false
            }

            // Only PetRecord carries a tracker, so other record types are checked by equality and
            // tid alone.
            if (anotherPet2 is PetRecord) {
                if (trackers.containsKey(anotherPet2.pid) &&
                    trackers[anotherPet2.pid] != anotherPet2.tracker
                ) {
                    return false
                }
            }
        }
        return true
    }

    fun matchesPetsByPid(another: List<BasePetRecord>?): Boolean {
        if (pets.sizeOrZero() != another.sizeOrZero()) {
            return false
        }
        if (pets.sizeOrZero() == 0) {
            return true
        }
        // The pid -1 skip still pairs by index, which stays in range because the sizes were
        // checked equal.
        pets?.forEachIndexed { index, pet ->
            if (pet.pid == -1L
                && another != null
                && another[index].pid == -1L
            ) {
                return@forEachIndexed
            }
            // The counterpart is found by pid, so the same pets in a different order still match.
            val anotherPet2 = another?.firstOrNull {
                it.pid == pet.pid
            }
            if (anotherPet2 == null
                || pet != anotherPet2
                || pet.tid != anotherPet2.tid
            ) {
                return false
            }

            if (anotherPet2 is PetRecord) {
                if (trackers.containsKey(anotherPet2.pid) &&
                    trackers[anotherPet2.pid] != anotherPet2.tracker
                ) {
                    return false
                }
            }
        }
        return true
    }
}
