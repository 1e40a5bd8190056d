/*
 * Shows a full-screen bottom sheet prompt whose tip text names a business read from the fragment
 * arguments. newInstance stores the name in arguments, and businessName reads it back lazily.
 * onDialogViewCreated formats the tip, wires the Agree and Not now actions and applies dark-mode
 * styling. Only Agree runs the confirm callback, and both actions dismiss the sheet. find looks
 * the sheet up again by TAG in a FragmentManager.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.DialogBottomAgreeSendAuthBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2

class BottomSheetAgreeSendAuthDialog : BaseViewBindingBottomSheetDialogFragment<DialogBottomAgreeSendAuthBinding>() {


    private var onConfirmClick: (() -> Unit)? = null

    /**
     * Read once on first access. It falls back to an empty string when the arguments or the key
     * are missing.
     */
    private val businessName: String by lazy {
        arguments?.getString(ARG_BUSINESS_NAME) ?: ""
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        // pickResource chooses between the two rounded header shapes according to the dark-mode
        // state.
        binding.clHeader.setBackgroundResource(darkUtils.pickResource(R.drawable.shape_bottom_dialog_white_dp25, R.drawable.shape_bottom_dialog_black_dp25))
        binding.tvTip.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvNotNow.setTextColor(darkUtils.getButtonTextColor())
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Stretches the window to full width and height after the base class has created the
        // dialog.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onDialogViewCreated(view: View) {
        // businessName fills the format placeholder in the tip_agree_send_auth string.
        binding.tvTip.text = String.format(getString2(R.string.tip_agree_send_auth), businessName)
        binding.tvAgree.setOnMultiClickListener {
            // The confirm callback runs before dismissal. If none was set, Agree only dismisses.
            onConfirmClick?.invoke()
            dismissAllowingStateLoss()
        }

        // Dismisses without invoking onConfirmClick.
        binding.tvNotNow.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        // Applies the current theme once, after wiring, while binding is available.
        notifyDarkModeChanged(true)
    }


    fun getOnConfirmClick(): (() -> Unit)? {
        return onConfirmClick
    }

    fun setOnConfirmClick(onConfirmClick: (() -> Unit)?) {
        this.onConfirmClick = onConfirmClick
    }


    fun show(fm: FragmentManager) {
        super.show(fm, TAG)
    }


    companion object {
        const val TAG = "BottomSheetAgreeSendAuthDialog"

        private const val ARG_BUSINESS_NAME = "business_name"


        @JvmStatic
        fun find(fg: FragmentManager): BottomSheetAgreeSendAuthDialog? {
            val fragment = fg.findFragmentByTag(TAG)
            return if (fragment is BottomSheetAgreeSendAuthDialog) {
                fragment
            } else {
                null
            }
        }

        @JvmStatic
        fun newInstance(businessName: String): BottomSheetAgreeSendAuthDialog {
            val dialog = BottomSheetAgreeSendAuthDialog()
            val args = Bundle().apply {
                putString(ARG_BUSINESS_NAME, businessName)
            }
            dialog.arguments = args
            return dialog
        }
    }

}
