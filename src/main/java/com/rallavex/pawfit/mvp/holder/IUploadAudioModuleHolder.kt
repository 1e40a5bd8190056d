/*
 * Drives the upload of an audio setting to a pet's tracker and reports its progress through the
 * Shower. requestUpdate first queries the tracker's power. Once the query is sent, a 30-second
 * timeout starts, and a matching QueryPowerBroadcast either ends the flow or sends the AudioSwitch
 * as a pet profile update. On "UpdateSuccess" the audio is saved; onAudioLoaded starts a timed
 * progress estimate, and UpdateAudioBroadcast delivers the final result. UploadStatus holds the
 * state these callbacks share. resume registers the receivers, and cancelUpload unregisters them
 * and destroys the presenters.
 */
package com.rallavex.pawfit.mvp.holder

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.QueryPowerBroadcast
import com.rallavex.pawfit.broadcast.UpdateAudioBroadcast
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.PetProfileChecker
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.findBasePetByTid
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getBitmap
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTopActivity
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessRes
import com.rallavex.pawfit.mvp.contract.PetProfileEditContract
import com.rallavex.pawfit.mvp.contract.QueryPowerContract
import com.rallavex.pawfit.mvp.contract.UpdateAudioContract
import com.rallavex.pawfit.mvp.contract.UploadAudioModuleContract
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.AudioWorkerTask
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.service.TimeOutService
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

