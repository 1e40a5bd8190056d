/*
 * Shows an AlertDialog themed with MyDialogTheme that cannot be cancelled and offers three
 * choices: the positive button, a look-up text and a close icon. Each click first records an event
 * with its own key through submitRecord. It then runs its optional callback, if one is set, and
 * finally dismisses the dialog. getCustomView must assign the lateinit binding before createDialog
 * or onDarkModeChanged reads it. isBackDismissible reports false until setBackDismissible changes
 * the backing flag.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.FragmentRegisterSuccessBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.point.submitRecord

class RegisterSuccessDialog:BaseSimpleDialogFragment() {

    companion object {
        const val TAG = "RegisterSuccessDialog"

        @JvmStatic
        fun create():RegisterSuccessDialog{
            return RegisterSuccessDialog()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_register_success

    /**
     * No fixed width is requested here, unlike the 281f used by the other two dialogs.
     */
    override fun getDialogWidth(): Float? = null

    private lateinit var binding: FragmentRegisterSuccessBinding

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        binding.btnPositive.setOnMultiClickListener {
            // A callback that was never set is skipped by the safe call, so the tap still records
            // the event and dismisses.
            submitRecord("clk_main_register_a_pet")
            onPrimaryClick?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvLookAfter.setOnMultiClickListener {
            submitRecord("clk_main_look_up_pet")
            onLookUpClick?.invoke()
            dismissAllowingStateLoss()
        }
        // Close only records its event and dismisses, and no callback runs for it.
        binding.ivClose.setOnMultiClickListener {
            submitRecord("clk_main_not_register_a_pet")
            dismissAllowingStateLoss()
        }

        notifyDarkModeChanged(true)
        // setCancelable(false) stops back presses and outside touches from cancelling the
        // AlertDialog, so closing relies on the explicit dismiss calls in the click handlers.
        return AlertDialog
            .Builder(context!!,R.style.MyDialogTheme)
            .setCancelable(false)
            .setView(view)
            .create()
    }

    override fun getCustomView(): View {
        binding = FragmentRegisterSuccessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    private var onPrimaryClick: (() -> Unit)? = null
    private var onLookUpClick: (() -> Unit)? = null

    fun setOnPrimaryClick(listener: () -> Unit) {
        this.onPrimaryClick = listener
    }

    fun setOnLookUpClick(listener: () -> Unit) {
        this.onLookUpClick = listener
    }
    fun show(fm:FragmentManager){
        super.show(fm,TAG)
    }
    /**
     * Starts as false, so back-press dismissal is reported as off until setBackDismissible(true)
     * is called.
     */
    private var allowDismiss = false
    override fun isBackDismissible(): Boolean = allowDismiss

    override fun setBackDismissible(value: Boolean) {
        allowDismiss = value
    }
}
