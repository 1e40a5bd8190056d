/*
 * Orders pets with online trackers first, a missing tracker counting as offline, then by ascending
 * pid within each group.
 */
package com.rallavex.pawfit.mvp.model.room.record

class BlePetCompare : Comparator<BasePetRecord> {
    override fun compare(pet1: BasePetRecord, pet2: BasePetRecord): Int {
        val online1 = pet1.trackerExtras?.isOnline?:false
        val online2 = pet2.trackerExtras?.isOnline?:false
        return if(online1 == online2) {
            pet1.pid.compareTo(pet2.pid)
        } else if(online1) -1 else 1
    }
}
