/*
 * Ranks pets for a profile list. Pets with an enabled tracker come first, then pets with a tracker
 * that is not enabled, then pets with no tracker. Within each group a PetRecord comes before other
 * kinds, and ties sort by ascending pid.
 */
package com.rallavex.pawfit.mvp.model.room.record

object ProfilePetCompare : Comparator<BasePetRecord> {

    // Higher rank sorts first.
    private fun rank(record: BasePetRecord): Int {
        return when {
            record.hasTracker() -> {
                when {
                    record.isEnable() -> {
                        // For example, an enabled, tracked non-PetRecord (rank 4) still sorts
                        // ahead of a PetRecord with no tracker (rank 1).
                        if (record is PetRecord) {
                            5
                        } else {
                            4
                        }
                    }
                    record is PetRecord -> 3
                    else -> 2
                }
            }
            record is PetRecord -> 1
            else -> 0
        }
    }

    override fun compare(pet1: BasePetRecord, pet2: BasePetRecord): Int {
        val rank1 = rank(pet1)
        val rank2 = rank(pet2)
        if (rank1 != rank2) return rank2 - rank1
        return pet1.pid.compareTo(pet2.pid)
    }
}
