/*
 * Deletes the locally stored voice files of a pet that has a tracker, for slot ids 0 to 5. TR3
 * trackers have one wav file per slot, and other trackers have a local and a remote audio file per
 * slot, with paths from StoreConstant. Any error is logged and swallowed, so callers never see an
 * exception.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

object ClearVoiceFileUtils {
    const val LOG_TAG = "ClearVoiceFileUtils"

    fun clearLocalVoiceFiles(pet: BasePetRecord) {
        try {
            // Pets without a tracker are skipped and nothing is logged.
            if (pet.hasTracker()) {
                val tid = pet.tid
                var count = 0
                val clean = pet.isTr3Tracker()
                for (index in 0 until 6) {
                    if (clean) {
                        val file = StoreConstant.audioWavFile(pet.tid, index.toLong())
                        if (file.exists()) {
                            // Counts files that existed before delete, not whether delete()
                            // succeeded.
                            count++
                            file.delete()
                        }
                    } else {
                        val file = StoreConstant.audioFileByIds(tid, index.toLong())
                        if (file.exists()) {
                            count++
                            file.delete()
                        }
                        val remoteFile = StoreConstant.remoteAudioFile(tid, index.toLong())
                        if (remoteFile.exists()) {
                            count++
                            remoteFile.delete()
                        }
                    }
                }
                AppLog.debugTagged(LOG_TAG, "name = ${pet.name}, deleteCount = $count")
            }
        } catch (t: Throwable) {
            AppLog.errorTagged(LOG_TAG, AppLog.getStackTrace(t))
        }
    }
}
