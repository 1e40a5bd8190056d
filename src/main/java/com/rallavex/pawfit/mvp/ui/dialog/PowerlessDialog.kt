/*
 * Dialog fragment that shows a required power level taken from its arguments. newInstance stores
 * the level under POWER_KEY. createDialog reads it through powerLazy, formats it into the content,
 * makes the single button dismiss, applies the current colours and builds a non-cancellable
 * MaterialDialog around the view. binding is a lateinit assigned only in getCustomView, so
 * createDialog and onDarkModeChanged need that call to have happened first.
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
import com.rallavex.pawfit.databinding.DialogPowerlessBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2

class PowerlessDialog : BaseSimpleDialogFragment() {

    /**
     * 布局
     */
    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun getCustomView(): View {

        binding = DialogPowerlessBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // dismissAllowingStateLoss lets the button close the dialog even after the host has saved
        // its state.
        binding.btnPositive.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        // The level is turned into a string before formatting. A power of 30, for example, fills
        // the template with "30".
        binding.tvContent.text =
            getString2(R.string.content_upgrade_require_power).format(getPower().toString())
        // Applies the dark-mode colours right away, so the view is tinted before the dialog is
        // built.
        notifyDarkModeChanged(true)
        // Neither the back button nor a touch outside closes it, so the positive button is the
        // user's only way to dismiss it.
        return MaterialDialog.Builder(context!!)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        val darkUtils = darkUtils
        // The same tint, which may be null, is passed for both arguments.
        darkUtils.applyImageTint(binding.ivLowPower, darkUtils.getImageTintOrNull(), darkUtils.getImageTintOrNull())
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    fun showIn(fm: FragmentManager) {
        show(fm, TAG)
    }

    private lateinit var binding: DialogPowerlessBinding

    private val powerLazy = lazy {
        // Falls back to 50 only when arguments is null. A bundle without POWER_KEY gives getInt's
        // default of 0. The lazy read means the bundle is looked up only once.
        arguments?.getInt(POWER_KEY) ?: 50
    }

    private fun getPower(): Int {
        return powerLazy.value
    }

    private val layoutId = R.layout.dialog_powerless

    companion object {
        const val POWER_KEY = "Power"

        @JvmStatic
        fun newInstance(power: Int): PowerlessDialog {
            val fragment = PowerlessDialog()
            val bundle = Bundle()
            bundle.putInt(POWER_KEY, power)
            fragment.arguments = bundle
            return fragment
        }

        const val TAG = "PowerlessDialog"
    }
}
