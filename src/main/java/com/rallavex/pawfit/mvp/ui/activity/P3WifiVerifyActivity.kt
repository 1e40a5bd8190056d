/*
 * Lets the user re-enter the password of a saved tracker Wi-Fi, optionally pick a new location for
 * it, or delete it, and hands the outcome back to the caller. The intent extras written by
 * newIntent are read lazily through private getters. initContent wires the views and subscribes to
 * the view model, and a click on the bind button either returns a new location at once or runs a
 * BLE check and asks the view model to verify the password. A true verifyResult stores the
 * password, runs the other-pet Wi-Fi check and finishes with extras written by putResult. The
 * address text comes from one cancellable job, which is restarted whenever the location changes.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.App
import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.AddressResult
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseActivity
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityP3WifiVerifyBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.formatAddress
import com.rallavex.pawfit.ext.formatLatLng
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.CheckOtherPetWiFisHolder
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout
import com.rallavex.pawfit.mvp.viewmodel.P3WifiVerifyViewModel
import java.util.concurrent.CancellationException
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Its hasEdits override counts two things as unsaved changes: a trimmed password that differs from
 * the stored one, and any location picked on this screen.
 */
class P3WifiVerifyActivity : BaseSimpleActivity(), HasEditListener {


    private val layoutId = R.layout.activity_p3_wifi_verify

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun getContentView(): FixConstraintLayout {
        return binding.root
    }

    private val binding by lazy { ActivityP3WifiVerifyBinding.inflate(layoutInflater) }

    /**
     * A missing device id or model extra becomes an empty string, not null.
     */
    private val deviceIdLazy = lazy { intent.getStringExtra(EXTRA_DEVICE_ID).orEmpty() }

    private val modelLazy = lazy { intent.getStringExtra(EXTRA_MODEL).orEmpty() }

    /**
     * A missing tracker id defaults to 0L, which initContent treats as invalid and finishes on.
     */
    private val trackerIdLazy = lazy { intent.getLongExtra(EXTRA_TRACKER_ID, 0L) }

    private val petSignLazy = lazy { intent.getStringExtra(EXTRA_PET_SIGN) }

    /**
     * The non-null assertion means that starting without EXTRA_WIFI throws on first access, which
     * is initTitle during initContent.
     */
    private val wifiLazy = lazy { intent.getParcelableExtra<P3WifiData>(EXTRA_WIFI)!! }

    private val viewModelLazy = lazy { viewModel<P3WifiVerifyViewModel>().value }

    private val loadingDialogLazy = lazy { LoadingDialogHolder(this) }


    /**
     * When true, the toolbar action becomes Delete; otherwise it is hidden.
     */
    private val selectedLazy = lazy { intent.getBooleanExtra(EXTRA_SELECTED, false) }

    private val checkBleHolderLazy = lazy {
        CheckBleHolder(1, supportFragmentManager)
    }

    private val exitDialogHolderLazy = lazy {
        OnEditExitDialogHolder(this)
    }


    /**
     * Holds the one running address lookup; startHandleAddress cancels the previous job before
     * assigning, so only the newest lookup writes tvWifiAddress.
     */
    private var addressJob :Job? = null

    override fun initContent(savedInstanceState: Bundle?) {
        // Bail out before any view setup, so no view-model observers or address job are created.
        if (trackerId == 0L) {
            finish()
            return
        }
        // Must run before initView, because the bind click can call checkBleHolder.check().
        checkBleHolder.setActivity(this)
        initView()
        initViewModel()
        refreshAll(true)
    }

