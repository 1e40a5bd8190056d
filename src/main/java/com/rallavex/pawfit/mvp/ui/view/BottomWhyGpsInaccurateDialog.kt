/*
 * Shows a full-screen bottom sheet with a title, a content block and a close icon, built on a
 * view-binding base class whose hooks do the work. onCreateDialog sizes the window,
 * onDialogViewCreated wires the close icon, and onDarkModeChanged swaps backgrounds and text
 * colours for the current mode. Callers build it with newInstance and show it through showDialog,
 * which registers it under a fixed tag.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.DialogWhyGpsInaccurateBinding
import com.rallavex.pawfit.ext.darkUtils

class BottomWhyGpsInaccurateDialog : BaseViewBindingBottomSheetDialogFragment<DialogWhyGpsInaccurateBinding>() {

    companion object {
        private const val TAG = "BottomWhyGpsInaccurateDialog"

        @JvmStatic
        fun newInstance(): BottomWhyGpsInaccurateDialog {
            return BottomWhyGpsInaccurateDialog()
        }
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        // pickColor is given drawable resources here, not colours, and chooses between the white
        // and the black rounded shapes for the current mode; the content background below is
        // chosen the same way.
        binding.clRoot.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.shape_bottom_dialog_white_dp25,
                R.drawable.shape_bottom_dialog_black_dp25
            )
        )
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_tip, R.drawable.bg_tip_dark2))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Stretches the dialog window to match the parent in both directions, so the sheet is
            // not shrunk to its content size.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDialogViewCreated(view: View) {
        super.onDialogViewCreated(view)
        binding.ivClose.setOnMultiClickListener {
            try {
                // dismissAllowingStateLoss lets the close tap work even after the host's state is
                // saved, and any exception it throws is swallowed so the tap cannot crash the
                // screen.
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                // dismiss failures are ignored
            }
        }
    }

    fun showDialog(manager: FragmentManager) {
        super.show(manager, TAG)
    }

}
