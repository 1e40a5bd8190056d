/*
 * Runs the update screen for one pet's tracker. It shows the current and latest version and, when
 * the button is tapped, checks live activity and battery-command status before handing off to
 * P3DeviceUpdateModuleHolder. The holder reports back through the Shower callbacks: start/stop
 * toggle the button, showProgress/showPreparing/showComplete manage the upgrade dialog, and final
 * outcomes are passed to the host when it is a BaseDeviceUpdateActivity. onViewReady starts the
 * holder and resumes any stored update status, and onViewDestroyed stops it.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentP3UpdateDeviceBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getVersionOrEmpty
import com.rallavex.pawfit.ext.isAnyLiveActive
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.contract.LongBatteryCommandShower
import com.rallavex.pawfit.mvp.contract.P3DeviceUpdateModuleContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.LongBatteryCommandHelper
import com.rallavex.pawfit.mvp.holder.P3DeviceUpdateModuleHolder
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerActiveStatus
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.BaseDeviceUpdateActivity
import com.rallavex.pawfit.mvp.ui.dialog.FotaUpgradeDialog
import com.rallavex.pawfit.mvp.ui.dialog.PowerlessDialog
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.point.setOnMultiClickListener
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class P3UpdateDeviceFragment :
    BaseSimpleFragment(),
    ILoadingDialogView,
    P3DeviceUpdateModuleContract.Shower,
    LongBatteryCommandShower {

    /**
     * Only the first pet id picks the pet shown here; an empty array throws on first access.
     */
    private val pid by lazy { pidArray[0] }
    /**
     * Requires arguments set by newInstance, otherwise the !! throws when any dependent lazy value
     * is first read.
     */
    private val pidArray by lazy { arguments?.getLongArray(ARG_PID_ARRAY)!! }
    /**
     * Looked up once on first use and cached for the fragment's lifetime.
     */
    private val pet by lazy { AppUser.getCurrentUser().getPetsById(pid) }
    private lateinit var binding: FragmentP3UpdateDeviceBinding
    private val user by lazy { currentUser }

    /**
     * Re-evaluated on each read and throws if the pet has no tracker, so showRetry needs a tracker
     * to be present.
     */
    private val trackerRecord
        get() = pet.tracker!!

    private val loadingDialogHolder by lazy { LoadingDialogHolder(act) }
    /**
     * This fragment is passed as both callback targets, and the holder gets the whole id array,
     * not just pid.
     */
    private val moduleHolder by lazy { P3DeviceUpdateModuleHolder(act, app, this, this, pidArray) }
    private val batteryHelper by lazy { LongBatteryCommandHelper(app, childFragmentManager, this) }
    /**
     * A different JVM getter name is needed because the property's default getter would clash with
     * the explicit getCheckBleHolder override below.
     */
    @get:JvmName("checkBleHolderLazy")
    private val checkBleHolder: CheckBleHolder by lazy {
        CheckBleHolder(
            -1,
            childFragmentManager
        )
    }

    override fun getCheckBleHolder(): CheckBleHolder = checkBleHolder

    override val layoutRes: Int
        get() = R.layout.fragment_p3_update_device

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        binding = FragmentP3UpdateDeviceBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewReady(
        rootView: View,
        savedInstanceState: Bundle?
    ) {
        initView()
        initExtra()
        // The holder gets this fragment only after the views are initialised, so later
        // onActivityResult/onStart forwarding has a target.
        this.checkBleHolder.setFragment(this)
        moduleHolder.start()
        // If the repository holds an update status for the current user, the holder continues that
        // update without waiting for a tap.
        app.trackDataRepository.getDeviceUpdateStatus(AppUser.getCurrentUser())?.let {
            moduleHolder.continueUpGrade(it)
        }
        notifyDarkMode(true)
    }

    /**
     * Blocks repeated taps while the asynchronous checks run; each branch inside the launch sets
     * it back to true.
     */
    private var clickEnabled = true
    @SuppressLint("StringFormatInvalid")
    private fun initView() {
        clickEnabled = true
        // The same value 40 is passed to PowerlessDialog.newInstance.
        binding.includeContentP3UpdateDevice.tvUpdatePower.text =
            String.format(getString2(R.string.content_update_power), 40)
        showRetry()
        binding.includeContentP3UpdateDevice.btnUpdate.setOnMultiClickListener("clk_pet_device_update_now") {
            if (!clickEnabled) return@setOnMultiClickListener
            clickEnabled = false
            lifecycleScope.launch {
                // A pet in live activity cannot start an update; the user gets a notice and the
                // button is re-armed.
                if (pet.isAnyLiveActive()) {
                    act.showInfoRes(R.string.pet_is_working)
                    clickEnabled = true
                    return@launch
                }
                // The callback has three outcomes: an error gives an optional toast,
                // StatusLastActive shows the battery status, and only otherwise does the update
                // start.
                batteryHelper.checkStatus(user, pet) { status, thr ->
                    clickEnabled = true
                    if (thr != null) {
                        // getErrorMessage may yield null, in which case the failure passes without a
                        // toast.
                        LongBatteryCommandHelper.getErrorMessage(thr, false)?.let { msg ->
                            act.showInfoText(msg)
                        }
                        return@checkStatus
                    }
                    if (status is TrackerActiveStatus.StatusLastActive) {
                        batteryHelper.showStatus(act, status, false)
                        return@checkStatus
                    }
                    // The button is disabled and exit is blocked before the module holder begins
                    // the update.
                    startUpdating()
                    moduleHolder.startUpdate()
                }
            }
        }
        // Only the picture changes by model; the rest of the layout is shared.
        if (DeviceModel.isTr5(pet.trackerModel())) {
            binding.includeContentP3UpdateDevice.ivDevice.setImageResource(R.drawable.ic_device_p3c)
        } else {
            binding.includeContentP3UpdateDevice.ivDevice.setImageResource(R.drawable.ic_device_p3)
        }
    }

    private fun initExtra() {

    }

    /**
     * Returns null when the tracker or its latest version is missing; showRetry turns that into an
     * empty string.
     */
    private fun getLatestVersionName(): String? {
        return pet.tracker?.latestVersion?.getVersionOrEmpty()
    }

    override fun showLoadingDialog(title: String?, content: String?): Dialog {
        return loadingDialogHolder.showLoadingDialogWithText(title, content)
    }

    override fun showUpgrading() {
        if (isAdded) {
            (act as? BaseDeviceUpdateActivity)?.showFailDialog()
        }
    }

    override fun showUpToDate() {
        if (isAdded) {
            (act as? BaseDeviceUpdateActivity)?.showFragment(true)
        }
    }

    /**
     * The isAdded guard keeps a detached fragment from touching the binding or host; exit is
     * blocked only when the host is a BaseDeviceUpdateActivity.
     */
    fun startUpdating() {
        if (isAdded) {
            binding.includeContentP3UpdateDevice.btnUpdate.isEnabled = false
            binding.includeContentP3UpdateDevice.btnUpdate.setText(R.string.updating)
            (act as? BaseDeviceUpdateActivity)?.setCanExit(false)
        }
    }

    /**
     * Reverses startUpdating, re-enabling the button and allowing exit again.
     */
    fun stopUpdating() {
        if (isAdded) {
            binding.includeContentP3UpdateDevice.btnUpdate.isEnabled = true
            binding.includeContentP3UpdateDevice.btnUpdate.setText(R.string.update_now)
            (act as? BaseDeviceUpdateActivity)?.setCanExit(true)
        }
    }

    override fun hideLoading2() {
        act.showInfoRes(R.string.tracker_offline)
    }

    /**
     * Created once and reused; closing it re-enables the update button through stopUpdating.
     */
    private val powerlessDialog by lazy {
        PowerlessDialog.newInstance(40).apply {
            withDismissListener {
                stopUpdating()
            }
        }
    }

    override fun showFailed() {
        powerlessDialog.showIn(childFragmentManager)
    }

    override fun showLoading() {
        loadingDialogHolder.showLoadingDialog()
    }

    private val contentBinding
        get() = binding.includeContentP3UpdateDevice

    /**
     * Also called from initView, so both labels are filled before any update runs and refreshed on
     * retry.
     */
    @SuppressLint("StringFormatInvalid")
    override fun showRetry() {
        contentBinding.tvCurrentVersion.text =
            String.format(
                getString2(R.string.device_current_version_title),
                trackerRecord.version.orEmpty()
            )
        contentBinding.tvLatestVersion.text =
            String.format(getString2(R.string.device_last_version_title), getLatestVersionName().orEmpty())
    }

    private var upgradeDialog: FotaUpgradeDialog? = null

    /**
     * The first call creates the dialog, and later calls reuse it; it is shown only if not already
     * added, so each progress value just updates the open dialog.
     */
    override fun showProgress(progress: Double) {
        if (upgradeDialog == null) {
            upgradeDialog = FotaUpgradeDialog.newInstance()
        }
        // A local copy lets the mutable field be smart-cast to non-null.
        val upgradeDialog = upgradeDialog ?: return
        if (!upgradeDialog.isAdded) {
            upgradeDialog.showIn(childFragmentManager)
        }
        upgradeDialog.notifyDownloadProgress(progress)
    }

    /**
     * Recolors cards, texts and icons, picking the light or dark drawable for each through
     * darkUtils.pickColor.
     */
    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        contentBinding.clUpdateContent.setBackgroundColor(darkUtils.getCardColor())
        contentBinding.tvLatestVersion.setTextColor(darkUtils.getPrimaryTextColor())
        contentBinding.tvCurrentVersion.setTextColor(darkUtils.getTextAlpha80Color())
        contentBinding.tipTrackerUpdate.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_white_round,
                R.drawable.bg_black_round_dp_7_5
            )
        )
        contentBinding.tvUpdatePower.setTextColor(darkUtils.getPrimaryTextColor())
        contentBinding.tvUpdateSignal.setTextColor(darkUtils.getPrimaryTextColor())
        contentBinding.tvUpdateTouch.setTextColor(darkUtils.getPrimaryTextColor())
        contentBinding.tvInstructions.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(contentBinding.imageView4, darkTint = darkUtils.getImageTintOrNull())
        contentBinding.ivUpdatePower.setImageResource(
            darkUtils.pickColor(
                R.drawable.ic_update_power,
                R.drawable.ic_update_power_dark
            )
        )
        contentBinding.ivUpdateSignal.setImageResource(
            darkUtils.pickColor(R.drawable.ic_update_signal, R.drawable.ic_update_signal_dark)
        )
        contentBinding.icUpdatePress.setImageResource(
            darkUtils.pickColor(
                R.drawable.ic_update_press,
                R.drawable.ic_update_press_dark
            )
        )
    }

    override fun hideLoading() {
        loadingDialogHolder.hideLoadingDialog()
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogHolder.hideLoadingDialog()
    }

    /**
     * If no dialog exists or it was never shown, success is reported at once; otherwise the dialog
     * is animated to 1.0 and the dismiss listener reports success.
     */
    override fun showPreparing() {
        val currentUpgradeDialog = upgradeDialog
        if (currentUpgradeDialog == null || currentUpgradeDialog.dialog == null) {
            notifyUpdateFinished()
            return
        }

        // Set before quickToProgress so that the dismissal triggered below clears the reference and
        // then shows success.
        currentUpgradeDialog.withDismissListener {
            upgradeDialog = null
            notifyUpdateFinished()
        }
        // The dismissal in this completion lambda fires the listener set just above.
        currentUpgradeDialog.quickToProgress(1.0) {
            currentUpgradeDialog.dismissAllowingStateLoss()
        }
    }

    private fun notifyUpdateFinished() {
        if (isAdded) {
            (act as? BaseDeviceUpdateActivity)?.showSuccessDialog()
        }
    }

    /**
     * Closes the dialog without reporting success and clears the reference so a later showProgress
     * builds a new one.
     */
    override fun showComplete() {
        upgradeDialog?.dismissAllowingStateLoss()
        upgradeDialog = null
    }

    companion object {
        private const val ARG_PID_ARRAY = "PidArray"

        /**
         * The array is stored in arguments so pidArray can read it back after the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstance(pidArray: LongArray): P3UpdateDeviceFragment {
            return P3UpdateDeviceFragment().apply {
                arguments = Bundle().apply {
                    putLongArray(ARG_PID_ARRAY, pidArray)
                }
            }
        }
    }

    /**
     * Results are forwarded so the BLE check can react to what the user chose in a launched
     * screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        checkBleHolder.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onStart() {
        super.onStart()
        // Runs the BLE holder's dismiss callback each time the fragment becomes visible again.
        checkBleHolder.invokeDismissCallback()
    }

    /**
     * start and stop just mirror the button and exit-lock state set by startUpdating and
     * stopUpdating.
     */
    override fun start() {
        startUpdating()
    }

    override fun stop() {
        stopUpdating()
    }

    /**
     * The BLE holder is reset and the module holder stopped before the base class tears the view
     * down.
     */
    override fun onViewDestroyed() {
        checkBleHolder.reset()
        moduleHolder.stop3()
        super.onViewDestroyed()
    }
}
