/*
 * Bundles a user, pet, tracker and audio switch setting. When invoked, it asks the holder's P3
 * tracker repository to generate audio and returns the resulting upload info.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.P3AudioUploadInfo
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

internal class GenerateAudioResponseAction(
    private val holder: BleAudioUploadHolder,
    private val userRecord: UserRecord,
    private val petRecord: PetRecord,
    private val trackerRecord: TrackerRecord,
    private val audioSwitch: AudioSwitch
) {

    /**
     * Suspends until the repository returns. No exception is caught here, so any failure from
     * generateAudio reaches the caller unchanged.
     */
    suspend operator fun invoke(): P3AudioUploadInfo {
        return holder.p3TrackerRepository.generateAudio(
            userRecord,
            petRecord,
            trackerRecord,
            audioSwitch
        )
    }
}
