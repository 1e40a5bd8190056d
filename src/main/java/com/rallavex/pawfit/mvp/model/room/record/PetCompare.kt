/*
 * Orders pets by rank: the pet whose pid matches comes first, then PetRecord, then
 * InviteePetRecord, then the rest. Ties sort by ascending pid.
 */
package com.rallavex.pawfit.mvp.model.room.record

class PetCompare(val pid: Long? = null) : Comparator<BasePetRecord> {

    // Higher rank sorts first; the pet matching pid ranks highest.
    private fun rank(record: BasePetRecord): Int {
        return when {
            // With the default null pid, no pet matches here, because pid on each record is
            // compared as a non-null Long.
            record.pid == pid -> 4
            record is PetRecord -> 3
            record is InviteePetRecord -> 2
            else -> 1
        }
    }

    override fun compare(pet1: BasePetRecord, pet2: BasePetRecord): Int {
        val rank1 = rank(pet1)
        val rank2 = rank(pet2)
        // Ranks range only from 1 to 4, so the subtraction cannot overflow.
        if (rank1 != rank2) return rank2 - rank1
        return pet1.pid.compareTo(pet2.pid)
    }
}
