/*
 * Shows a full-screen bottom sheet telling the user a command is waiting for a given number of
 * minutes. create always stores that count in the fragment arguments. The lazy minute property
 * reads it back and turns a negative value or missing arguments into null. onDialogViewCreated
 * closes the sheet at once in that case; otherwise it sets the icon, fills the text and wires the
 * OK button.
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
import com.rallavex.pawfit.databinding.DialogLongBatteryCommandBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2

class BottomCommandWaitDialog :
    BaseViewBindingBottomSheetDialogFragment<DialogLongBatteryCommandBinding>() {
    companion object {
        private const val ARG_MINUTE = "Minute"

        @JvmStatic
        fun create(minute: Long): BottomCommandWaitDialog {
            return BottomCommandWaitDialog().apply {
                arguments = Bundle().apply {
                    putLong(ARG_MINUTE, minute)
                }
            }
        }
    }

    /**
     * Falls back to -1 when the key is absent, which the range check then maps to null.
     */
    private val minute: Long? by lazy {
        val value = arguments?.getLong(ARG_MINUTE, -1)
        if (value == null || value < 0L) {
            null
        } else value
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.clRoot.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.shape_bottom_dialog_white_dp25,
                R.drawable.shape_bottom_dialog_black_dp25
            )
        )
        binding.tvCommandText.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onDialogViewCreated(view: View) {
        super.onDialogViewCreated(view)
        // With no usable minute there is nothing to show, so the sheet is dismissed and the
        // remaining setup is skipped.
        if (minute == null) {
            dismissAllowingStateLoss()
            return
        }
        binding.ivCommandIcon.setImageResource(R.drawable.ic_command_wait)
        // For a stored 10, the string "10" is inserted into tip_command_wait_in_x_minutes.
        binding.tvCommandText.text = String.format(
            getString2(R.string.tip_command_wait_in_x_minutes),
            minute.toString()
        )
        // Any exception from dismissing is swallowed.
        binding.tvChoiceOk.setOnMultiClickListener {
            try {
                dismissAllowingStateLoss()
            } catch (_: Exception) {
            }
        }
        notifyDarkModeChanged(true)
    }

    /**
     * Each call uses a new time-stamped tag, so repeated shows do not reuse a tag.
     */
    fun showDialog(manager: FragmentManager) {
        show(manager, "BottomCommandWaitDialog${System.currentTimeMillis()}")
    }

}
