/*
 * Shows a modal dialog that reports a failed device upgrade. Its positive button opens the help
 * page in RemoteHtmlActivity, and its negative button runs an optional callback. After its action,
 * each button closes the dialog with dismissAllowingStateLoss. The view binding is assigned only
 * in getCustomView and is then read by createDialog and onDarkModeChanged, so getCustomView must
 * run before either of them touches the lateinit field.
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
import com.rallavex.pawfit.databinding.DialogDeviceUpgradeFailBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.ui.activity.RemoteHtmlActivity

class DeviceUpgradeFailDialog : BaseSimpleDialogFragment() {

    /**
     * Returned by getLayoutResId; the generated binding class inflates this same layout in
     * getCustomView.
     */
    private val layoutRes: Int = R.layout.dialog_device_upgrade_fail

    /**
     * Starts false and changes only through setBackDismissible. It is reported through
     * isBackDismissible and is separate from the builder's cancelable(false).
     */
    private var cancelableFlag = false

    private lateinit var binding: DialogDeviceUpgradeFailBinding

    protected var negativeListener: (() -> Unit)? = null

    override fun createDialog(view: View, bundle: Bundle?): Dialog {

        // Builds the intent from the help title, the current language's help URL and the
        // "UpdateType" argument, then dismisses even when the let block is skipped.
        binding.btnPositive.setOnMultiClickListener {
            (view.context)?.let {
                it.startActivity(
                    RemoteHtmlActivity.buildIntent(
                        it,
                        getString2(R.string.title_help),
                        language.helpUrl,
                        "UpdateType"
                    )
                )
            }
            dismissAllowingStateLoss()
        }

        // If setNegativeCallback was never called, the listener is null and this button only
        // dismisses.
        binding.btnNegative.setOnMultiClickListener {
            negativeListener?.invoke()
            dismissAllowingStateLoss()
        }

        notifyDarkModeChanged(true)

        // Back presses and outside touches cannot cancel the built dialog. customView(view, false)
        // embeds the inflated layout without wrapping it in a scroll view.
        return MaterialDialog.Builder(context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    /**
     * Recolors the root, both text views and the negative button from darkUtils, while the
     * positive button keeps the colors from its layout.
     */
    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.btnNegative.setTextColor(darkUtils.getTextAlpha60Color())
    }

    fun setNegativeCallback(negativeListener: () -> Unit) {
        this.negativeListener = negativeListener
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
        binding = DialogDeviceUpgradeFailBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        private const val TAG = "DeviceUpgradeFailDialog"
        @JvmStatic
        fun newInstance() = DeviceUpgradeFailDialog()
    }
}
