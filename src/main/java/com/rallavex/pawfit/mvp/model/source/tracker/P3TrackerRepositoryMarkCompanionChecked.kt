package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

private suspend fun P3TrackerRepository.markCompanionChecked(petRecords: List<BasePetRecord>) {
    petRecords.forEach {
        // Pets without trackerExtras are skipped instead of stopping the rest of the list.
        val extra = it.trackerExtras ?: return@forEach
        extra.lastCompanionCheckTime = System.currentTimeMillis()
    }
}
