/*
 * Shows a device firmware update screen with a switch that turns automatic firmware updates on or
 * off. Toggling the switch stores the switch's result callback, shows a loading dialog and asks
 * the view model to save the new setting. The two LiveData observers wait for the tagged success
 * or error result. They hide the dialog, answer the stored callback with true or false, and then
 * clear it. The update and result fragments are built from the pid values this activity supplies.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ActivityP3DeviceUpdateBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.DeviceVersionContract
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.ui.fragment.P3UpdateDeviceFragment
import com.rallavex.pawfit.mvp.ui.fragment.UpdateDeviceSuccessFragment
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView
import com.rallavex.pawfit.mvp.viewmodel.AutomaticUpgradeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class P3DeviceUpdateActivity : BaseDeviceUpdateActivity(), DeviceVersionContract.IView {
    override fun getContentLayoutId(): Int = R.layout.activity_p3_device_update

    private lateinit var binding: ActivityP3DeviceUpdateBinding
    /**
     * Holds the switch's result callback between the request and the view model's answer, and is
     * null when no request is pending. Only one is kept, so a second toggle before an answer
     * replaces the first.
     */
    private var pendingCallback: ((Boolean) -> Unit)? = null

    private fun initAutoUpdateSwitch() {
        // The switch starts from the tracker's stored auto-update flag.
        binding.spivAutomaticUpdates.isChecked = tracker.isAutoUpdate
        binding.spivAutomaticUpdates.setOnCheckChangeListener { checked, callback ->
            // 记录本次的 callback，在设置结果返回后回调
            pendingCallback = callback
            loadingDialogView.showLoadingDialog()
            // The switch gets its outcome later, through pendingCallback, when an observer below
            // sees a matching tag.
            viewModel.setFirmwareAutoUpdate(pet, tracker, checked)
        }
    }

    private val viewModel: AutomaticUpgradeViewModel by viewModel()

    private fun observeViewModel() {
        // Both LiveData streams carry tagged results and are tied to this activity's lifecycle, so
        // each handler filters by tag.
        viewModel.getSuccessLiveData().observe(this) {
            onAutoUpdateSuccess(it)
        }
        viewModel.getErrorLiveData().observe(this) {
            onAutoUpdateError(it)
        }
    }

    private fun onAutoUpdateSuccess(successEntity: TagSuccess) {
        val tag = successEntity.tagName
        // Results with any other tag are ignored, which leaves the dialog and the pending callback
        // untouched.
        if (tag == "SetFirmwareAutoUpdateSuccess") {
            loadingDialogView.hideLoadingDialog()
            pendingCallback?.invoke(true)
            // Cleared after use so that a repeated event cannot answer the same toggle twice.
            pendingCallback = null
        }
    }

    private fun onAutoUpdateError(throwableEntity: TagThrowable) {
        val tag = throwableEntity.tagName
        val throwable = throwableEntity.throwableCause
        if (tag == "SetFirmwareAutoUpdateError") {
            loadingDialogView.hideLoadingDialog()
            showErrorText(throwable.getErrorMessage())
            // Passing false tells the switch the change was not saved.
            pendingCallback?.invoke(false)
            pendingCallback = null
        }
    }

    override fun getContentView(): View {
        binding = ActivityP3DeviceUpdateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createResultFragment(): Fragment {
        return UpdateDeviceSuccessFragment.newInstance(pid)
    }

    private fun applyItemColors(view: SwitchProfileItemView) {
        view.setItemBackground(darkUtils.getRippleBackground())
        view.setItemTextColor(darkUtils.getPrimaryTextColor())
        view.setDecLineColor(darkUtils.getDecLineColor())
    }

    override fun onRefreshUi(refresh: Boolean) {
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        // 控件的背景色
        applyItemColors(binding.spivAutomaticUpdates)
        //文本提示
        binding.tvTipAutomaticUpdates.setTextColor(darkUtils.getTextAlpha80Color())
    }

    override fun createUpdateFragment(): Fragment {
        return P3UpdateDeviceFragment.newInstance(pidArray)
    }

    override fun initContent(bundle: Bundle?) {
        // Order matters: the switch listener and observers are set up before refreshAll(true)
        // applies the theme colours.
        super.initContent(bundle)
        initAutoUpdateSwitch()
        observeViewModel()
        refreshAll(true)
    }

    override fun onNormalDestroy() {
        // Drops the callback so a result that arrives late cannot reach the destroyed switch.
        pendingCallback = null
        super.onNormalDestroy()
    }

}
