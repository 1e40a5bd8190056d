/*
 * Shows a dialog whose body text comes from the language helper's FIRST_BIND_CONTENT entry, with
 * one button that closes it. getCustomView inflates the binding that createDialog and
 * onDarkModeChanged read, so it must run before either of them. createDialog fills the text, wires
 * the button, applies dark-mode colors and wraps the view in a MaterialDialog.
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
import com.rallavex.pawfit.databinding.DialogFirstBindBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.language

class FirstBindDeviceDialog: BaseSimpleDialogFragment() {
    companion object{
        const val TAG = "FirstBindDeviceDialog"
        @JvmStatic
        fun newInstance() = FirstBindDeviceDialog()
    }

    private val layoutId = R.layout.dialog_first_bind

    private lateinit var binding: DialogFirstBindBinding

    override fun getLayoutResId(): Int = layoutId

    override fun getCustomView(): View {
        binding = DialogFirstBindBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        binding.tvContent.text = language.format2("FIRST_BIND_CONTENT")
        binding.btnPositive.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        notifyDarkModeChanged(true)
        // context!! throws if the fragment is not attached, so this must only run while it is; no
        // cancel flags are set, so the builder's defaults apply.
        return MaterialDialog.Builder(context!!)
            .customView(view,false)
            .build()
    }

    override fun onDarkModeChanged(isDarkModeOpen: Boolean) {
        super.onDarkModeChanged(isDarkModeOpen)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    fun showDialog(fg: FragmentManager){
        show(fg, TAG)
    }


}
