/*
 * A bottom-sheet tip dialog on a view-binding base fragment; its window is stretched to fill the
 * screen when the dialog is created, and its background and text colours are reapplied whenever
 * the dark-mode callback fires.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.DialogActivitiesTipBinding
import com.rallavex.pawfit.ext.darkUtils

class BottomActivitiesTipDialog :
    BaseViewBindingBottomSheetDialogFragment<DialogActivitiesTipBinding>() {
    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // pickColor receives the white and black drawable variants; title and content text both
        // take the primary text colour.
        binding.clRoot.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.shape_bottom_dialog_white_dp25,
                R.drawable.shape_bottom_dialog_black_dp25
            )
        )
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_tip,
                R.drawable.bg_tip_dark2
            )
        )
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Setting the layout after super.onCreateDialog makes the window match the parent in both
        // directions.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onDialogViewCreated(view: View) {
        super.onDialogViewCreated(view)
    }

    /**
     * Shows under the fixed TAG, so the fragment manager can find this dialog by that tag.
     */
    fun showDialog(manager: FragmentManager) {
        super.show(manager, TAG)
    }

    companion object {
        private const val TAG = "BottomActivitiesTipDialog"

        @JvmStatic
        fun newInstance(): BottomActivitiesTipDialog {
            return BottomActivitiesTipDialog()
        }
    }
}