    /**
     * Returning true consumes the back key; leaving is left to the exit dialog.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvTitlePassword.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTipUpdateWifiPwd.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvTitleWifiLocation.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWifiAddress.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etWifiPassword.setBackgroundColor(darkUtils.getCardColor())
        binding.clWifiLocation.setBackgroundColor(darkUtils.getCardColor())
        binding.etWifiPassword.setDarkMode(refresh)
        binding.ivRightArrow.setTintColor(darkUtils.getArrowTint())
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded for every request code, so the BLE holder can handle results of requests it
        // started itself.
        checkBleHolder.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHOOSE_LOCATION && resultCode == Activity.RESULT_OK) {
            // Only the location half of the pair is used here.
            val (_, location) = WifiChooseLocationActivity.parseResult(data) ?: return
            if (location != null) {
                // Written into wifi so the address lookup and toWifiInfo see it, and into
                // selectedLocation so it counts as an edit and is returned.
                wifi.latLng = location
                selectedLocation = location
                startHandleAddress()
            }

        }
    }

    override fun onStart() {
        super.onStart()
        checkBleHolder.invokeDismissCallback()
    }

    override fun onNormalDestroy() {
        // Cancel the lookup first so no late result writes into a destroyed screen's views.
        cancelHandleAddress()
        loadingDialog.destroy()
        checkBleHolder.reset()
        super.onNormalDestroy()
    }

    private fun cancelHandleAddress() {
        AppLog.debugTagged(BaseActivity.currentActivityName, "cancelHandleAddress")
        addressJob?.cancel()
        addressJob = null
    }

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { showExitDialog() }
        // Selected Wi-Fi: the action posts the SSID on the event bus, returns DELETE_RESULT_CODE
        // (0x100, i.e. 256) and closes.
        if (isSelected) {
            binding.includeSave.tvSave.text = getString2(R.string.Delete)
            binding.includeSave.tvSave.setOnMultiClickListener {
                app.getWifiDeleteEvent().post(wifi.ssid)
                setActivityResult(DELETE_RESULT_CODE)
                finish()
            }
        } else {
            binding.includeSave.tvSave.visibility = View.GONE
        }
        binding.tvTitle.text = wifi.ssid
    }

    private fun initView() {
        initTitle()
        binding.etWifiPassword.editText.apply {

            typeface = Typeface.DEFAULT
            transformationMethod = PasswordTransformationMethod()
        }
        // The limit of 63 and the minimum of 8 below match the WPA passphrase length range.
        binding.etWifiPassword.setMaxContentLength(63)
        binding.etWifiPassword.editText.addTextChangedCallback { text, _, _, _ ->
            binding.btnBind.isEnabled = text != null && text.length >= 8
        }
        // The text callback fires only on change, so the initial enabled state is computed from
        // the field's current content here.
        binding.btnBind.isEnabled = binding.etWifiPassword.content.length >= 8
        binding.btnBind.setOnMultiClickListener {
            // Trimmed, so "secret12 " compares equal to a stored "secret12".
            val pwd = binding.etWifiPassword.content.trim()

            // Unchanged password: only hand back a newly chosen location
            if (pwd == wifi.pwd) {
                // With no new location, finish without setResult, so the caller gets the default
                // RESULT_CANCELED.
                if (selectedLocation != null) {
                    val intent = Intent()
                    putResult(intent = intent, pwd = null, latlng = selectedLocation)
                    setResult(Activity.RESULT_OK, intent)
                }
                finish()
            } else {
                lifecycleScope.launch {
                    // The BLE check runs before the loading dialog appears; updatePwdOnValid =
                    // true is passed to verifyWifi along with the password.
                    checkBleHolder.check()
                    loadingDialog.showLoadingDialog()
                    viewModel.verifyWifi(
                        deviceId,
                        model,
                        trackerId,
                        wifi,
                        pwd,
                        updatePwdOnValid = true,
                        wifiKey = petSign
                    )
                }
            }
        }
        // Prefilled with the stored password, so pressing bind without typing takes the no-verify
        // branch above.
        binding.etWifiPassword.setContent(wifi.pwd)
        binding.etWifiPassword.editText.moveCursorToEnd()
        // The keyboard's Done action reuses the bind button's click path, including its
        // enabled-state guard.
        binding.etWifiPassword.editText.setOnDoneAction {
            binding.btnBind.callOnClick()
        }
        lifecycleScope.launch {
            binding.etWifiPassword.editText.showKeyboard()
            binding.etWifiPassword.editText.showKeyboard()
        }
        binding.clWifiLocation.setOnMultiClickListener {
            // EXTRA_PID is passed through, falling back to -1L when it is absent.
            startActivityForResult(
                WifiChooseLocationActivity.newIntent(
                    this,
                    wifi.toWifiInfo(),
                    getString2(R.string.Tracker_wifi),
                    intent.getLongExtra(EXTRA_PID, -1L),
                    false
                ),
                REQUEST_CHOOSE_LOCATION
            )
        }
        // Shows the address of the location the Wi-Fi already has, if any.
        startHandleAddress()
    }

    private fun initViewModel() {
        viewModel.verifyResult.observe(this) {
            loadingDialog.hideLoadingDialog()
            // True means the password was accepted; false shows an incorrect-password error and
            // keeps the screen open.
            if (it) {
                lifecycleScope.launch {
                    // The field is read again and trimmed the same way as in the click handler.
                    val pwd = binding.etWifiPassword.content.trim()
                    this@P3WifiVerifyActivity.wifi.pwd = pwd
                    // Called in the coroutine before the result is set and the screen finishes.
                    CheckOtherPetWiFisHolder.checkOtherPetWifi(
                        currentUser,
                        trackerId,
                        wifi,
                        this@P3WifiVerifyActivity.supportFragmentManager,
                        loadingDialog
                    )
                    val intent = Intent()
                    // Returns the new password plus any location picked on this screen; putResult
                    // skips null values.
                    putResult(intent = intent, pwd = pwd, latlng = selectedLocation)
                    setActivityResult(Activity.RESULT_OK, intent)
                    this@P3WifiVerifyActivity.hideKeyboard()
                    finish()
                }
            } else {
                this.showErrorRes(R.string.incorrect_password)
            }
        }
        viewModel.errorResult.observe(this) {
            // The error is shown and the loading dialog hidden, leaving the screen open for
            // another try.
            this.showErrorText(it.getErrorMessage())
            loadingDialog.hideLoadingDialog()
        }
    }

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(this)
    }

    private val checkBleHolder get() = checkBleHolderLazy.value

    override fun hasEdits(): Boolean {
        return wifi.pwd != binding.etWifiPassword.content.trim()
                || selectedLocation != null

    }

    private val loadingDialog get() = loadingDialogLazy.value

    private val deviceId get() = deviceIdLazy.value

    private val model get() = modelLazy.value

    private val exitDialogHolder get() = exitDialogHolderLazy.value

    private val viewModel: P3WifiVerifyViewModel get() = viewModelLazy.value

    private val isSelected get() = selectedLazy.value

    private val petSign get() = petSignLazy.value

    private val trackerId get() = trackerIdLazy.value

    private val wifi get() = wifiLazy.value

    /**
     * Stays null until a location comes back from WifiChooseLocationActivity with RESULT_OK.
     */
    private var selectedLocation: ILatLng? = null

