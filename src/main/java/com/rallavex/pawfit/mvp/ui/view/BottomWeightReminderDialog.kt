/*
 * Bottom sheet for choosing how often a weight reminder repeats, with weekly, monthly and yearly
 * options at indices 0, 1 and 2. Each row's click stores the index and shows only that row's check
 * mark. Save maps the index to a type string and passes it to selectionListener without closing
 * the sheet. The sheet closes when a fragment result arrives under REQUEST_KEY on the parent
 * fragment manager with a true flag. createArguments builds a bundle carrying that flag.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.click
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.DialogWeightReminderBinding
import com.rallavex.pawfit.ext.darkUtils

class BottomWeightReminderDialog() :
    BaseViewBindingBottomSheetDialogFragment<DialogWeightReminderBinding>() {

    companion object {

        const val TAG = "BottomWeightReminderDialog"
        /**
         * Public, so other fragments can post the closing result under this key.
         */
        const val REQUEST_KEY = "AddReminder"
        private const val BUNDLE_KEY = "add_reminder"

        @JvmStatic
        fun newInstance(): BottomWeightReminderDialog {
            return BottomWeightReminderDialog()
        }

        /**
         * Carries BUNDLE_KEY = true, which is the only bundle content that makes the result
         * listener dismiss the sheet.
         */
        fun createArguments(): Bundle {
            return bundleOf(BUNDLE_KEY to true)
        }
    }

    /**
     * Expected to be 0, 1 or 2. Any other value makes Save map to an empty type.
     */
    var selectedType = 0
    var selectionListener: ((String) -> Unit)? = null

    private fun updateSelection(index: Int) {
        selectedType = index

        // For indices 0 to 2 exactly one check mark is visible. Any other index hides all three.
        binding.ivEveryWeekSelected.visibility = if (index == 0) View.VISIBLE else View.GONE
        binding.ivEveryMonthSelected.visibility = if (index == 1) View.VISIBLE else View.GONE
        binding.ivEveryYearSelected.visibility = if (index == 2) View.VISIBLE else View.GONE
    }

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        binding.tvDialogTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvEveryWeek.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvEveryMonth.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvEveryYear.setTextColor(darkUtils.getPrimaryTextColor())
        binding.bg.setBackgroundResource(
            darkUtils.pickColor(R.drawable.bg_dialog_audio, R.drawable.bg_dialog_dark_top_dp_15)
        )
    }

    override fun onDialogViewCreated(view: View) {
        super.onDialogViewCreated(view)
        // Each new view starts on weekly, whatever was selected before.
        updateSelection(0)
        binding.clEveryWeek.click {
            updateSelection(0)
        }

        binding.clEveryMonth.click {
            updateSelection(1)
        }

        binding.clEveryYear.click {
            updateSelection(2)
        }

        binding.tvSave.click {
            val type = when (selectedType) {
                0 -> "WEEKLY"
                1 -> "MONTHLY"
                2 -> "YEARLY"
                else -> ""
            }

            // An unknown index closes the sheet without calling the listener.
            if (type.isBlank()) {
                dismissAllowingStateLoss()
                return@click
            }

            // The sheet stays open here and waits for the REQUEST_KEY result to close it.
            selectionListener?.invoke(type)
        }

        // closes the dialog once a reminder has been added
        parentFragmentManager.setFragmentResultListener(REQUEST_KEY, this) { _, bundle ->
            if (bundle.getBoolean(BUNDLE_KEY, false)) {
                // A bundle without BUNDLE_KEY reads as false and is ignored. Passing this as the
                // lifecycle owner drops the listener once the sheet is destroyed.
                dismissAllowingStateLoss()
            }
        }

        this.notifyDarkModeChanged(true)
    }
}