open class IUploadAudioModuleHolder(
    protected val ctx: BaseSimpleActivity,
    protected val app: App,
    protected val shower: UploadAudioModuleContract.Shower,
    protected val user: UserRecord,
    protected val pet: PetRecord,
    protected val isSelf: Boolean
) : UpdateAudioContract.IView, PetProfileEditContract.IView, QueryPowerContract.IView {
    private val localBroadcastManager by lazy { LocalBroadcastManager.getInstance(ctx) }
    private val queryPowerBroadcast by lazy { QueryPowerBroadcast() }
    private val updateAudioBroadcast by lazy { UpdateAudioBroadcast() }
    private var queryPowerTimeOutDisposable: Disposable? = null
    private val uploadStatus by lazy { UploadStatus() }
    /**
     * Throws during construction if the pet has no tracker, so this holder is only built for pets
     * that have one.
     */
    private val tracker = pet.tracker!!
    private var countDownDisposable: Disposable? = null
    private var updateAnimator: Animator? = null

    /**
     * Only resume sets this, and cancelUpload does nothing until it is true.
     */
    private var started = false

    /**
     * Each presenter is resolved lazily through Koin with this holder as its view, so presenter
     * callbacks land in the IView overrides below.
     */
    private val updateAudioPresenter by ctx.inject<UpdateAudioContract.Presenter> {
        parametersOf(
            this
        )
    }
    private val petProfileEditPresenter by ctx.inject<PetProfileEditContract.Presenter> {
        parametersOf(
            this
        )
    }
    private val queryPowerPresenter by ctx.inject<QueryPowerContract.Presenter> {
        parametersOf(
            this
        )
    }

    /**
     * Maps seconds since updateTime onto a piecewise scale: 2 points per second to 60 at 30 s,
     * then to 80 at 60 s, then to 90 at 90 s, then about one point per 27 s. For example, 45 s
     * gives 15*2/3 = 10, plus 60, so 70, and 120 s gives 30*10/270 = 1, plus 90, so 91. The cap of
     * 99 is reached at 333 s. If updateTime lies ahead of the clock, the result is negative.
     */
    private fun calcProgress(updateTime: Long): Int {
        // estimated progress: fast at first, slowing down, never above 99 until the result arrives
        val passTime = (System.currentTimeMillis() - updateTime) / 1000.0
        if (passTime <= 30) {
            return (passTime * 2).toInt()
        } else if (passTime <= 60) {
            return ((passTime - 30) * 2 / 3).toInt() + 60
        } else if (passTime <= 90) {
            return ((passTime - 60) / 3).toInt() + 80
        } else {
            return min(((passTime - 90) * 10 / 270).toInt() + 90, 99)
        }
    }

    /**
     * Runs onNext once at once, so progress shows without waiting 500 ms, then again on every
     * main-thread tick. A tick that finds the tracker's update finished disposes the interval
     * itself.
     */
    private fun startCountDown() {
        fun onNext() {
            if (!tracker.trackerExtras.isAudioUpdateFinish) {
                val currentNumber = calcProgress(tracker.audioUpdateTime)
                shower.updateUploadProgress(currentNumber)
                Logger.t(TAG).i("current progress = $currentNumber")
            } else {
                destroyCountDown()
            }
        }

        onNext()

        countDownDisposable = io.reactivex.Observable.interval(500, TimeUnit.MILLISECONDS)
            .observeOnMainThread()
            .subscribe({
                onNext()
            }, {
                destroyCountDown()
            })


    }

    /**
     * Every calcProgress branch stays at or below 99, so the else branch is reached only when the
     * tracker already reports the update finished. Otherwise progress is animated to 100 at 10 ms
     * per point, so 70 takes 300 ms, and the result is shown when the animation ends.
     */
    private fun playFinishAnimation() {
        val currentNumber = calcProgress(tracker.audioUpdateTime)
        if (currentNumber < 100 && !tracker.trackerExtras.isAudioUpdateFinish) {
            val animator = ValueAnimator.ofInt(currentNumber, 100)
            animator.setDuration(10L * (100 - currentNumber))
            animator.setInterpolator(LinearInterpolator())
            animator.addUpdateListener {
                shower.updateUploadProgress(it.animatedValue as Int)
            }
            animator.addEndListener {
                updateAnimator = null
                shower.showUploadResult(true, true)
                uploadStatus.reset()
            }

            animator.start()
            // Kept so the UpdateAudioBroadcast listener ignores further reports while the
            // animation runs.
            updateAnimator = animator
        } else {
            shower.showUploadResult(true, true)
            uploadStatus.reset()
        }
    }

    /**
     * If no matching power broadcast arrives within 30 s, the upload fails. The error path does
     * the same so the loading dialog is never left open.
     */
    private fun startQueryPowerTimeOut() {
        queryPowerTimeOutDisposable = Observable.just(0)
            .delay(30, TimeUnit.SECONDS)
            .observeOnMainThread()
            .subscribe({
                shower.onUploadCancel()
                cancelQueryPowerTimeOut()
                dismissLoadingDialog()
                shower.showUploadResult(false, false)
                uploadStatus.reset()
            }, {
                shower.onUploadCancel()
                cancelQueryPowerTimeOut()
                dismissLoadingDialog()
                shower.showUploadResult(false, false)
                uploadStatus.reset()
            })
    }

    private fun destroyCountDown() {
        Logger.t(TAG).e("destoryCountDown")
        countDownDisposable = countDownDisposable?.disposeQuietly()
    }

    /**
     * Clearing pending makes the power listener ignore any later broadcast for this request.
     */
    private fun cancelQueryPowerTimeOut() {
        uploadStatus.pending = false
        queryPowerTimeOutDisposable?.dispose()
        queryPowerTimeOutDisposable = null

    }

    /**
     * Stops both timers before destroying the three presenters, so no timer callback runs against
     * a destroyed presenter.
     */
    private fun releaseResources() {
        cancelQueryPowerTimeOut()
        destroyCountDown()
        updateAudioPresenter
            .destroy()
        queryPowerPresenter
            .destroy()
        petProfileEditPresenter
            .destroy()
    }

    private fun unregisterBroadcasts() {
        localBroadcastManager.unregisterReceiver(updateAudioBroadcast)
        localBroadcastManager.unregisterReceiver(queryPowerBroadcast)
    }

    /**
     * Listeners are set before the receivers are registered below, so no broadcast arrives without
     * a handler.
     */
    private fun initBroadcasts() {
        queryPowerBroadcast.setListener {
            // Broadcasts for other trackers, or ones arriving when no query is outstanding, are
            // ignored.
            if (it.trackId == tracker.tid && uploadStatus.pending) {
                cancelQueryPowerTimeOut()
                uploadStatus.pending = false
                val audioSwitch = uploadStatus.audioSwitch
                if (audioSwitch == null) {
                    dismissLoadingDialog()
                    return@setListener
                }
                // A power value below 1 ends the flow as a success without sending the profile
                // update.
                if (it.power < 1) {
                    dismissLoadingDialog()
                    shower.onUploadSuccess()
                    return@setListener
                }
                // The switch is sent as a profile map; its "UpdateSuccess" callback leads to
                // saveAudio and then onAudioLoaded.
                petProfileEditPresenter
                    .updatePetProfile(pet, audioSwitch.toHashMap(user,pet))
            }
        }
        updateAudioBroadcast.setListener { tid, success ->
            Logger.t(TAG).i("mqtt updateAudioBroadcast result = $success, tid = $tid")
            // Results are accepted only after the audio was loaded or a running update was
            // resumed, which is when finished is set. One tracker report is broadcast twice
            // (HandleDataCoroutine, then HandleDataAudioUpdate); while the finish animation runs,
            // its end shows the result, so a second one is not shown.
            if (tid == tracker.tid && uploadStatus.finished && updateAnimator == null) {
                // The estimate stops first so its ticks cannot overwrite the final progress shown
                // below.
                destroyCountDown()
                Logger.t(TAG).i("mqtt updateAudioBroadcast result = $success")
                if (success) {
                    playFinishAnimation()
                } else {
                    uploadStatus.reset()
                    shower.showUploadResult(true, false)
                }
            }
        }
        localBroadcastManager.registerReceiver(queryPowerBroadcast, QueryPowerBroadcast.createFilter())
        localBroadcastManager.registerReceiver(updateAudioBroadcast, UpdateAudioBroadcast.createIntentFilter())
    }

    /**
     * Before resume there are no receivers or timers, so nothing is undone. After this call the
     * presenters are destroyed.
     */
    fun cancelUpload() {
        if (!started) {
            return
        }
        updateAnimator?.cancel()
        uploadStatus.reset()
        shower.showUploadResult(false, null)
        unregisterBroadcasts()
        releaseResources()
    }

    /**
     * Status is cleared before the new switch is stored, so flags from an earlier attempt cannot
     * affect this one. The loading dialog stays open until the power reply, the timeout or a
     * failure.
     */
    fun requestUpdate(audioSwitch: AudioSwitch) {
        showLoadingDialog(getString2(R.string.msg_requesting), null)
        uploadStatus.clear()

        uploadStatus.audioSwitch = audioSwitch
        queryPowerPresenter
            .queryPowerWithNote(tracker.tid, tracker.sign)


    }

    /**
     * If the tracker still reports an update in progress, finished is set and the estimate
     * restarts, so a result broadcast arriving after reopening is still accepted.
     */
    fun resume() {
        started = true
        uploadStatus.clear()
        if (!tracker.trackerExtras.isAudioUpdateFinish) {
            //uploading
            uploadStatus.finished = true
            startCountDown()
        }
        initBroadcasts()
    }

    /**
     * Starts TimeOutService with a task for this tid. Setting finished opens the
     * UpdateAudioBroadcast listener to results.
     */
    override fun onAudioLoaded(tid: Long) {
        ctx.startService(TimeOutService.createAudioIntent(ctx, AudioWorkerTask(tid)))
        uploadStatus.finished = true
        dismissLoadingDialog()
        startCountDown()
        shower.onUploadStart()
        shower.setUploading(false)
    }

    /**
     * Only failures of the power query or the profile update end the upload; other tags are
     * ignored here.
     */
    override fun showFail(tag: String, s: String?) {
        if (tag == "QueryPowerSendFail" || tag == "UpdateFail") {
            uploadStatus.reset()
            shower.showUploadResult(false, false)
            dismissLoadingDialog()
            if (s != null)
                ctx.showErrorText(s)
        }
    }

    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        return shower.showLoadingDialog(title, message)
    }

    /**
     * Delegates to the default from PetProfileEditContract.IView.
     */
    override fun showPetProfile(profile: HashMap<String, Any>, aloneTask: Boolean, sign: String?) {
        super<PetProfileEditContract.IView>.showPetProfile(profile, aloneTask, sign)
    }

    override fun dismissEditing() {
        super<PetProfileEditContract.IView>.dismissEditing()
    }

    /**
     * "QueryPowerSendSuccess" only means the query was sent; the power value itself arrives later
     * by broadcast, which is why pending is set and the timeout starts.
     */
    override fun showSuccess(tag: String, s: String?) {
        if (tag == "QueryPowerSendSuccess") {
            uploadStatus.pending = true
            startQueryPowerTimeOut()
            return
        }
        if (tag == "UpdateSuccess") {
            updateAudioPresenter.saveAudio(pet, isSelf)
            return
        }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return shower.dismissLoadingDialog()
    }

    /**
     * Hands completion straight to the Shower without touching uploadStatus.
     */
    override fun onAudioCleared() {
        shower.setUploading(false)
        shower.onUploadComplete()
    }

    /**
     * Handled as a failed upload; any message is shown as an error.
     */
    override fun onAudioUpdated(tid: Long, msg: String?) {
        uploadStatus.reset()
        dismissLoadingDialog()
        shower.showUploadResult(false, false)
        if (msg != null) {
            ctx.showErrorText(msg)
        }
    }

    /**
     * Shared by the broadcast listeners and presenter callbacks. pending means a power reply is
     * awaited, audioSwitch is the requested setting, and finished means update results are
     * accepted.
     */
    class UploadStatus {

        var pending = false
        var audioSwitch: AudioSwitch? = null
        var finished = false

        fun clear() {
            pending = false
            audioSwitch = null
            finished = false
        }

        /**
         * Same effect as clear; the flows call it when an upload ends.
         */
        fun reset() {
            clear()
        }
    }

    companion object {
        @JvmStatic
        fun canUpdateAudio(user: UserRecord, pet: PetRecord, switch: AudioSwitch): Boolean {
            val petChecker = PetProfileChecker()
            val userChecker = UserProfileChecker()

            var ableUpdate = true
            if (switch.petNameOn && petChecker.checkName(
                    pet.name ?: "",
                    false
                ) != null
            ) {
                ableUpdate = false
            }
            if (switch.addressOn && userChecker.validateAddress(
                    user.userSettingRecord.address1 ?: "",
                    user.userSettingRecord.address2 ?: "",
                    false
                ) != null
            ) {
                ableUpdate = false
            }
            if (switch.userNameOn
                && userChecker.validateName(
                    user.userSettingRecord.customer.replace(
                        " ", ""
                    ), "", false
                ) != null
            ) {
                ableUpdate = false
            }
            return ableUpdate
        }

        /**
         * show result of update audio no matter whether user login or not
         */
        @JvmStatic
        fun showUpdateNotification(tid: Long, success: Boolean) {
            // With no app instance or tracking disabled, nothing is shown.
            val application = app ?: return
            if (!application.isTrackingEnabled) return
            // When nobody is logged in, the pending flag is set and a system notification is
            // posted instead of a toast.
            if (!application.isLoggedIn) {
                application.appHolder.setPendingFlag(true)

                // Reduces the tid to an Int-range id, so 2147483650 becomes 3; a negative tid
                // gives a negative id.
                val notificationId = (tid % Int.MAX_VALUE).toInt()

                val builder = NotificationCompat.Builder(application, "app_msg_channel")
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setAutoCancel(true)

                builder.setLargeIcon(getBitmap(R.mipmap.app_icon))

                if (success) {
                    builder.setContentText(getString2(R.string.msg_update_audio_success))
                } else {
                    builder.setContentText(getString2(R.string.msg_update_audio_fail))
                }
                builder.setContentTitle(getString2(R.string.msg_notification_title))

                val notificationManager =
                    application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                notificationManager.notify(notificationId, builder.build())

                return
            }

            // For a logged-in user, a failure shows only an error toast.
            if (!success) {
                getAppContext().showErrorRes(R.string.msg_update_audio_fail)
                return
            }

            getAppContext().showSuccessRes(R.string.msg_update_audio_success, 1)

            val user = AppUser.getCurrentUser()
            val tracker = user.findBasePetByTid(tid) ?: return
            // The flag is handled only for a known tracker whose extras have
            // isAudioUpdateInRegister set and isAudioLangCompat unset.
            if (!tracker.notNullTrackerExtras.isAudioUpdateInRegister || tracker.notNullTrackerExtras.isAudioLangCompat) {
                return
            }
            val currentActivity = getTopActivity() as? AppCompatActivity

            // With a live top activity the flag is cleared at once; otherwise it is set on the app
            // holder.
            if (currentActivity != null && !currentActivity.isDestroyed) {
                clearPendingFlag(currentActivity)
                return
            }
            application.appHolder.setPendingFlag(true)
        }

        @JvmStatic
        fun clearPendingFlag(activity: AppCompatActivity) {
            //clear pending flag
            app.appHolder.setPendingFlag(false)
        }


        /**
         * Logger tag used for every log line in this class.
         */
        const val TAG = "UploadAudio"
    }
}
