/*
 * A bottom sheet that asks for the password of one chosen Wi-Fi network, prefills it with what the
 * view model returns for that SSID, and passes it to the view model for checking. newInstance
 * packs the device, model, tracker, sign, network and BLE flag into the arguments bundle, and lazy
 * properties read them back on first use. The save button is enabled only for passwords of at
 * least 8 characters. Tapping it shows a loading dialog and calls verifyWifi, and the verifyResult
 * and errorResult observers hide that dialog again. A passing result hands the network and trimmed
 * password to onConfirm and dismisses the sheet.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.DialogBottomP3WifiVerifyBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.viewmodel.P3WifiVerifyViewModel
import kotlinx.coroutines.delay
import org.koin.androidx.viewmodel.ext.android.viewModel

class P3WifiVerifyDialogFragment() : BaseBottomSheetDialogFragment() {

    private lateinit var binding: DialogBottomP3WifiVerifyBinding
    private val dialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }

    private val wifi by lazy {
        // The !! throws if there are no arguments or no parcel under ARG_WIFI_KEY, so the fragment
        // has to be built through newInstance.
        arguments?.getParcelable<P3WifiData>(ARG_WIFI_KEY)!!
    }

    private val identity by lazy {
        arguments?.getString(ARG_DEVICE_ID_KEY) ?: ""
    }

    private val sign by lazy {
        // Unlike the other string arguments this stays nullable, because newInstance may store a
        // null petSign, and it reaches verifyWifi as is.
        arguments?.getString(ARG_PET_SIGN_KEY)
    }

    private val model by lazy {
        arguments?.getString(ARG_MODEL_KEY) ?: ""
    }

    private val trackerId by lazy {
        // Falls back to 0 when no tracker id was stored.
        arguments?.getLong(ARG_TRACKER_ID_KEY, 0L) ?: 0L
    }

    /**
     * Invoked only after a passing verification, with the network and the trimmed password that
     * was verified.
     */
    var onConfirm :((network : P3WifiData , pwd : String)->Unit)?= null
    /**
     * Changed only through setPeekHeightEnabled and reported back by isPeekHeightEnabled.
     */
    private var dragEnabled: Boolean = false
    private val viewModel by viewModel<P3WifiVerifyViewModel>()


    private val bleOnly by lazy {
        arguments?.getBoolean(ARG_BLE_ONLY_KEY) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // binding is assigned here, so this must run before onStart and onDarkModeChanged touch
        // it. The onDarkModeChanged(true) call below passes true only to the base class and the
        // password field; the other colors are picked by darkUtils.
        binding = DialogBottomP3WifiVerifyBinding.inflate(layoutInflater)
        val view = binding.root
        dialog.setContentView(view)
        initView(view)
        onDarkModeChanged(true)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The sheet container fills the parent height. Peek height is set in a posted call because
        // measuredHeight is still 0 until the view has been laid out.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height =
            ViewGroup.LayoutParams.MATCH_PARENT
        val view = binding.root
        view.post { setPeekHeightToContent(view) }
    }


    override fun isPeekHeightEnabled(): Boolean {
        return dragEnabled
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.etInputPwd.setDarkMode(darkMode)
        binding.bg.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_dialog_audio,R.drawable.bg_dialog_dark_top_dp_15))
        binding.tvRememberPwd.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvConnectWifiName.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyImageTint(binding.ivClose,null,darkUtils.getImageTintOrNull())
        // In light mode this uses a fixed light grey, and in dark mode the card color, the same
        // pair as the password field below.
        binding.llRememberPwd.setBackgroundColor(darkUtils.pickResource(Color.parseColor("#F7F7F7"),getColor2(R.color.colorCardDark)))
        binding.etInputPwd.setBackgroundColor(darkUtils.pickResource(Color.parseColor("#F7F7F7"),getColor2(R.color.colorCardDark)))
    }

    override fun setPeekHeightEnabled(enabled: Boolean) {
        this.dragEnabled = enabled
    }

    private fun initView(view: View) {

        binding.tvConnectWifiName.text = wifi.ssid

        // Together with the 63-character limit below, this keeps the save button to the 8 to 63
        // character length of a WPA passphrase.
        binding.etInputPwd.onTextChanged = { s, _, _, _ ->
            updateSaveButton(s != null && s.length >= 8)
        }

        binding.etInputPwd.setMaxContentLength(63)

        // The keyboard's Done key goes through the save click, so the enabled check there also
        // applies.
        binding.etInputPwd.editText.setOnDoneAction {
            binding.tvSave.callOnClick()
        }

        binding.etInputPwd.editText.setText(viewModel.findWifiPassword(wifi.ssid))
        // Sets the button state for the prefilled password, which may already be long enough.
        updateSaveButton(binding.etInputPwd.editText.text.toString().length >= 8)

        binding.ivClose.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }

        binding.touchOutsize.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }

        binding.tvSave.setOnMultiClickListener {
            // The re-check keeps a password shorter than 8 characters from ever starting
            // verification.
            if (binding.tvSave.isEnabled) {
                binding.etInputPwd.editText.hideKeyboard()
                dialogHolder.showLoadingDialog()
                // The password is trimmed before sending, and the switch's checked state is passed
                // along with it.
                viewModel.verifyWifi(identity,model,trackerId, wifi,
                    binding.etInputPwd.editText.text.toString().trim(),binding.sbSwitch.isChecked, sign,bleOnly)
            }
        }

        viewModel.verifyResult.observe(this) { onVerifyResult(it) }

        viewModel.errorResult.observe(this) { onVerifyError(it) }

        // Waits 300 ms after resume for the sheet to settle. The isAdded check skips the keyboard
        // if the fragment was detached in the meantime.
        lifecycleScope.launchWhenResumed {
            delay(300)
            if (isAdded) {
                binding.etInputPwd.editText.showKeyboard()
            }
        }
    }

    private fun onVerifyResult(pass: Boolean) {
        dialogHolder.hideLoadingDialog()
        if (pass) {
            onConfirm?.invoke(wifi, binding.etInputPwd.editText.text.toString().trim())
            dismissAllowingStateLoss()
        } else {
            // A failed check leaves the sheet open with the typed password, so the user can
            // correct it and retry.
            context?.showErrorRes(R.string.incorrect_password)
        }
    }

    private fun onVerifyError(error: Throwable) {
        dialogHolder.hideLoadingDialog()
        context?.showErrorText(error.getErrorMessage())
    }

    // Sets the bottom sheet's peek height to the measured content height.
    private fun setPeekHeightToContent(view: View) {
        val parentB = view.parent is View
        // If the parent is not a View, or its layout params carry no BottomSheetBehavior, the peek
        // height is left as it is.
        if (parentB) {
            val p = view.parent as View
            (p.layoutParams as? CoordinatorLayout.LayoutParams)
                ?.behavior?.let {
                    (it as? BottomSheetBehavior<*>)
                }?.let {
                    it.peekHeight = view.measuredHeight
                }
        }
    }


    /**
     * Background, text color and enabled state always change together here, so the button cannot
     * look enabled while it ignores clicks.
     */
    private fun updateSaveButton(update: Boolean) {
        binding.tvSave.setBackgroundResource(
            if (update) R.drawable.bg_dialog_positive_button else R.drawable.bg_dialog_negative_button
        )
        binding.tvSave.setTextColor(
            getColor2(if (update) R.color.white else R.color.colorButtonTextGrey)
        )
        binding.tvSave.isEnabled = update
    }


    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    companion object {
        private const val TAG = "P3WifiSettingFragment"
        private const val ARG_DEVICE_ID_KEY = "DeviceId"
        private const val ARG_WIFI_KEY = "WIFI"
        private const val ARG_MODEL_KEY = "Model"
        private const val ARG_TRACKER_ID_KEY = "TrackerId"
        private const val ARG_BLE_ONLY_KEY = "BleOnly"
        private const val ARG_PET_SIGN_KEY = "PetSign"

        @JvmStatic
        fun newInstance(
            deviceId: String,
            model: String?,
            trackerId: Long,
            petSign: String?,
            wifi: P3WifiData,
            bleOnly: Boolean = false
        ) : P3WifiVerifyDialogFragment{
            val fg = P3WifiVerifyDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_DEVICE_ID_KEY, deviceId)
            // A null model is stored as an empty string, matching the empty default the model
            // property reads back.
            bundle.putString(ARG_MODEL_KEY, model ?: "")
            bundle.putParcelable(ARG_WIFI_KEY, wifi)
            bundle.putLong(ARG_TRACKER_ID_KEY, trackerId)
            bundle.putBoolean(ARG_BLE_ONLY_KEY, bleOnly)
            bundle.putString(ARG_PET_SIGN_KEY, petSign)

            fg.arguments = bundle
            return fg
        }
    }

}
