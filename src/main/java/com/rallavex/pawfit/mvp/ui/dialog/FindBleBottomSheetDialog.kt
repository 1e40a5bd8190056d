/*
 * A bottom sheet that helps find a pet's Bluetooth tracker by turning signal-strength readings
 * into a progress bar, a proximity label and a vibration when the tracker is very near. The host
 * passes a pet id through newInstance and supplies click callbacks and light and speaker status
 * providers. onDialogViewCreated resolves the pet, wires the two switch buttons, refreshes them
 * every second from the providers, then observes the view model's RSSI data and asks it to query.
 * Each new reading cancels any running label animation before showing the next status. The sheet's
 * size and behaviour are configured once, on the first onStart.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.common.util.BleCalcUtils
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.common.util.VibrateUtils
import com.rallavex.pawfit.databinding.DialogFindBleBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.mvp.model.jsonbean.BleRssiInfo
import com.rallavex.pawfit.mvp.model.jsonbean.FunctionSwitchStatus
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.viewmodel.P3BleDistanceViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindBleBottomSheetDialog : BaseViewBindingBottomSheetDialogFragment<DialogFindBleBinding>() {

    companion object {
        const val TAG = "FindBleBottomSheetDialog"
        private const val ARG_PID = "Pid"

        @JvmStatic
        fun newInstance(pid: Long): FindBleBottomSheetDialog {
            val dialog = FindBleBottomSheetDialog()
            val bundle = Bundle()
            bundle.putLong(ARG_PID, pid)
            dialog.arguments = bundle
            return dialog
        }
    }

    private val viewModel: P3BleDistanceViewModel by viewModel()
    /**
     * Only stores the flag passed to setPeekHeightEnabled and returns it from isPeekHeightEnabled.
     */
    private var darkMode2 = false
    /**
     * Keeps setupBottomSheet to the first onStart, so returning from the background does not
     * reapply it.
     */
    private var sheetConfigured = false

    /**
     * The coroutine cycling the animated label; onRssiChanged cancels it before choosing a status,
     * so at most one loop writes tvStatusText.
     */
    private var statusJob: Job? = null
    /**
     * These are lazy because getString2 needs an attached fragment; only the "getting closer"
     * status is animated.
     */
    private val findBleStatusNotTrackerDetected by lazy {
        FindBleStatus(getString2(R.string.status_Too_far_away), false)
    }
    private val findBleStatusSearching by lazy {
        FindBleStatus(getString2(R.string.status_Nearby), false)
    }

    private val findBleStatusGettingCloser by lazy {
        FindBleStatus(getString2(R.string.status_Getting_closer), true)
    }

    private val findBleStatusCloser by lazy {
        FindBleStatus(getString2(R.string.status_Close), false)
    }

    private val findBleStatusVeryClose by lazy {
        FindBleStatus(getString2(R.string.status_Very_Close), false)
    }

    /**
     * The JvmName annotations stop these setters clashing with the JVM setters the public
     * properties below generate, which have identical signatures.
     */
    @JvmName("putOnDismissCallback")
    fun setOnDismissCallback(value: () -> Unit) {
        onDismissCallback = value
    }

    var onDismissCallback: (() -> Unit)? = null
    @JvmName("putLightClickCallback")
    fun setLightClickCallback(value: () -> Unit) {
        lightClickCallback = value
    }

    var lightClickCallback: (() -> Unit)? = null
    @JvmName("putSpeakerClickCallback")
    fun setSpeakerClickCallback(value: () -> Unit) {
        speakerClickCallback = value
    }

    var speakerClickCallback:(() -> Unit)?=null
    @JvmName("putSharedClickCallback")
    fun setSharedClickCallback(value: () -> Unit) {
        sharedClickCallback = value
    }

    var sharedClickCallback: (() -> Unit)? = null
    @JvmName("putLightStatusProvider")
    fun setLightStatusProvider(value: () -> FunctionSwitchStatus) {
        lightStatusProvider = value
    }

    var lightStatusProvider: (() -> FunctionSwitchStatus)? = null
    @JvmName("putSpeakerStatusProvider")
    fun setSpeakerStatusProvider(value: () -> FunctionSwitchStatus) {
        speakerStatusProvider = value
    }

    var speakerStatusProvider: (() -> FunctionSwitchStatus)? = null

    private fun onRssiChanged(rssiInfo: BleRssiInfo) {
        val rssi = rssiInfo.rssi
        val rssiTime = rssiInfo.time
        val type = rssiInfo.type
        // A null reading gives level 0 and an empty bar; otherwise the quality value is divided by
        // 100, so 100 fills the view.
        val level = rssi?.let { BleCalcUtils.INSTANCE.rssiToQuality(it) } ?: 0
        binding.vStatusView.setProgress(level / 100f)
        // Each status object is shared across readings, so an old loop must stop before a new one
        // may start.
        statusJob?.cancel()
        statusJob = null
        val status = findBleStatusForRssi(rssi)
        if (status.animated) {
            // Restarts the dots from the first frame every time the animated status is chosen
            // again.
            status.resetFrame()
            binding.tvStatusText.text = status.nextText()
            statusJob = lifecycleScope.launch {
                while (isActive) {
                    // 700 ms per frame; with three frames one full cycle takes 2.1 s.
                    delay(700)
                    binding.tvStatusText.text = status.nextText()
                }
            }
        } else {
            binding.tvStatusText.text = status.nextText()
        }
        // A null reading counts as -100 and never vibrates; -55 vibrates on every reading, while
        // -60 does not, matching the very-close branch of findBleStatusForRssi.
        if (rssi?:-100>-60){
            VibrateUtils.instance.vibrate(context, 500)
        }
    }

    // Maps an RSSI reading to the proximity status shown to the user
    private fun findBleStatusForRssi(rssi: Int?): FindBleStatus {
        // Bounds are inclusive upward: -90 is too far away, -85 nearby, -70 getting closer, -65
        // close, -59 very close.
        if (rssi == null || rssi <= -90) {
            return findBleStatusNotTrackerDetected
        } else if (rssi <= -80) {
            return findBleStatusSearching
        } else if (rssi <= -70) {
            return findBleStatusGettingCloser
        } else if (rssi <= -60) {
            return findBleStatusCloser
        } else {
            return findBleStatusVeryClose
        }
    }

    private fun setupBottomSheet() {
        // R.id.design_bottom_sheet is the Material sheet container; making it MATCH_PARENT gives a
        // full-height sheet.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        (view?.parent as? View)?.fitsSystemWindows = true
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        // The background is shown only after the sheet has its final geometry.
        binding.bg.visibility = View.VISIBLE
    }

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    override fun isPeekHeightEnabled(): Boolean {
        return darkMode2
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)

        binding.tipStatusText.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvFindNearbyTitle.setTextColor(darkUtils.getPrimaryTextColor())
        // The same tint is passed for both arguments, so the close icon looks the same in either
        // state.
        darkUtils.applyImageTint(binding.ivClose, darkUtils.getImageTintOrNull(), darkUtils.getImageTintOrNull())
        binding.bg.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_dialog_bg_white_dark_top_dp_15,
                R.drawable.bg_dialog_dark_top_dp_15,
            )
        )
    }

    override fun setPeekHeightEnabled(enabled: Boolean) {
        darkMode2 = enabled
    }

    /**
     * Runs the host callback after the base class has handled the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs after the dialog and its window exist, so the lookups in setupBottomSheet
        // can find them.
        if (!sheetConfigured) {
            setupBottomSheet()
            sheetConfigured = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDialogViewCreated(view: View) {
        super.onDialogViewCreated(view)

        // Missing arguments give a null pid, a missing key gives -1, and a failing lookup is
        // caught and yields null. With no pet only the close button and colours work; no RSSI is
        // queried.
        val pid = arguments?.getLong(ARG_PID, -1L)
        val pet = pid
            ?.run {
                runCatching { currentUser.getBasePetById(this) }.getOrNull()
            }
        binding.vStatusView.reset()

        binding.ivClose.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }

        if (pet != null) {
            binding.fsSpeaker.setOnMultiClickListener {
                // canClick is checked first; after the callbacks the switches are refreshed at
                // once rather than at the next one-second poll.
                if(binding.fsSpeaker.canClick){
                    speakerClickCallback?.invoke()
                    sharedClickCallback?.invoke()
                    updateFunctionSwitches(pet)
                }
            }
            binding.fsLight.setOnMultiClickListener {
                if (binding.fsLight.canClick){
                    lightClickCallback?.invoke()
                    sharedClickCallback?.invoke()
                    updateFunctionSwitches(pet)
                }
            }
            updateFunctionSwitches(pet)
            // This poll lives in the fragment's lifecycleScope, so it keeps running until the
            // fragment is destroyed and picks up status changes made elsewhere.
            lifecycleScope.launch {
                while (isActive) {
                    delay(1_000L)
                    updateFunctionSwitches(pet)
                }
            }
            // The pet's name fills the placeholder in the tip string.
            binding.tipStatusText.text = getString2(R.string.tip_how_to_find_ble).format(pet.name)
            // The fragment itself is the lifecycle owner, so readings are delivered only while it
            // is at least started.
            viewModel.rssiData.observe(this, ::onRssiChanged)
            viewModel.queryRssi(pet)

        }
        notifyDarkModeChanged(true)
    }

    private fun updateFunctionSwitches(pet: com.rallavex.pawfit.mvp.model.room.record.BasePetRecord) {
        // A button is enabled only when its provider reports enabled and the pet is connected; an
        // unset provider leaves that switch untouched.
        val connected = pet.isPetConnected()
        lightStatusProvider?.invoke()?.let { status ->
            binding.fsLight.setStatus(status.code)
            binding.fsLight.time = status.timestamp
            binding.fsLight.isButtonEnable = status.isEnabled && connected
        }
        speakerStatusProvider?.invoke()?.let { status ->
            binding.fsSpeaker.setStatus(status.code)
            binding.fsSpeaker.time = status.timestamp
            binding.fsSpeaker.isButtonEnable = status.isEnabled && connected
        }
    }

    // A proximity status text; animated statuses cycle through trailing-dot frames
    private class FindBleStatus(
        val statusText: String,
        val animated: Boolean,
    ) {
        /**
         * Grows by one on every animated nextText call; resetFrame sets it back to 0.
         */
        private var frameIndex = 0
        /**
         * Built on first use. The animated form holds three frames ending in ".", ".." and "...";
         * the other form is never read, because nextText returns statusText directly.
         */
        val loadingText: Array<out CharSequence> by lazy {
            if (animated) {
                arrayOf(
                    TextStyleBuilder()
                        .appendText(statusText)
                        .appendText(".")
                        .appendText("..")
                        .addColor(0).toSpannable(),
                    TextStyleBuilder()
                        .appendText(statusText)
                        .appendText("..")
                        .appendText(".")
                        .addColor(0).toSpannable(),
                    TextStyleBuilder()
                        .appendText(statusText)
                        .appendText("...").toSpannable(),
                )
            } else {
                arrayOf(statusText)
            }
        }

        fun nextText(): CharSequence {
            if (!animated) return statusText
            // The modulo keeps the index within the frames: a frameIndex of 4 selects frame 1, the
            // two-dot frame.
            val i = frameIndex % loadingText.size
            frameIndex++
            return loadingText[i]
        }

        fun resetFrame() {
            frameIndex = 0
        }
    }
}
