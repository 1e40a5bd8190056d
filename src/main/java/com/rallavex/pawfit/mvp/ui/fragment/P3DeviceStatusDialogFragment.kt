/*
 * Shows a dialog that queries a tracker's power and signal through P3DeviceStatusViewModel and
 * displays the result. createDialog subscribes to the view model's status and connection-error
 * LiveData, then calls startCheck. startCheck clears the queued messages, puts both rows back into
 * a loading state and asks the view model to query by device id and model. Each status pair is
 * cached in lastResult and passed to bindStatus, which fills the power and signal rows and then
 * picks a button layout from canConnectWifi and whether both values arrived. Warning texts wait in
 * pendingMessages and are shown one per click before onResult fires.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.common.util.SignalCalcUtils
import com.rallavex.pawfit.common.util.SignalDrawable
import com.rallavex.pawfit.databinding.FragmentP3DeviceStatusBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.pxToDp
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.jsonbean.BLEPowerResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLESignalResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.viewmodel.P3DeviceStatusViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.LinkedList

class P3DeviceStatusDialogFragment : BaseSimpleDialogFragment() {

    private val binding by lazy {
        FragmentP3DeviceStatusBinding.inflate(layoutInflater)
    }

    /**
     * Empty when the arguments are missing; newInstance always stores a value for this key.
     */
    private val deviceId by lazy {
        arguments?.getString(ARG_DEVICE_ID) ?: ""
    }

    private val canConnectWifi by lazy {
        arguments?.getBoolean(ARG_CAN_CONNECT_WIFI) ?: false
    }

    private val model by lazy {
        arguments?.getString(ARG_MODEL) ?: ""
    }

    private val viewModel by viewModel<P3DeviceStatusViewModel>()

    /**
     * Queue of tip texts shown one at a time in tvContentTrackerStatus; bindPower adds to it and
     * showDoneButton empties it. It is cleared at the start of each check, so messages from an
     * earlier attempt are dropped.
     */
    private val pendingMessages = LinkedList<String>()

    /**
     * Receives the outcome when the user continues: the negation of statusNone from the done
     * button, or false from the next-step button of the refresh layout.
     */
    var onResult: ((Boolean) -> Unit)? = null

    var onNegative: (() -> Unit)? = null

    /**
     * Kept so onDarkModeChanged can redraw the last result without querying the tracker again;
     * null until the first result arrives.
     */
    private var lastResult: Pair<BLEPowerResponseValue?, BLESignalResponseValue?>? = null

    private fun onStatusLoaded(pair: Pair<BLEPowerResponseValue?, BLESignalResponseValue?>) {
        lastResult = pair
        bindStatus(pair.first, pair.second)
    }

    /**
     * Errors only produce an error text on the host activity; the rows keep their loading state
     * and no buttons are shown.
     */
    private fun onStatusError(it: BLEConnectException) {
        getHostActivity().showErrorText(it.toMessage())
    }

    private fun startCheck() {
        pendingMessages.clear()
        resetViews()
        viewModel.queryStatus(deviceId, model)
    }

    /**
     * Takes the head of the queue, so the message added last by push is shown first; with an empty
     * queue the status text is cleared and hidden.
     */
    private fun showNextPendingMessage() {
        if (pendingMessages.isNotEmpty()) {
            binding.tvContentTrackerStatus.text = pendingMessages.pollFirst()?:""
            binding.tvContentTrackerStatus.visibility = View.VISIBLE
        } else {
            binding.tvContentTrackerStatus.text = ""
            binding.tvContentTrackerStatus.visibility = View.GONE
        }
    }

    /**
     * The first queued message appears at once; each later click shows the next one, and the click
     * after the queue is empty reports the result and closes the dialog. With one queued message,
     * the first click closes the dialog.
     */
    private fun showDoneButton(t: BLESignalResponseValue) {
        binding.btnPositive.visibility = View.GONE
        binding.btnNegative.visibility = View.GONE
        binding.btnSingle.visibility = View.VISIBLE
        binding.btnSingle.text = getString2(R.string.next_step)
        showNextPendingMessage()
        binding.btnSingle.setOnMultiClickListener {
            if (pendingMessages.isEmpty()) {
                onResult?.invoke(!t.statusNone)
                dismissAllowingStateLoss()
            } else {
                showNextPendingMessage()
            }
        }
    }

    /**
     * Null means the power query gave no value, so the loading indicator is replaced by the fail
     * icon with empty text.
     */
    private fun bindPower(value: BLEPowerResponseValue?) {
        if (value == null) {
            binding.loadingPower.visibility = View.GONE
            binding.ivPowerStatus.visibility = View.VISIBLE
            binding.tvContentDevicePower.text = ""
            binding.ivPowerStatus.setImageResource(R.drawable.ic_query_p3_status_fail)
        } else {
            binding.loadingPower.visibility = View.GONE
            binding.ivPowerStatus.visibility = View.VISIBLE
            // The charging check runs before the percentage, so a charging value is never shown as
            // a percent or judged low.
            if (TrackerExtras.isP3Charging(value.power)) {
                binding.tvContentDevicePower.text = getString2(R.string.Charging)
                binding.ivPowerStatus.setImageResource(R.drawable.ic_query_p3_status_success)
            } else {
                binding.tvContentDevicePower.text = "${value.power}%"
                // The bound is inclusive: power 20 gives the warning icon and queues the low power
                // tip, while 21 gives the success icon.
                if (value.power <= 20) {
                    binding.ivPowerStatus.setImageResource(R.drawable.ic_query_p3_status_warning)
                    pendingMessages.push(getString2(R.string.p3_tracker_low_power))
                } else {
                    binding.ivPowerStatus.setImageResource(R.drawable.ic_query_p3_status_success)
                }
            }
        }

    }

    private fun bindSignal(value: BLESignalResponseValue?) {
        if (value == null) {
            binding.loadingSignal.visibility = View.GONE
            binding.ivSignalStatus.visibility = View.VISIBLE
            binding.tvContentDeviceSignal.text = ""
            binding.ivSignalStatus.setImageResource(R.drawable.ic_query_p3_status_fail)
        } else {
            binding.loadingSignal.visibility = View.GONE
            binding.ivSignalStatus.visibility = View.VISIBLE
            val signalProgress = value.signalPercent
            // Only when statusNone is true does the level icon appear, derived from the model and
            // signal percent; otherwise the text reads "n/a" and the level icon is hidden.
            if (value.statusNone) {
                binding.ivSignalLevel.visibility = View.VISIBLE
                val level = SignalCalcUtils.getSignalLevel(model, signalProgress, true)
                val siginal = SignalDrawable.getGsmIcon(level)
                val drawable = getDrawable(siginal)
                binding.tvContentDeviceSignal.text = ""
                binding.ivSignalLevel.setImageDrawable(drawable)
            } else {
                binding.tvContentDeviceSignal.text = getString2(R.string.na)
                binding.ivSignalLevel.visibility = View.GONE
            }

            // Success needs both conditions: a percent of 21 with statusNone true is a success,
            // while 20, or any percent with statusNone false, gives the warning icon.
            if (signalProgress > 20 && value.statusNone) {
                binding.ivSignalStatus.setImageResource(R.drawable.ic_query_p3_status_success)
            } else {
                binding.ivSignalStatus.setImageResource(R.drawable.ic_query_p3_status_warning)
            }
        }
    }

    /**
     * Retry reruns the whole check; cancel calls onNegative and closes the dialog. Both buttons
     * keep these listeners until another layout replaces them.
     */
    private fun showRetryButton(retryText: String? = null) {
        binding.btnPositive.visibility = View.VISIBLE
        binding.btnNegative.visibility = View.VISIBLE
        binding.btnSingle.visibility = View.GONE
        binding.btnPositive.text = retryText ?: getString2(R.string.choice_retry)
        binding.btnNegative.text = getString2(R.string.choice_cancel)
        binding.btnPositive.setOnMultiClickListener {
            startCheck()
        }
        binding.btnNegative.setOnMultiClickListener {
            onNegative?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * The refresh row hides itself and reruns the check. The positive button reports false through
     * onResult, so the caller can go on without a usable signal result.
     */
    private fun showRefreshAndNext() {
        binding.btnPositive.visibility = View.VISIBLE
        binding.btnNegative.visibility = View.VISIBLE
        binding.btnSingle.visibility = View.GONE
        binding.btnPositive.text = getString2(R.string.next_step)
        binding.btnNegative.text = getString2(R.string.choice_cancel)
        binding.llRefresh.visibility = View.VISIBLE
        binding.llRefresh.setOnMultiClickListener {
            binding.llRefresh.visibility = View.GONE
            startCheck()
        }
        binding.btnPositive.setOnMultiClickListener {
            onResult?.invoke(false)
            dismissAllowingStateLoss()
        }
        binding.btnNegative.setOnMultiClickListener {
            onNegative?.invoke()
            dismissAllowingStateLoss()

        }
    }

    /**
     * The power and signal rows are always drawn first, so their icons reflect the data whichever
     * button layout follows.
     */
    private fun bindStatus(
        power: BLEPowerResponseValue?,
        signal: BLESignalResponseValue?
    ) {
        bindPower(power)
        bindSignal(signal)
        // When Wi-Fi connection is possible, the signal's statusNone does not block moving on;
        // only a missing power or signal value leads to retry.
        if (canConnectWifi) {
            if (power != null && signal != null) {
                showDoneButton(signal)
            } else {
                binding.tvContentTrackerStatus.visibility = View.VISIBLE
                binding.tvContentTrackerStatus.text = getString2(R.string.check_tracker_status_fail)
                showRetryButton()
            }
        } else {
            if (power != null && signal != null) {
                // Both values are present here but statusNone is false, so the user sees the LTE
                // tip and may refresh or continue.
                if (!signal.statusNone) {
                    binding.tvContentTrackerStatus.visibility = View.VISIBLE
                    binding.tvContentTrackerStatus.text =
                        getString2(R.string.tip_binding_not_lte)
                    showRefreshAndNext()

                } else {
                    showDoneButton(signal)
                }
            } else {
                binding.tvContentTrackerStatus.visibility = View.VISIBLE
                binding.tvContentTrackerStatus.text =
                    getString2(R.string.check_tracker_status_fail)
                // showRefreshAndNext runs last, so its texts and click handlers remain on the two
                // buttons and the refresh row becomes visible.
                showRetryButton()
                showRefreshAndNext()
            }
        }
    }

    /**
     * Restores the loading state used while a query is running: the loading indicators are
     * visible, the status icons and all buttons are hidden, and the texts are empty.
     */
    private fun resetViews() {
        binding.btnPositive.visibility = View.GONE
        binding.btnNegative.visibility = View.GONE
        binding.btnSingle.visibility = View.GONE
        binding.tvContentTrackerStatus.visibility = View.GONE
        binding.tvContentTrackerStatus.text = ""
        binding.tvContentDeviceSignal.text = ""
        binding.tvContentDevicePower.text = ""
        binding.loadingPower.visibility = View.VISIBLE
        binding.ivPowerStatus.visibility = View.GONE
        binding.loadingSignal.visibility = View.VISIBLE
        binding.ivSignalStatus.visibility = View.GONE
    }

    override fun setBackDismissible(backDismissible: Boolean) {
        this.ready = backDismissible
    }

    /**
     * Backs isBackDismissible; false until setBackDismissible changes it.
     */
    private var ready = false

    override fun isBackDismissible(): Boolean {
        return ready
    }

    override fun getDialogWidth(): Float? {
        // The dialog width is 85% of the screen width, converted from pixels to dp; for example,
        // 1080 px at density 3 gives 360 dp and a width of 306 dp.
        return pxToDp(getHostActivity().screenWidth) * 0.85f
    }

    override fun getLayoutResId(): Int = R.layout.fragment_p3_device_status

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // The observers are registered before startCheck, so the first result of the query started
        // just below is delivered to them.
        viewModel.getStatus().observe(this) {
            onStatusLoaded(it)
        }
        viewModel.getConnectError().observe(this) {
            onStatusError(it)
        }

        binding.tvTrackerDeviceSignal.setText(R.string.tracker_signal_lte)

        // Tr5 models get the P3C picture, and all other models, including an empty model, get the
        // P3 picture.
        if (DeviceModel.isTr5(model)) {
            binding.ivDevice.setImageResource(R.drawable.ic_device_p3c)
        } else {
            binding.ivDevice.setImageResource(R.drawable.ic_device_p3)
        }
        startCheck()
        notifyDarkModeChanged(true)
        // Not cancelable, so the dialog closes only through the button handlers, which call
        // dismissAllowingStateLoss.
        return MaterialDialog.Builder(requireContext()).cancelable(false).customView(view, false).build()
    }


    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTrackerStatus.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleDevicePower.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentDevicePower.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvTrackerDeviceSignal.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentDeviceSignal.setTextColor(darkUtils.getTextAlpha60Color())
        binding.llTrackerPower.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_track_status,R.drawable.bg_tracker_status_dark))
        binding.llTrackerSignal.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_track_status,R.drawable.bg_tracker_status_dark))
        // Switching back to light mode redraws the cached result through bindStatus, which sets
        // the row icons, texts and buttons again.
        if (!dark) {
            lastResult?.let { bindStatus(it.first, it.second) }
        }
    }

    override fun getCustomView(): ConstraintLayout {
        return binding.root
    }

    /**
     * Shows the dialog under the fixed TAG; the caller sets onResult and onNegative beforehand.
     */
    fun show13(fg: FragmentManager) {
        show(fg, TAG)
    }

    /**
     * The callbacks are dropped here so the fragment holds no references to the caller after its
     * view is gone.
     */
    override fun onDestroyView() {
        onNegative = null
        onResult = null
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "P3DeviceStatusDialogFragment"
        private const val ARG_DEVICE_ID = "DeviceId"
        private const val ARG_CAN_CONNECT_WIFI = "CanConnectWifi"
        private const val ARG_MODEL = "Model"

        /**
         * 创建P3状态检查弹窗, 请自行注册 [onResult]
         * @param deviceId 设备ID
         * @param canConnectWifi 是否可连接wifi
         */
        @JvmStatic
        fun newInstance(
            deviceId: String,
            canConnectWifi: Boolean,
            model: String?
        ): P3DeviceStatusDialogFragment {
            return P3DeviceStatusDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DEVICE_ID, deviceId)
                    putBoolean(ARG_CAN_CONNECT_WIFI, canConnectWifi)
                    // A null model is stored as an empty string, which the model property also
                    // reads when the key is absent.
                    putString(ARG_MODEL, model ?: "")
                }
            }
        }
    }

}
