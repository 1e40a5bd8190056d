/*
 * Shows a full-screen bottom sheet telling the user when a sent command will run. create stores an
 * optional minute count in the fragment arguments. The lazy minute property reads it back, mapping
 * a missing or negative value to null. onDialogViewCreated picks one of three texts from that
 * value, wires the close icon and applies dark-mode colours. showDialog adds the fragment under a
 * time-stamped tag.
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
import com.rallavex.pawfit.databinding.DialogLongBatteryCommandSentBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setTintColor

class BottomCommandSentDialog :
    BaseViewBindingBottomSheetDialogFragment<DialogLongBatteryCommandSentBinding>() {
    companion object {
        private const val ARG_MINUTE = "Minute"

        /**
         * A null minute leaves the bundle without the key. The lazy getter then reads the default
         * -1 and yields null.
         */
        @JvmStatic
        fun create(minute: Long?): BottomCommandSentDialog {
            return BottomCommandSentDialog().apply {
                val bundle = Bundle()
                if (minute != null) {
                    bundle.putLong(ARG_MINUTE, minute)
                }
                arguments = bundle
            }
        }
    }

    /**
     * Read from arguments so the value survives fragment recreation. A missing key, a null bundle
     * or a negative stored value (e.g. -3) all become null.
     */
    private val minute: Long? by lazy {
        val value = arguments?.getLong(ARG_MINUTE, -1)
        if (value == null || value < 0L) {
            null
        } else value
    }

    /**
     * Swaps the background drawable and the text and icon colours between light and dark variants.
     */
    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.clRoot.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.shape_bottom_dialog_white_dp25,
                R.drawable.shape_bottom_dialog_black_dp25
            )
        )
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivClose.setTintColor(darkUtils.getArrowTint())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Stretches the dialog window to fill the screen both ways.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onDialogViewCreated(view: View) {
        super.onDialogViewCreated(view)
        // Null means no minute was supplied, so the text without a time is used.
        if (minute == null) {
            binding.tvContent.text = getString2(R.string.tip_command_exec_when_active)
        } else {
            // minute is a lazy delegated property and cannot be smart-cast to non-null, so the
            // elvis only satisfies the type; this branch already knows it is non-null.
            val minuteValue = minute ?: 1L
            // Values 0 and 1 format tip_command_exec_in_x_minutes, while a larger value such as 5
            // formats tip_command_exec_in_x_minute.
            if (minuteValue <= 1L) {
                binding.tvContent.text = String.format(
                    getString2(R.string.tip_command_exec_in_x_minutes),
                    minuteValue.toString()
                )
            } else {
                binding.tvContent.text =
                    String.format(
                        getString2(R.string.tip_command_exec_in_x_minute),
                        minuteValue.toString()
                    )
            }
        }
        binding.ivClose.setOnMultiClickListener {
            try {
                dismissAllowingStateLoss()
            } catch (_: Exception) {
            }
        }
        // Runs after the texts and click handler are set up, so the colours apply to the already
        // populated views.
        notifyDarkModeChanged(true)
    }

    /**
     * The timestamp makes each tag distinct, so two instances shown in a row do not share one.
     */
    fun showDialog(manager: FragmentManager) {
        show(manager, "BottomCommandSentDialog${System.currentTimeMillis()}")
    }

}
