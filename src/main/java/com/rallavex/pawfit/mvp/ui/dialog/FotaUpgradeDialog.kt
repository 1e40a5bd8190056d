/*
 * Shows a non-cancelable progress dialog for a device firmware upgrade that switches between a
 * download phase and an install phase. createDialog wires three callbacks that capture the dialog
 * view, and the public notify methods only forward to them. Calls made before the dialog is
 * created, or after releaseCallbacks runs on dismiss or view destruction, therefore do nothing.
 * Every painted value is recorded in lastProgress, which limits notifyDownloadProgress to
 * increases and gives quickToProgress its animation start. quickToProgress is meant to run last:
 * it animates to a final value and then reports completion through its optional callback.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.FloatRange
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogFotaUpgradeBinding
import com.rallavex.pawfit.ext.addEndOrCancelListener
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceUpdateStatus
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.ext.currentUser
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

class FotaUpgradeDialog : BaseSimpleDialogFragment() {
    companion object {
        const val TAG = "FotaUpgradeDialog"

        @JvmStatic
        fun newInstance(): FotaUpgradeDialog = FotaUpgradeDialog()

        /**
         * Looks up the upgrade status for the current user record through the app-wide track data
         * repository; the result may be null.
         */
        private fun loadDeviceUpdateStatus(): DeviceUpdateStatus? {
            val repository: TrackDataRepository = App.instance.trackDataRepository
            val record: UserRecord = currentUser
            return repository.getDeviceUpdateStatus(record)
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_fota_upgrade
    override fun isBackDismissible(): Boolean = dialogCancelable

    override fun setBackDismissible(backDismissible: Boolean) {
        dialogCancelable = backDismissible
    }

    /**
     * Both teardown paths release the callbacks, so pending animation frames or late notify calls
     * cannot reach the released binding.
     */
    override fun onDestroyView() {
        releaseCallbacks()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        releaseCallbacks()
        super.onDismiss(dialog)
    }

    override fun getCustomView(): View {
        // build view
        binding = DialogFotaUpgradeBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The callbacks are created here rather than at construction, so they exist only while the
     * view does. The notifications that follow paint 0% and the download phase before the dialog
     * is shown.
     */
    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // update view on animation
        animationProgressCallback = { progress ->
            updateProgressViews(view, progress)
        }
        // update ui only if greater than last progress
        downloadProgressCallback = { progress ->
            updateIfIncreased(view, progress)
        }
        // update dialog view by phase
        phaseCallback = { isDownloading ->
            with(binding) {
                tvTitle.setText(if (isDownloading) R.string.title_downloading_update else R.string.title_installing_update)
                ivUpgradeIcon.setImageResource(if (isDownloading) R.drawable.ic_upgrade_download else R.drawable.ic_upgrade_install)
                tvContent.text = getString2(if (isDownloading) R.string.content_downloading_update else R.string.content_installing_update)
            }
        }

        // start at zero progress in the download phase
        notifyAnimationProgress(0.0)
        notifyPhaseChanged(true)
        val localBroadcastManager by lazy {
            LocalBroadcastManager.getInstance(context!!)
        }

        binding.llMock.visibility = View.GONE

        notifyDarkModeChanged(true)
        return MaterialDialog.Builder(context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    /**
     * Colors come from darkUtils, not from the isDarkMode argument.
     */
    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        with(binding) {
            tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
            tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        }
    }

    /**
     * animates the shown progress from the current value to [progress];
     * dismisses at once if no progress was shown yet
     * [onDisplayFinished] is invoked when the animation ends or is canceled
     * @param progress must in 0..1
     * @param onDisplayFinished optional
     */
    fun quickToProgress(
        @FloatRange(0.0, 1.0) progress: Double, onDisplayFinished: (() -> Unit)? = null
    ) {
        // lastProgress is null only until createDialog paints 0%. A call before that dismisses
        // without animating and still reports completion.
        val currentProgress = lastProgress
        if (currentProgress == null) {
            dismissAllowingStateLoss()
            onDisplayFinished?.invoke()
            return
        }
        val start = max(min(currentProgress, 1.0), 0.0)
        // Duration scales with distance, 500 ms for the full range: going from 0.4 to 1.0 gives
        // 300 ms. Moving backwards gives a negative value, which the next line clamps to 0.
        val duration = 500 * (progress - start)
        val duration2 = max(duration.toLong(), 0L)
        ValueAnimator.ofFloat(start.toFloat(), progress.toFloat()).apply {
            interpolator = LinearInterpolator()
            this.duration = duration2
            addUpdateListener { animator ->
                notifyAnimationProgress((animator.animatedValue as Float).toDouble())
            }
            // This also fires on cancel, so when releaseCallbacks cancels the animator on dismiss,
            // completion is still reported.
            addEndOrCancelListener {
                onDisplayFinished?.invoke()
            }
            // Kept so releaseCallbacks can cancel it.
            progressAnimator = this
            start()
        }
    }

    /**
     * only updates the view if greater than the shown progress
     * @param progress must in 0..1
     */
    fun notifyDownloadProgress(@FloatRange(0.0, 1.0) progress: Double) {
        downloadProgressCallback?.invoke(progress)
    }

    fun notifyPhaseChanged(isDownloading: Boolean) {
        phaseCallback?.invoke(isDownloading)
    }

    fun showIn(fg: FragmentManager) {
        super.show(fg, TAG)
    }

    private var dialogCancelable = false
    private var progressAnimator: Animator? = null
    /**
     * null until the first painted value; after that it holds the last value written to the views,
     * including animation frames.
     */
    private var lastProgress: Double? = null
    private var downloadProgressCallback: ((Double) -> Unit)? = null
    private var animationProgressCallback: ((Double) -> Unit)? = null
    private var phaseCallback: ((isDownloading: Boolean) -> Unit)? = null
    private lateinit var binding: DialogFotaUpgradeBinding

    private fun releaseCallbacks() {
        progressAnimator?.cancel()
        progressAnimator = null
        phaseCallback = null
        animationProgressCallback = null
        downloadProgressCallback = null
    }

    private fun updateIfIncreased(view: View, @FloatRange(0.0, 1.0) progress: Double) {
        // A null lastProgress counts as 0, so 0.0 is never repainted. With 0.5 shown, 0.4 is
        // dropped and 0.6 is painted.
        if (progress - (lastProgress ?: 0.0) > 0) {
            updateProgressViews(view, progress)
        }
    }

    private fun notifyAnimationProgress(@FloatRange(0.0, 1.0) progress: Double) {
        animationProgressCallback?.invoke(progress)
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgressViews(view: View, @FloatRange(0.0, 1.0) progress: Double) {
        binding.hpbProcess.process = progress.toFloat()
        // Truncates, so 0.999 shows 99%.
        binding.tvProcess.text = ((progress * 100).toInt()).toString() + "%"
        // Recorded after painting, so updateIfIncreased and quickToProgress compare against what
        // is on screen.
        lastProgress = progress
    }


}
