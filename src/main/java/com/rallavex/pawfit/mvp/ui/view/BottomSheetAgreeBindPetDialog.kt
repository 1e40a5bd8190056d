/*
 * Shows a bottom sheet tip whose agree view runs an optional confirm callback and then closes the
 * sheet. showDialog adds the sheet under TAG, and find looks it up again by that same tag.
 * onCreateDialog stretches the window to fill the screen. onDialogViewCreated wires the agree
 * click and then calls notifyDarkModeChanged(true), and the onDarkModeChanged override restyles
 * the header and the tip text.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.click
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.DialogBottomTipBindPetBinding
import com.rallavex.pawfit.ext.darkUtils

class BottomSheetAgreeBindPetDialog() :
    BaseViewBindingBottomSheetDialogFragment<DialogBottomTipBindPetBinding>() {

    companion object {
        const val TAG: String = "BottomSheetAgreeBindPetDialog"

        @JvmStatic
        fun newInstance(): BottomSheetAgreeBindPetDialog {
            return BottomSheetAgreeBindPetDialog()
        }

        @JvmStatic
        fun find(fg: FragmentManager): BottomSheetAgreeBindPetDialog? {
            // The safe cast gives null both when nothing is registered under TAG and when the
            // fragment under TAG is of another type.
            return fg.findFragmentByTag(TAG) as? BottomSheetAgreeBindPetDialog
        }
    }

    /**
     * The property setter for confirmListener already has the JVM signature
     * setConfirmListener(Function0), so this function needs another JVM name to avoid a
     * declaration clash.
     */
    @JvmName("putConfirmListener")
    fun setConfirmListener(value: () -> Unit) {
        confirmListener = value
    }

    var confirmListener: (() -> Unit)? = null

    fun showDialog(fm: FragmentManager) {
        show(fm, TAG)
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        // Both styling calls go through binding, so this override can only do its work once the
        // view has been bound.
        binding.clHeader.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.shape_bottom_dialog_white_dp25,
                R.drawable.shape_bottom_dialog_black_dp25
            )
        )
        binding.tvTip.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both dimensions are MATCH_PARENT, so the dialog window covers the whole screen.
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        return dialog
    }


    override fun onDialogViewCreated(view: View) {
        binding.tvAgree.click {
            this.confirmListener?.invoke()
            // The callback runs first, then the sheet is dismissed without throwing if the host's
            // state has already been saved.
            dismissAllowingStateLoss()
        }
        notifyDarkModeChanged(true)
    }
}
