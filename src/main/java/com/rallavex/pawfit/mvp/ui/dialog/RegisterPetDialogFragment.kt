/*
 * Shows a fixed-width dialog that cannot be cancelled, with a positive and a negative button on an
 * inflated view binding. getCustomView inflates the binding and returns its root, and createDialog
 * wires the buttons and wraps that view in a MaterialDialog. getCustomView therefore has to run
 * first, or the lateinit binding throws. The positive button runs the optional listener given to
 * setListener, and both buttons close the dialog themselves. onDarkModeChanged takes the
 * background, title and negative-button colours from darkUtils.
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
import com.rallavex.pawfit.databinding.FragmentRegisterPetDialogBinding
import com.rallavex.pawfit.ext.darkUtils

@Deprecated("")
class RegisterPetDialogFragment:BaseSimpleDialogFragment() {

    companion object {
        const val TAG = "RegisterPetDialogFragment"

        @JvmStatic
        fun create():RegisterPetDialogFragment{
            return RegisterPetDialogFragment()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_register_pet_dialog

    override fun getDialogWidth(): Float? = 281f

    private lateinit var binding: FragmentRegisterPetDialogBinding

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // With autoDismiss(false) the dialog does not close by itself, so each button ends with
        // dismissAllowingStateLoss, which also works after the host has saved its state.
        binding.btnPositive.setOnMultiClickListener {
            // The listener is null until setListener is called, and then a tap only dismisses.
            listener?.invoke()
            dismissAllowingStateLoss()
        }
        binding.btnNegative.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        notifyDarkModeChanged(true)
        return MaterialDialog
            .Builder(context!!)
            .autoDismiss(false)
            .cancelable(false)
            .customView(view,false)
            .build()
    }

    override fun getCustomView(): View {
        binding = FragmentRegisterPetDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.btnNegative.setTextColor(darkUtils.getTextAlpha60Color())
    }

    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun show(fm: FragmentManager) {
        super.show(fm, TAG)
    }

}
