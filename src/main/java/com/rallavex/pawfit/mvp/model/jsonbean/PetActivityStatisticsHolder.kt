/*
 * Creates the activity statistics for one pet and keeps the latest result; statistics stays null
 * until createStatistics runs, and each call replaces it.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class PetActivityStatisticsHolder(private val pet: BasePetRecord) {
    var statistics: ActivityStatistics? = null
        private set

    fun createStatistics(): ActivityStatistics {
        val result = ActivityStatistics(pet)
        statistics = result
        return result
    }
}
