/*
 * Prepares a pet's tracker audio clip and pushes it to the tracker over BLE. It first decides
 * whether audio is needed at all. When every switch is off on a TR345-class model, it only syncs
 * the profile and probes the tracker's audio status. Otherwise it picks a file: a bundled silent
 * clip copied to cache when silence is on, or a server-generated clip that is reused, regenerated
 * or downloaded. That file is copied to a fixed transfer file, the tracker's status is checked,
 * and the bytes are streamed with progress. Failures are reported to listeners through
 * forEachListener, after which the function returns early.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.formatFileSize
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.getTrackerModel
import com.rallavex.pawfit.ext.usesMp3
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

private const val TAG = "BleAudioUploadHolder"
/**
 * onFileSend is optional. It receives the per-chunk (success, progress) values from the BLE send,
 * then a final (true, 100.0) once the stream has been sent without a failure status.
 */
internal suspend fun BleAudioUploadHolder.upload(userRecord: UserRecord, pet : PetRecord, newAudioSwitch: AudioSwitch, onFileSend: ((success : Boolean, progress : Double) -> Unit)?) {
    AppLog.infoTagged(TAG, "generateAudio ${pet.name} ${pet.hasTracker()}")
    // A pet without a tracker returns here without logging an error or notifying any listener.
    if (!pet.hasTracker()){
        return
    }
    val petRecord = pet
    // The !! relies on hasTracker having returned true just above.
    val petTracker = pet.tracker!!
    // Audio is skipped only when both conditions hold. Example: all switches off on a TR345 model
    // gives false. All switches off on another model gives true. Any switch on gives true.
    val needGenerateAudio = !newAudioSwitch.isAllOff() || !DeviceModel.isTr345(petTracker.getTrackerModel())
    AppLog.infoTagged(TAG,"needGenerateAudio =  $needGenerateAudio")
    if(!needGenerateAudio){
        // The profile is pushed only when the new switches differ from those derived from the
        // stored pet. A Content response just continues, while an Error notifies listeners and
        // stops.
        if(newAudioSwitch != AudioSwitch.fromPet(petRecord)){
            val updatePetProfile = petDataRepository.updatePetProfile(userRecord, pet, newAudioSwitch.toHashMap(userRecord, pet)).toSuspendRequest()
            AppLog.infoTagged(TAG, "updatePetProfile = $updatePetProfile")
            when(updatePetProfile){
                is HttpResponse.Content -> {

                }
                is HttpResponse.Error -> {
                    forEachListener {
                        NotifyTransAudioResponseError(petTracker, updatePetProfile)(it)
                    }
                    return
                }
            }
        }
        // No clip is built on this path. The tracker is still connected so that its audio status
        // can be checked before success is reported.
        val applyP3BleHolderWithConnected = p3BleManager.applyP3BleHolderWithConnected(petTracker.identity, petTracker.getTrackerModel(), tag = "TAG_AUDIO")
        when(applyP3BleHolderWithConnected){
            is BLEResponse.Content -> {
                val ble = applyP3BleHolderWithConnected.value
                // A status reply flagged with code 17 is reported as a message failure. Any other
                // reply falls through to the direct-success notification below.
                val audioStatus5 = ble.requestAudioStatus(5)
                when(audioStatus5){
                    is BLEResponse.Content -> {
                        if(audioStatus5.value.isStatusCode17()){
                            forEachListener {
                                NotifyTransAudioMessageFailure(petTracker)(it)
                            }
                            return
                        }
                    }
                    is BLEResponse.Error -> {
                        forEachListener {
                            NotifyTransAudioFailure(petTracker, audioStatus5)(it)
                        }
                        return
                    }
                }
                forEachListener {
                    NotifyTransAudioSuccessDirect(petTracker)(it)
                }
                return
            }
            is BLEResponse.Error -> {
                forEachListener {
                    NotifyTransAudioResponseErrorAlt(petTracker, applyP3BleHolderWithConnected)(it)
                }
                return
            }
        }
    }
    // The file chosen by this if/else is what gets sent later. The silent branch returns the
    // cached copy of a bundled resource, and the other branch returns the downloaded or reused
    // server clip.
    val audioIdFile : File = if(newAudioSwitch.silenceOn){
        if(newAudioSwitch != AudioSwitch.fromPet(petRecord)){
            val updatePetProfile = petDataRepository.updatePetProfile(userRecord, pet, newAudioSwitch.toHashMap(userRecord, pet)).toSuspendRequest()
            AppLog.infoTagged(TAG, "updatePetProfile = $updatePetProfile")
            when(updatePetProfile){
                is HttpResponse.Content -> {

                }
                is HttpResponse.Error -> {
                    forEachListener {
                        NotifyCreateAudioError(petTracker, updatePetProfile)(it)
                    }
                    return
                }
            }
        }
        // The TR3 check comes first, so a TR3 gets the 8 kHz 8-bit clip even if usesMp3 is true.
        // Other models get the 24 kHz clip when they use MP3, and the 8 kHz 16-bit clip when they
        // don't.
        val silentRes = if(DeviceModel.isTr3(petRecord.trackerModel)){
            R.raw.silent_8k_8bit_mono
        }else if(petRecord.usesMp3()){
            R.raw.silent_24k_16bit_mono
        }else{
            R.raw.silent_8k_16bit_mono
        }
        try {
            // The result of the copy becomes audioIdFile. Any throwable from the copy is reported
            // as a create-audio failure and ends the upload.
            StoreConstant.copyRawResourceToCache(App.context, silentRes, "silent")
        }catch (t : Throwable){
            forEachListener {
                CreateAudioThrowableReporter(petTracker, t).reportCreateAudioThrowable(it)
            }
            return
        }
    }else{
        val lastAudioInfo = p3TrackerRepository.getAudioUploadInfo(petTracker.identity)
        AppLog.debugTagged(TAG, "lastAudioInfo = $lastAudioInfo")
        // Regeneration is needed when any of these holds: there is no cached info, the message
        // built from the new switches differs from the stored content, the tracker model changed,
        // or the MP3 flag changed. Example: same text and model but MP3 newly enabled gives true.
        val needGenerate = lastAudioInfo == null || PressForIdUtils.buildAudioMessage(userRecord, petRecord, newAudioSwitch) != lastAudioInfo.content || lastAudioInfo.model != petTracker.getTrackerModel() || lastAudioInfo.isUseMp3 != petTracker.trackerExtras.isUseMp3()
        AppLog.infoTagged(TAG, "needGenerate = $needGenerate")
        // The profile is synced whether or not a new clip is needed, and before generation. A
        // failed profile update therefore aborts before any server generation.
        if(newAudioSwitch != AudioSwitch.fromPet(petRecord)){
            val updatePetProfile = petDataRepository.updatePetProfile(userRecord, pet, newAudioSwitch.toHashMap(userRecord, pet)).toSuspendRequest()
            AppLog.infoTagged(TAG, "updatePetProfile = $updatePetProfile")
            when(updatePetProfile){
                is HttpResponse.Content -> {

                }
                is HttpResponse.Error -> {
                    forEachListener {
                        NotifyCreateAudioError(petTracker, updatePetProfile)(it)
                    }
                    return
                }
            }
        }
        // The cached clip is reused here. Execution still continues below to locate or download
        // its file.
        if(!needGenerate){
            forEachListener {
                CreateAudioSuccessWithInfoReporter(petTracker).reportCreateAudioSuccessWithInfo(it)
            }
        }else{
            // Old audio files for this tracker are removed first, on the IO dispatcher. This stops
            // the exists() check below from skipping the download when the new clip has the same
            // path as an old one.
            try {
                withContext(Dispatchers.IO) {
                    StoreConstant.deleteAudioIdFiles(petTracker.identity)
                }
            }catch (t : Throwable){
                AppLog.errorTagged(TAG, AppLog.getStackTrace(t))
                forEachListener {
                    CreateAudioUnknownErrorReporter(petTracker).reportCreateAudioUnknownError(it)
                }
                return
            }
            // Generation runs inside suspendRetryScope, so transient failures may be retried
            // before a final response is examined.
            val generateAudioResponse = suspendRetryScope {
                p3TrackerRepository.generateAudio(userRecord, petRecord, petTracker, newAudioSwitch)
            }
            AppLog.infoTagged(TAG, "generateAudioResponse = $generateAudioResponse")
            when(generateAudioResponse){
                is HttpResponse.Content -> {
                    forEachListener {
                        CreateAudioSuccessReporter(petTracker).reportCreateAudioSuccess(it)
                    }
                }
                is HttpResponse.Error -> {
                    forEachListener {
                        NotifyCreateAudioError(petTracker, generateAudioResponse)(it)
                    }
                    return
                }
            }
        }
        // The upload info is read again after generation. Its url supplies both the download
        // source and the file extension for the local path.
        val newAudioInfo = p3TrackerRepository.getAudioUploadInfo(petTracker.identity)
        AppLog.infoTagged(TAG, "newAudioInfo = $newAudioInfo")
        if(newAudioInfo == null){
            forEachListener {
                AudioInfoMissingReporter(petTracker).reportAudioInfoMissing(it)
            }
            return
        }
        val file = StoreConstant.audioIdFile(petTracker.identity, UrlUtils.getExtension(newAudioInfo.url))
        // The file is downloaded only when it is not already on disk. A reused clip whose file
        // still exists therefore needs no network call.
        if(!file.exists()){
            AppLog.infoTagged(TAG, "download started ${newAudioInfo.url}")
            val downloadFileResponse = TransFileUtils.downloadFile(newAudioInfo.url, file)
            AppLog.infoTagged(TAG, "downloadFileResponse = $downloadFileResponse")
            when(downloadFileResponse){
                is HttpResponse.Error -> {
                    forEachListener {
                        DownloadAudioErrorReporter(petTracker, downloadFileResponse).reportDownloadAudioError(it)
                    }
                    return
                }
                is HttpResponse.Content -> {
                    forEachListener {
                        DownloadAudioSuccessReporter(petTracker).reportDownloadAudioSuccess(it)
                    }
                }
            }
        }
        AppLog.infoTagged(TAG, "audioIdFile.size = ${file.formatFileSize()}, SimpleRate = ${WavUtils.getDuration(file)}")
        file
    }
    // Any throwable raised during copying, connecting or sending is caught at the bottom and
    // reported as a transfer exception.
    try {
        // The chosen clip is copied over the single transfer file, and overwrite replaces the
        // previous send. The BLE stream reads from this copy, not from the source file.
        val sendFile = StoreConstant.transAudioIdFile()
        withContext(Dispatchers.IO) {
            audioIdFile.copyTo(sendFile, overwrite = true)
        }
        AppLog.infoTagged(TAG, "createNewFile = $sendFile")
        // The BLE connection is requested here on both the silent and the generated paths, using
        // the same TAG_AUDIO tag as the no-audio path.
        val applyP3BleHolderWithConnected = p3BleManager.applyP3BleHolderWithConnected(petTracker.identity, petTracker.getTrackerModel(), tag = "TAG_AUDIO")
        when(applyP3BleHolderWithConnected){
            is BLEResponse.Content -> {
                val ble = applyP3BleHolderWithConnected.value
                // Code 17 in the status reply aborts before any bytes are sent.
                val audioStatus5 = ble.requestAudioStatus(5)
                when(audioStatus5){
                    is BLEResponse.Content -> {
                        if(audioStatus5.value.isStatusCode17()){
                            forEachListener {
                                UploadAudioFailReporter(petTracker).reportUploadAudioFail(it)
                            }
                            return
                        }
                    }
                    is BLEResponse.Error -> {
                        forEachListener {
                            AudioUploadInfoErrorReporter(petTracker, audioStatus5).reportAudioUploadInfoError(it)
                        }
                        return
                    }

                }
                // The volume request's result is not checked, so sending proceeds regardless of
                // its outcome.
                ble.requestVolume()
                // use closes the buffered stream even on the early returns inside the block. The
                // file length is passed as an Int byte count.
                BufferedInputStream(FileInputStream(sendFile), 8192).use { inputStream ->
                    val sendAudio = ble.sendAudio(inputStream, sendFile.length().toInt(), 5) { success, progress ->
                        onFileSend?.invoke(success, progress)
                    }
                    when(sendAudio){
                        is BLEResponse.Content -> {
                            // A send reply flagged with code 18 counts as an upload failure, even
                            // though the BLE call itself succeeded.
                            if(sendAudio.value.isStatusCode18()){
                                forEachListener {
                                    UploadAudioFailReporter(petTracker).reportUploadAudioFail(it)
                                }
                                return
                            }
                        }
                        is BLEResponse.Error -> {
                            forEachListener {
                                TransAudioErrorReporter(petTracker, sendAudio).reportTransAudioError(it)
                            }
                            return
                        }
                    }
                }
                // The final 100 percent progress is emitted only after the stream has closed and
                // no failure status was seen.
                onFileSend?.invoke(true, 100.0)
               forEachListener {
                   NotifyTransAudioSuccess(petTracker)(it)
               }
            }
            is BLEResponse.Error -> {
                // A failed connection at this stage is reported through the create-audio error
                // notifier.
                forEachListener {
                    NotifyCreateAudioError(petTracker, applyP3BleHolderWithConnected)(it)
                }
            }
        }
    }catch (t : Throwable){
        AppLog.errorTagged(TAG, AppLog.getStackTrace(t))
        forEachListener {
            NotifyTransAudioException(petTracker, t)(it)
        }
    }

}
