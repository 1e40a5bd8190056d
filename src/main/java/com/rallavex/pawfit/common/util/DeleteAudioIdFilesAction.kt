/*
 * When invoked as a function, deletes the stored audio files that belong to the tracker record's
 * identity.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class DeleteAudioIdFilesAction(
    private val record: TrackerRecord
) {

    operator fun invoke() {
        StoreConstant.deleteAudioIdFiles(record.identity)
    }
}
