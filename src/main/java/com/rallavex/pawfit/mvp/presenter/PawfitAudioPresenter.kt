/*
 * Sends or removes a tracker's audio through TrackDataRepository and reports each outcome to the
 * view on the main thread. Each Rx subscription is registered with addDisposable through the
 * delegated IDisposablesImpl, so the subscriptions can be released together. After a successful
 * repository call, deleteAudio and uploadAudioWithCallback also remove the locally stored file at
 * StoreConstant.remoteAudioFile. Errors from that file removal are swallowed, so the caller still
 * sees success.
 */
package com.rallavex.pawfit.mvp.presenter

import android.util.Log
import com.rallavex.base.ext.observeOnIo
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.suspendToObservable
import com.rallavex.pawfit.mvp.contract.PawfitAudioContract
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.orhanobut.logger.Logger

class PawfitAudioPresenter(
    private val view: PawfitAudioContract.IView,
    private val trackRepository: TrackDataRepository,
    private val safeZoneRepository: NeoSafetyZoneDataRepository
): PawfitAudioContract.Presenter, IDisposables by IDisposablesImpl() {

    /**
     * Captured once when the presenter is built. deleteAudio and uploadAudioWithCallback use this
     * snapshot, while uploadAudio reads currentUser again on every call.
     */
    val user: UserRecord = currentUser

    override fun uploadAudio(trakcer: TrackerRecord, audio: AudioData) {
        // Shadows the property, so an upload always uses the user signed in at call time.
        val user = currentUser
        trackRepository.transferPawfitAudio(user, trakcer, audio)
            .observeOnMainThread()
            .subscribe({
                // Set only on the success path, after the result has been switched to the main
                // thread.
                trakcer.isVoiceUploading = true
                view.showSuccess("PawfitAudioUploadSuccess")
            }, {
                Logger.t("uploadPawfitAudio").i(Log.getStackTraceString(it))
                // Error code 114 shows the over-quota string, and 133 reports an unsupported voice
                // with no message. Any other code shows the throwable's own error message.
                when(it.errorCode){
                    114-> {
                        view.showFail("PawfitAudioUploadFail"
                            , getString2(R.string.error_over_quota))
                    }
                    133 -> {
                        view.showFail("UnsupportedPawfitVoice"
                            , null)
                    }
                    else -> view.showFail("PawfitAudioUploadFail", it.getErrorMessage())
                }
                // Runs after whichever failure branch was taken, for every error code and not only
                // 133.
                view.onAudioUnsupported()
            }).let { addDisposable(it) }
    }

    override fun deleteAudio(trakcer: TrackerRecord, audio: AudioData) {
        trackRepository.sendAudio(user, trakcer, audio)
                .observeOnIo()
                .doOnNext {
                    // also drop the audio from the tracker's safety zones before reporting success
                    suspendToObservable {
                        // blockingFirst holds the IO thread until the safety-zone removal
                        // finishes. If it throws, the stream fails, and the view gets
                        // PawfitAudioDeleteFail instead of success.
                        safeZoneRepository.deleteSafetyZoneVoiceByAudioId(user, trakcer.tid, audio.audioId)
                    }.blockingFirst()
                }
                .observeOnMainThread()
                .subscribe({
                    // A missing file or a failed delete is ignored, so the view is still told the
                    // delete succeeded.
                    try {
                        val file = StoreConstant.remoteAudioFile(trakcer.tid, audio.audioId)
                        if (file.exists()){
                            file.delete()
                        }
                    }catch (e: Exception){
                    }
                    view.showSuccess("PawfitAudioDeleteSuccess")
                }, {
                    view.showFail("PawfitAudioDeleteFail", it.getErrorMessage())
                }).let { addDisposable(it) }
    }

    /**
     * onFinish runs on the main thread. It receives null on success and the repository's throwable
     * on failure; no view method is called.
     */
    override fun uploadAudioWithCallback(trakcer: TrackerRecord, audio: AudioData,
                                         onFinish: (Throwable?) -> Unit) {
        trackRepository.sendAudio(user, trakcer, audio)
                .observeOnMainThread()
                .subscribe({
                    try {
                        val file = StoreConstant.remoteAudioFile(trakcer.tid, audio.audioId)
                        if (file.exists()){
                            file.delete()
                        }
                    }catch (e: Exception){
                    }
                    onFinish(null)
                }, {
                    onFinish(it)
                }).let { addDisposable(it) }
    }
}
