/*
 * Removes a matching audio from the record's list in memory only; nothing is written to storage
 * here.
 */
package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal suspend fun P3TrackerRepository.deleteAudioFromTracker(
    record: TrackerRecord,
    audio: AudioData
) {
    val iterator = record.audios.iterator()
    while (iterator.hasNext()) {
        val it = iterator.next()
        if (it.audioId == audio.audioId) {
            iterator.remove()
            // Only the first entry with this audioId is removed, so any later duplicates stay.
            return
        }
    }
}
