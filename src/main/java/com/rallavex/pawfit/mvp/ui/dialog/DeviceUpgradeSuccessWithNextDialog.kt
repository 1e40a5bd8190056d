/*
 * Shows a modal dialog after a successful upgrade that offers a next step for the pids passed in a
 * LongArray. newInstance stores the array in the fragment arguments, pidArrays reads it lazily,
 * and createDialog picks the message text from the array's size. The positive button hands the
 * array to the positive listener and the negative button runs the negative listener, and each then
 * dismisses. The binding is set only in getCustomView, which must run before createDialog.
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
import com.rallavex.pawfit.databinding.DialogDeviceUpgradeSuccessWithNextBinding
import com.rallavex.pawfit.ext.darkUtils

class DeviceUpgradeSuccessWithNextDialog : BaseSimpleDialogFragment() {

    /**
     * Read on first access. The !! throws if the arguments or the PidArray entry are missing, and
     * newInstance always stores that entry.
     */
    private val pidArrays: LongArray by lazy {
        arguments?.getLongArray(PID_ARRAY_KEY)!!
    }

    private val layoutRes: Int = R.layout.dialog_device_upgrade_success_with_next

    private var cancelableFlag = false

    private lateinit var binding: DialogDeviceUpgradeSuccessWithNextBinding

    /**
     * Null until setNegativeListener is called; while null, the negative button only dismisses.
     */
    private var negativeListener: (() -> Unit)? = null

    /**
     * Null until setPositiveListener is called; while null, the positive button only dismisses.
     */
    private var positiveListener: ((LongArray) -> Unit)? = null

    override fun createDialog(view: View, bundle: Bundle?): Dialog {

        // One pid selects the single-device text and three select the multi text. An empty array
        // matches neither branch and keeps whatever text the layout defines.
        if (pidArrays.size == 1) {
            binding.tvContent.setText(R.string.result_device_upgrade_success_with_next_single)
        }else if (pidArrays.size > 1) {
            binding.tvContent.setText(R.string.result_device_upgrade_success_with_next_multi)
        }

        binding.btnPositive.setOnMultiClickListener {
            // The listener receives the full pid array read from the arguments.
            positiveListener?.invoke(pidArrays)
            dismissAllowingStateLoss()
        }

        binding.btnNegative.setOnMultiClickListener {
            negativeListener?.invoke()
            dismissAllowingStateLoss()
        }

        notifyDarkModeChanged(true)

        // Back presses and outside touches cannot cancel the built dialog, and the layout is
        // embedded without a scroll wrapper.
        return MaterialDialog.Builder(context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    /**
     * Recolors the root, both text views and the negative button, while the positive button keeps
     * its layout colors.
     */
    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.btnNegative.setTextColor(darkUtils.getTextAlpha60Color())
    }

    fun setNegativeListener(negativeListener: () -> Unit) {
        this.negativeListener = negativeListener
    }

    fun setPositiveListener(positiveListener: (LongArray) -> Unit) {
        this.positiveListener = positiveListener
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
        binding = DialogDeviceUpgradeSuccessWithNextBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        private const val TAG = "DeviceUpgradeSuccessWithNextDialog"
        /**
         * Public key under which newInstance stores the array and from which pidArrays reads it.
         */
        const val PID_ARRAY_KEY = "PidArray"
        @JvmStatic
        fun newInstance(pidArray: LongArray) = DeviceUpgradeSuccessWithNextDialog().apply {
            // Keeping the array in the arguments bundle lets it survive fragment recreation, which
            // a constructor parameter would not.
            arguments = Bundle().apply {
                putLongArray(PID_ARRAY_KEY, pidArray)
            }
        }
    }
}
