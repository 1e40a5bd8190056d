/*
 * Copies walk summary stats into a walk record. Average distance and pace go onto the record. Each
 * pet's stat is matched by selected pet id and applied to that pet's walk extras.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.convert.WalkPetStatToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.WalkStatData
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord

suspend fun PawfitWalkDataRepository.queryWalkStatus(
    selectedRecord: PawfitWalkRecord,
    stat: WalkStatData
) {
    selectedRecord.walkStat.avgDistance = stat.avgDistance
    selectedRecord.walkStat.avgPace = stat.avgPace
    // If two stats share a selectedPetId, the later one is kept, and a null petStats list gives no
    // matches.
    val selectedStats =
        stat.petStats?.associateBy { it.selectedPetId } ?: emptyMap()
    selectedRecord.pets?.forEach {
        // pets without a selected id fall back to -1 and match no stat
        val selectStat =
            selectedStats[it.walkExtras.selectedPetId ?: -1L]
                ?: return@forEach
        WalkPetStatToRecordConverter().applyStat(it.walkExtras, selectStat, false)
    }
}