    private fun startHandleAddress() {
        cancelHandleAddress()
        // Cleared at once so an address for the previous location is never shown while the new one
        // loads.
        binding.tvWifiAddress.text = ""
        AppLog.debugTagged(BaseActivity.currentActivityName, "startHandleAddress")
        addressJob = lifecycleScope.launch {
            val location = wifi.latLng
            // No location, or isFar() false, leaves the address text empty.
            if (location == null || !location.isFar()) {
                binding.tvWifiAddress.text = ""
                return@launch
            }
            val address: AddressResult? = try {
                // A 10-second limit. A timeout throws TimeoutCancellationException, a
                // CancellationException subclass, so it takes the cancel branch below and leaves
                // the text empty.
                withTimeout(10000L) {
                    this@P3WifiVerifyActivity.iMapHolder
                        .getAddress(this@P3WifiVerifyActivity, location, language.tag)
                }
            } catch (e: Throwable) {
                AppLog.getStackTrace(e)
                // Cancellation returns without writing, so a cancelled job cannot overwrite text
                // from its replacement.
                if (e is CancellationException) {
                    AppLog.debugTagged(BaseActivity.currentActivityName, "cancelJob")
                    return@launch
                }
                // Other failures yield null, which falls through to showing formatted coordinates.
                null
            }
            AppLog.debugTagged(BaseActivity.currentActivityName, "address = $address")
            // Fall back to the coordinates when no address could be resolved
            val result = address?.formatAddress() ?: location.formatLatLng()
            binding.tvWifiAddress.text = result

        }
    }

    companion object {
        private const val EXTRA_DEVICE_ID = "DeviceId"
        private const val EXTRA_TRACKER_ID = "TrackerId"
        private const val EXTRA_WIFI = "WIFI"
        private const val EXTRA_PASSWORD = "Password"
        private const val EXTRA_SELECTED = "Selected"
        private const val EXTRA_PID = "Pid"
        private const val EXTRA_WIFI_LOCATION = "WiFiLocation"
        private const val EXTRA_MODEL = "Model"
        private const val EXTRA_PET_SIGN = "PetSign"
        /**
         * Public so the caller can tell a deletion apart from Activity.RESULT_OK.
         */
        const val DELETE_RESULT_CODE = 0x100
        private const val REQUEST_CHOOSE_LOCATION = 0x129


        @JvmStatic
        fun newIntent(
            context: Context,
            deviceId: String,
            model: String?,
            trackerId: Long,
            wifi: P3WifiData,
            selected: Boolean,
            pid: Long,
            petSign: String?
        ): Intent {
            val intent = Intent(context, P3WifiVerifyActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_ID, deviceId)
            // A null model is stored as an empty string.
            intent.putExtra(EXTRA_MODEL, model.orEmpty())
            intent.putExtra(EXTRA_TRACKER_ID, trackerId)
            intent.putExtra(EXTRA_WIFI, wifi)
            intent.putExtra(EXTRA_SELECTED, selected)
            intent.putExtra(EXTRA_PID, pid)
            intent.putExtra(EXTRA_PET_SIGN, petSign)
            return intent
        }

        @JvmStatic
        fun parseResult(intent: Intent?): Pair<String?, ILatLng?> {
            // Each half of the pair is null when the intent is null or the extra was not written
            // by putResult.
            return intent?.getStringExtra(EXTRA_PASSWORD) to
                    intent?.getParcelableExtra<ILatLng>(EXTRA_WIFI_LOCATION)
        }

        /**
         * Only non-null values are written, so a caller can tell "unchanged" (absent) from a new
         * value.
         */
        fun putResult(intent: Intent, pwd: String?, latlng: ILatLng?) {
            if (pwd != null) {
                intent.putExtra(EXTRA_PASSWORD, pwd)
            }
            if (latlng != null) {
                intent.putExtra(EXTRA_WIFI_LOCATION, latlng)
            }
        }
    }
}

/**
 * The app's event bus, on which the verify screen announces the SSID of a Wi-Fi it deletes.
 */
internal fun App.getWifiDeleteEvent(): EventBus = EventBus.getDefault()
