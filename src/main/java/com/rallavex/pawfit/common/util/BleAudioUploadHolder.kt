/*
 * Runs a tracker audio job in the background and reports its outcome to registered listeners.
 * generateAudio launches a coroutine on the scope made by createScope. It asks the tracker
 * repository to create the audio, then either sends an existing bin file over BLE, or downloads
 * the source file, converts it into that bin file and sends it. Each outcome is wrapped in one of
 * the Notify* function objects and handed to forEachListener, which applies it to every listener.
 * createScope must run before generateAudio, and release cancels the scope and drops all
 * listeners.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.ext.getTrackerModel
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.holder.IP3BleManager
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.pet.PetDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BleAudioUploadHolder : IBleAudioUploadHolder {

    /**
     * Stage tags carried by TagThrowable and TagSuccess, so a listener can tell a create failure
     * from a transfer result.
     */
    companion object {
        const val TAG = "BleAudioUploadHolder"

        const val CREATE_AUDIO_SUCCESS = "CreateAudioSuccess"
        const val CREATE_AUDIO_ERROR = "CreateAudioError"
        const val DOWNLOAD_AUDIO_SUCCESS = "DownloadAudioSuccess"
        const val DOWNLOAD_AUDIO_ERROR = "DownloadAudioError"
        const val TRANS_AUDIO_SUCCESS = "TransAudioSuccess"
        const val TRANS_AUDIO_ERROR = "TransAudioError"
    }

    /**
     * Resolved from App.instance on first access rather than when the holder is built; the three
     * dependencies below reach it the same lazy way.
     */
    internal val app by lazy { App.instance }

    internal val p3BleManager: IP3BleManager by lazy {
        app.p3BleManager
    }

    internal val p3TrackerRepository: P3TrackerRepository by lazy {
        app.p3TrackerRepository
    }

    internal val petDataRepository: PetDataRepository by lazy {
        app.petDataRepository
    }


    /**
     * Set by createScope. generateAudio reads it straight away, while release checks isInitialized
     * so it can run even before createScope.
     */
    private lateinit var scope: CoroutineScope


    /**
     * Set semantics mean a listener added twice still gets one callback per outcome, and removing
     * an absent listener does nothing.
     */
    private val listeners = CopyOnWriteArraySet<BleAudioUploadListener>()


    /**
     * Exceptions thrown inside a launched job land here and are only printed; no listener is told
     * about them.
     */
    private val exceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }

    override fun addListener(listener: BleAudioUploadListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: BleAudioUploadListener) {
        listeners.remove(listener)
    }

    /**
     * After this, createScope must be called again before generateAudio, because launching in a
     * cancelled scope starts no work.
     */
    fun release() {
        if (::scope.isInitialized) {
            scope.cancel()
        }
        listeners.clear()
    }

    /**
     * Each Notify* object is built once per outcome and then applied to every registered listener
     * in turn.
     */
    internal fun forEachListener(call: (BleAudioUploadListener) -> Unit) {
        AppLog.infoTagged(TAG, "onIterListeners size = ${listeners.size}")
        // The set's iterator walks a snapshot, so listeners may unregister while being notified
        listeners.forEach(call)
    }

    /**
     * Returns at once while the work runs on scope. generateProgress is forwarded to both
     * createAudio and downloadAudio. Each run ends in exactly one notification round, unless an
     * exception escapes to exceptionHandler.
     */
    fun generateAudio(
        user: UserRecord,
        pet: PetRecord,
        audioSwitch: AudioSwitch,
        generateProgress: ((isGText: Boolean, progress: Double) -> Unit)? = null,
    ) {
        AppLog.infoTagged(TAG, "generateAudio scope.isActive = ${scope.isActive}")
        scope.launch {
            val tracker = pet.tracker!!
            val createResponse = p3TrackerRepository.createAudio(user, pet, audioSwitch, generateProgress)
            // A create failure stops the job before any file work, and listeners get
            // CREATE_AUDIO_ERROR.
            if (createResponse is HttpResponse.Error) {
                forEachListener(NotifyCreateAudioError(tracker, createResponse))
                return@launch
            }
            // The bin file for this tracker and switch acts as a cache: if it exists, the download
            // and conversion are skipped entirely.
            val binFile = p3TrackerRepository.getAudioBinFile(tracker, audioSwitch)
            if (binFile.exists()) {
                // the converted file is already there, send it to the tracker directly
                val holderResponse = p3BleManager.applyP3BleHolderWithConnected(tracker.identity, tracker.getTrackerModel(), tag = "TAG_AUDIO")
                if (holderResponse is BLEResponse.Content) {
                    // use closes the buffered stream once sendAudio returns; the file length is
                    // narrowed to Int for the size argument.
                    val transResponse = binFile.inputStream().buffered().use { holderResponse.value.sendAudio(it, binFile.length().toInt(), 5) }
                    // A code-18 reply counts as a failed transfer.
                    when {
                        transResponse is BLEResponse.Error ->
                            forEachListener(NotifyTransAudioFailure(tracker, transResponse))
                        (transResponse as BLEResponse.Content).value.isStatusCode18() ->
                            forEachListener(NotifyTransAudioMessageFailure(tracker))
                        else -> forEachListener(NotifyTransAudioSuccessDirect(tracker))
                    }
                } else {
                    // No connected holder was obtained, so that response's error goes to listeners
                    // as a transfer error.
                    forEachListener(NotifyTransAudioResponseErrorAlt(tracker, holderResponse))
                }
                return@launch
            }
            // Reached only when no bin file exists yet.
            val mp3File = p3TrackerRepository.downloadAudio(user, tracker, audioSwitch, generateProgress)
            // The conversion result is null on success; any other value is the Throwable reported
            // below as TRANS_AUDIO_ERROR.
            val convertError = withContext(Dispatchers.IO) {
                prepareBinFile(mp3File, binFile)
            }
            if (convertError != null) {
                forEachListener(NotifyTransAudioException(tracker, convertError))
                return@launch
            }
            // Same send sequence as the cached branch, but reported through the Notify* classes
            // without the Direct or Alt suffix.
            val holderResponse = p3BleManager.applyP3BleHolderWithConnected(tracker.identity, tracker.getTrackerModel(), tag = "TAG_AUDIO")
            if (holderResponse is BLEResponse.Content) {
                val transResponse = binFile.inputStream().buffered().use { holderResponse.value.sendAudio(it, binFile.length().toInt(), 5) }
                // A code-18 reply counts as a failed transfer.
                when {
                    transResponse is BLEResponse.Error ->
                        forEachListener(NotifyTransAudioResultError(tracker, transResponse))
                    (transResponse as BLEResponse.Content).value.isStatusCode18() ->
                        forEachListener(NotifyTransAudioMessageError(tracker))
                    else -> forEachListener(NotifyTransAudioSuccess(tracker))
                }
            } else {
                forEachListener(NotifyTransAudioResponseError(tracker, holderResponse))
            }
        }
    }

    /**
     * Both branches leave an empty bin file before converting; an existing file is deleted and
     * recreated first, so conversion always starts from an empty file.
     */
    private fun prepareBinFile(mp3File: File, binFile: File) = if (binFile.exists()) {
        binFile.delete()
        binFile.createNewFile()
        P3AudioConverter.convertToBin(
            mp3File,
            binFile
        )
    } else {
        binFile.createNewFile()
        P3AudioConverter.convertToBin(
            mp3File,
            binFile
        )
    }

    /**
     * SupervisorJob keeps one failed job from cancelling others on the same scope, and
     * exceptionHandler receives whatever they throw.
     */
    fun createScope() {
        scope = CoroutineScope(
            SupervisorJob() + Dispatchers.IO + exceptionHandler
        )
    }
}
