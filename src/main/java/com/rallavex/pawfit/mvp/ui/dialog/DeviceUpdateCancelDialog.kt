/*
 * Shows a single-button notice that a device update was canceled, and the dialog can only be
 * closed by that button. getCustomView fills the lateinit binding used by createDialog and
 * onDarkModeChanged, so it must run before both. Callers build the dialog with newInstance and
 * show it under the fixed TAG through showDialog.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogDeviceUpdateCancelBinding
import com.rallavex.pawfit.ext.darkUtils

@StabilityInferred(parameters = 0)
class DeviceUpdateCancelDialog : BaseSimpleDialogFragment(){

    override fun getLayoutResId(): Int = R.layout.dialog_device_update_cancel

    override fun getCustomView(): View {
            binding = DialogDeviceUpdateCancelBinding.inflate(layoutInflater)
            return binding.root
        }

    private lateinit var binding: DialogDeviceUpdateCancelBinding

    override fun createDialog(view: View, bundle: Bundle?): Dialog {
        // The button only dismisses, and no callback is offered to the caller.
        binding.btnPositive.setOnMultiClickListener { dismissAllowingStateLoss() }
        notifyDarkModeChanged(true)
        // context!! throws NullPointerException if the fragment has no context. Passing false to
        // customView leaves the view unwrapped by a scroll view.
        return MaterialDialog.Builder(this.context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view,false)
            .build()
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Both colors come from darkUtils, whatever value isDarkMode has.
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    fun showDialog(fm: FragmentManager) {
        show(fm, TAG)
    }

    override fun isBackDismissible(): Boolean = false

    companion object {
        const val TAG = "DeviceUpdateCancelDialog"

        @JvmStatic
        fun newInstance() = DeviceUpdateCancelDialog()

    }
}
