/*
 * Runs the firmware update page for the first pet in a list of pet ids and reflects update
 * progress coming back from a DeviceUpdateModuleHolder. The holder is built with the whole id list
 * and this fragment, started in onViewReady and stopped in onDestroyView; between those it calls
 * the show*, start, stop and hideProgress methods here. Tapping the update button disables it,
 * blocks leaving the host activity and asks the holder to start. A lazily created
 * FotaUpgradeDialog shows download progress, and loading dialogs are tracked so leftovers close
 * with the view.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.FragmentUpdateDeviceBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getVersionOrEmpty
import com.rallavex.pawfit.ext.isAnyLiveActive
import com.rallavex.pawfit.ext.showWarningRes
import com.rallavex.pawfit.mvp.contract.DeviceUpdateModuleContract
import com.rallavex.pawfit.mvp.holder.DeviceUpdateModuleHolder
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.BaseDeviceUpdateActivity
import com.rallavex.pawfit.mvp.ui.dialog.FotaUpgradeDialog
import com.rallavex.pawfit.mvp.ui.dialog.PowerlessDialog
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.point.setOnMultiClickListener

class UpdateDeviceFragment : BaseSimpleFragment(), DeviceUpdateModuleContract.Shower, ILoadingDialogView {
    companion object {
        private const val PID_ARRAY_KEY: String = "PidArray"

        @JvmStatic
        fun newInstance(pidArray: LongArray): UpdateDeviceFragment {
            // The id list is stored under PID_ARRAY_KEY, and entry 0 becomes this page's pet, so
            // the fragment must be created through newInstance with at least one id.
            return UpdateDeviceFragment().also {
                it.arguments = Bundle().also { it.putLongArray(PID_ARRAY_KEY, pidArray) }
            }
        }
    }

    private val layoutId: Int = R.layout.fragment_update_device

    private lateinit var binding: FragmentUpdateDeviceBinding

    private val pidArray: LongArray by lazy {
        // Throws on first access if the fragment has no arguments or no array under the key, and
        // pid then throws if the array is empty.
        arguments?.getLongArray(PID_ARRAY_KEY)!!
    }

    private val pid: Long by lazy { pidArray[0] }

    // All pet ids except the one handled by this page
    val nextPidArray: LongArray by lazy {
        // For ids [7, 9, 12] this gives [9, 12]; a one-entry array gives an empty array.
        pidArray.asSequence().filterIndexed { index, l -> index != 0 }.toList().toLongArray()
    }

    private val pet by lazy {
        AppUser.getCurrentUser().getPetsById(pid)
    }

    private val tracker: TrackerRecord by lazy {
        // Throws on first access if the pet has no tracker; initData reaches it through
        // showFailure when the view is ready.
        pet.tracker!!
    }

    private val deviceUpdateModuleHolder: DeviceUpdateModuleHolder by lazy {
        // Gets the full id list, not only pid, and this fragment passed twice.
        DeviceUpdateModuleHolder(act, app, this, this, pidArray)
    }

    private val powerLessDialog: PowerlessDialog by lazy {
        PowerlessDialog.newInstance(50).apply {
            // Closing the power dialog makes the update button usable again.
            withDismissListener {
                enableUpdateButton()
            }
        }
    }

    private val loadingView: ILoadingDialogView by lazy {
        LoadingDialogView(act)
    }

    private val dialogCompose = DialogCompose()

    private val latestVersionName: String?
        get() = pet.tracker?.latestVersion?.let { it.getVersionOrEmpty() }

    /**
     * Created by showDownloading or showProgress, and cleared by showRetry or by the dismiss
     * listener set in hideProgress.
     */
    private var upgradeDialog: FotaUpgradeDialog? = null

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentUpdateDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initData()
        deviceUpdateModuleHolder.start()
        // A status that trackDataRepository already holds is passed to the holder right after
        // start, so the page shows it without waiting for a new one; a null status skips this.
        app.trackDataRepository.getDeviceUpdateStatus(AppUser.getCurrentUser())?.let {
            deviceUpdateModuleHolder.onDeviceUpdate(it)
        }
        notifyDarkMode(true)
    }

    private fun initData() {
        binding.includeUpdateDeviceNew.tvUpdatePower.text = String.format(getString2(R.string.content_update_power), 50)
        showFailure()
        binding.includeUpdateDeviceNew.btnUpdate.setOnMultiClickListener("clk_pet_device_update_now") {
            // While the pet has a live activity the tap only shows a warning, and the button stays
            // enabled.
            if (pet.isAnyLiveActive()) {
                act.showWarningRes(R.string.pet_is_working)
                return@setOnMultiClickListener
            }
            // The button is disabled before startUpdate, which stops repeat taps and, in a
            // BaseDeviceUpdateActivity, stops the user from leaving mid-update.
            disableUpdateButton()
            deviceUpdateModuleHolder.startUpdate()
        }
    }

    override fun showFailure() {
        binding.includeUpdateDeviceNew.tvCurrentVersion.text =
            String.format(getString2(R.string.device_current_version_title), tracker.version ?: "")
        binding.includeUpdateDeviceNew.tvLatestVersion.text =
            String.format(getString2(R.string.device_last_version_title), latestVersionName ?: "")
    }

    override fun showDownloading() {
        if (upgradeDialog == null) {
            upgradeDialog = FotaUpgradeDialog.newInstance()
        }
        // Copying the property into a local gives a non-null value for the steps below.
        val dialog = upgradeDialog ?: return
        // The add check lets repeated calls reuse one dialog instead of showing it twice.
        if (dialog.isAdded.not()) {
            dialog.showIn(childFragmentManager)
        }
        dialog.notifyPhaseChanged(false)
        // Moves the dialog's progress straight to 0.8, and the completion callback does nothing.
        dialog.quickToProgress(0.8) {

        }
    }

    override fun showInstalling() {
        act.showWarningRes(R.string.tracker_offline)
    }

    override fun showSuccess() {
        val dialog = powerLessDialog
        dialog.showIn(childFragmentManager)
    }

    override fun showRetry() {
        // The dialog is dismissed even if state was saved; clearing the field makes the next
        // showDownloading build a fresh one.
        upgradeDialog?.dismissAllowingStateLoss()
        upgradeDialog = null
    }

    override fun showIdle() {
        // The host activity is only used while the fragment is attached.
        if (isAdded.not()) {
            return
        }
        val activity = act
        if (activity is BaseDeviceUpdateActivity) {
            activity.showFailDialog()
        }
    }

    /** The tracker already runs the latest version: the result page, as the TR3 screen's showUpToDate shows it. */
    override fun showChecking() {
        if (isAdded.not()) {
            return
        }
        val activity = act
        if (activity is BaseDeviceUpdateActivity) {
            activity.showFragment(true)
        }
    }

    private fun notifyActivityUpgraded() {
        if (isAdded.not()) {
            return
        }
        val activity = act
        if (activity is BaseDeviceUpdateActivity) {
            activity.showSuccessDialog()
        }
    }

    /**
     * Uses the same create-or-reuse steps as showDownloading and passes the progress value on
     * unchanged.
     */
    override fun showProgress(progress: Double) {
        if (upgradeDialog == null) {
            upgradeDialog = FotaUpgradeDialog.newInstance()
        }
        val dialog = upgradeDialog ?: return
        if (dialog.isAdded.not()) {
            dialog.showIn(childFragmentManager)
        }
        dialog.notifyDownloadProgress(progress)
    }

    override fun start() {
        disableUpdateButton()
    }

    override fun stop() {
        enableUpdateButton()
    }

    fun disableUpdateButton() {
        if (isAdded.not()) {
            return
        }
        binding.includeUpdateDeviceNew.btnUpdate.apply {
            isEnabled = false
            setText(R.string.updating)
        }
        val activity = act
        if (activity is BaseDeviceUpdateActivity) {
            // Exit is only locked when the host is a BaseDeviceUpdateActivity; enableUpdateButton
            // unlocks it the same way.
            activity.setCanExit(false)
        }
    }

    fun enableUpdateButton() {
        if (isAdded.not()) {
            return
        }
        binding.includeUpdateDeviceNew.btnUpdate.apply {
            isEnabled = true
            setText(R.string.update_now)
        }
        val activity = act
        if (activity is BaseDeviceUpdateActivity) {
            activity.setCanExit(true)
        }
    }

    override fun onDestroyView() {
        // Leftover loading dialogs are closed and the holder is stopped before the base class
        // tears the view down.
        dialogCompose.dismissAll()
        deviceUpdateModuleHolder.stop2()
        super.onDestroyView()
    }


    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.svRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.includeUpdateDeviceNew.apply {
            tvUpdateYourPawfit.setTextColor(darkUtils.getPrimaryTextColor())
            tvLatestVersion.setTextColor(darkUtils.getPrimaryTextColor())
            tvCurrentVersion.setTextColor(darkUtils.getTextAlpha80Color())
            vBgDevice.setBackgroundColor(darkUtils.getCardColor())
            // pickColor chooses between the light and dark drawable for the current mode.
            tipTrackerUpdate.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_white_round, R.drawable.bg_dark_round_dp_7_5))
            tvUpdatePower.setTextColor(darkUtils.getPrimaryTextColor())
            tvUpdateSignal.setTextColor(darkUtils.getPrimaryTextColor())
            tvUpdateTouch.setTextColor(darkUtils.getPrimaryTextColor())
            tvInstructions.setTextColor(darkUtils.getPrimaryTextColor())
            darkUtils.applyImageTint(imageView4, darkTint = darkUtils.getImageTintOrNull())
            ivUpdatePower.setImageResource(darkUtils.pickColor(R.drawable.ic_update_power, R.drawable.ic_update_power_dark))
            ivUpdateSignal.setImageResource(darkUtils.pickColor(R.drawable.ic_update_signal, R.drawable.ic_update_signal_dark))
            icUpdatePress.setImageResource(darkUtils.pickColor(R.drawable.ic_update_press, R.drawable.ic_update_press_dark))
        }
    }

    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        return loadingView.showLoadingDialog(title, message).also {
            // Each shown dialog is recorded so dismissAll in onDestroyView can close it if it is
            // still open.
            dialogCompose.track(it)
        }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingView.dismissLoadingDialog().also {
            // The dismissed dialog is removed from the tracked set so it is not closed again
            // later.
            dialogCompose.untrack(it)
        }
    }

    override fun hideProgress() {
        val dialog = upgradeDialog
        // If there is no upgrade dialog, or its underlying Dialog is null, the activity is told
        // about the upgrade at once.
        if (dialog == null || dialog.dialog == null) {
            notifyActivityUpgraded()
            return
        }
        // Otherwise the activity is only told after the dialog closes, and the field is cleared so
        // a later download builds a new dialog.
        dialog.withDismissListener {
            upgradeDialog = null
            notifyActivityUpgraded()
        }
        // Runs the progress to 1.0 first, and the completion callback then dismisses the dialog,
        // which fires the listener above.
        dialog.quickToProgress(1.0) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
