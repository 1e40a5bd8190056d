/*
 * Shows a modal dialog that confirms a successful device upgrade, and its single button only
 * dismisses it. The binding is assigned in getCustomView and read by createDialog and
 * onDarkModeChanged, so it must be inflated before either runs. createDialog requests the
 * darkUtils colors once through notifyDarkModeChanged(true).
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogDeviceUpgradeSuccessBinding
import com.rallavex.pawfit.ext.darkUtils

class DeviceUpgradeSuccessDialog : BaseSimpleDialogFragment() {

    private val layoutRes: Int = R.layout.dialog_device_upgrade_success

    /**
     * Starts false and changes only through setBackDismissible; isBackDismissible reports it,
     * independent of the builder's cancelable(false).
     */
    private var cancelableFlag = false

    private lateinit var binding: DialogDeviceUpgradeSuccessBinding


    override fun createDialog(view: View, bundle: Bundle?): Dialog {

        // No callback is stored, so the caller learns of this click only through the dismissal.
        binding.btnPositive.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }

        notifyDarkModeChanged(true)

        // Cancelling by back press or outside touch is turned off, and the layout is embedded
        // without a scroll wrapper.
        return MaterialDialog.Builder(context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    /**
     * Only the root and the two text views are recolored, since this layout has no negative
     * button.
     */
    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    fun showIn(fg: FragmentManager) {
        this.show(fg, TAG)
    }

    override fun isBackDismissible(): Boolean {
        return cancelableFlag
    }

    override fun setBackDismissible(dismissible: Boolean) {
        this.cancelableFlag = dismissible
    }

    override fun getLayoutResId(): Int {
        return layoutRes
    }

    override fun getCustomView(): View {
        binding = DialogDeviceUpgradeSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        private const val TAG = "DeviceUpgradeSuccessDialog"
        @JvmStatic
        fun newInstance() = DeviceUpgradeSuccessDialog()
    }
}
