/*
 * Shows a fixed-width MaterialDialog that cannot be cancelled, with one positive button above an
 * inflated title and content. getCustomView creates the lateinit binding that createDialog and
 * onDarkModeChanged then use, so it must run before either of them. A tap on the button runs the
 * optional listener and closes the dialog. The background, title and content take their colours
 * from darkUtils.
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
import com.rallavex.pawfit.databinding.FragmentAppDialogBinding
import com.rallavex.pawfit.ext.darkUtils

@Deprecated("")
class RegisterSuccessDialogFragment:BaseSimpleDialogFragment() {
    companion object {
        const val TAG = "RegisterSuccessDialogFragment"

        @JvmStatic
        fun create():RegisterSuccessDialogFragment{
            return RegisterSuccessDialogFragment()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_app_dialog

    override fun getDialogWidth(): Float? = 281f

    private lateinit var binding: FragmentAppDialogBinding

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // autoDismiss(false) leaves closing to this handler, which uses dismissAllowingStateLoss
        // so it does not fail after state is saved. With no listener set, the tap only dismisses.
        binding.btnPositive.setOnMultiClickListener {
            listener?.invoke()
            dismissAllowingStateLoss()
        }
        notifyDarkModeChanged(true)
        return MaterialDialog
            .Builder(requireContext())
            .cancelable(false)
            .autoDismiss(false)
            .customView(view,false)
            .build()
    }

    override fun getCustomView(): View {
        binding = FragmentAppDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun show(fm:FragmentManager){
        super.show(fm, TAG)
    }
}
