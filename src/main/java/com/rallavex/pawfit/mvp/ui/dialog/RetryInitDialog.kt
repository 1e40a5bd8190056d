/*
 * Shows a prompt asking the user to retry binding for one pet, which is looked up by id from the
 * current user. create stores the pet id, getCustomView inflates the binding, and createDialog
 * fills the message with the pet's name and wires both buttons, each of which dismisses the
 * dialog. Only the positive button invokes the registered lambda. Back-key dismissal follows a
 * flag that defaults to false.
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
import com.rallavex.pawfit.databinding.DialogRetryInitBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class RetryInitDialog : BaseSimpleDialogFragment() {

    private lateinit var binding: DialogRetryInitBinding
    private var confirmListener: (() -> Unit)? = null
    private var locked = false
    /**
     * The !! fails only when arguments are absent; a missing id key reads as 0.
     */
    private val pidLazy by lazy { arguments?.getLong(ARG_PID)!! }
    /**
     * Resolved on first use in createDialog and reused afterwards, so the id argument must already
     * be set by then.
     */
    private val petLazy by lazy { AppUser.getCurrentUser().getPetsById(pidLazy) }
    override fun getLayoutResId(): Int = R.layout.dialog_retry_init

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        binding.btnNegative.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnPositive.setOnMultiClickListener {
            confirmListener?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvContent.text = String.format(
            getString2(R.string.content_retry_binding_main),
            petLazy.name
        )
        notifyDarkModeChanged(true)
        // Turning off cancel and outside-touch leaves the two buttons as the exits, apart from
        // whatever isBackDismissible allows.
        return MaterialDialog.Builder(context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    override fun getCustomView(): View {
        binding = DialogRetryInitBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.btnNegative.setTextColor(darkUtils.getButtonTextColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }


    /**
     * Returns whatever setBackDismissible last stored, which is false until that setter is called.
     */
    override fun isBackDismissible(): Boolean {
        return locked
    }

    override fun setBackDismissible(backDismissible: Boolean) {
        this.locked = backDismissible
    }

    fun setConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    companion object {

        /**
         * Tag that showDialog passes when adding the dialog to the fragment manager.
         */
        private const val TAG = "RetryInitDialog"

        private const val ARG_PID = "Pid"

        @JvmStatic
        fun create(pid: Long): RetryInitDialog {
            val dialog = RetryInitDialog()
            val bundle = Bundle()
            bundle.putLong(ARG_PID, pid)
            dialog.arguments = bundle
            return dialog
        }
    }
}
