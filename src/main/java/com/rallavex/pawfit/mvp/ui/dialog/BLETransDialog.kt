/*
 * Shows a non-cancelable progress dialog with a message and a 0–100 value, displayed as a bar, as
 * a count out of 100 and as a percentage. Callers push values through updateProgress or
 * setProgressRounded. While the fragment is added, those values go through progressListener, which
 * createDialog installs and which updates the views. Otherwise they are stored in progress and
 * drawn when createDialog next runs. Dismissing resets progress to 0.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingDialogFragment
import com.rallavex.pawfit.databinding.DialogBleTransBinding
import com.rallavex.pawfit.ext.darkUtils

class BLETransDialog : BaseViewBindingDialogFragment<DialogBleTransBinding>() {

    /**
     * Read once from arguments on first access; empty if no content was supplied.
     */
    private val content: String by lazy {
        arguments?.getString(ARG_CONTENT) ?: ""
    }
    var progress = 0
    private var progressListener: ((progress: Int) -> Unit)? = null
    private var cancelable = false

    override fun createDialog(
        view: View,
        savedInstanceState: Bundle?
    ): Dialog {
        binding.tvContent.text = content
        binding.progressBar.progress = progress
        binding.tvProgress.text = "$progress" + "/100"
        binding.tvProgressPercent.text = "$progress" + "%"
        // Built here so it captures the binding; until createDialog runs it stays null, and
        // invoking it does nothing.
        progressListener = { updatedProgress: Int ->
            progress = updatedProgress
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and above the bar animates to the new value.
                binding.progressBar.setProgress(progress, true)
            } else {
                binding.progressBar.progress = progress
            }
            binding.tvProgress.text = "$progress/100"
            binding.tvProgressPercent.text = "$progress" + "%"
        }
        notifyDarkModeChanged(true)
        return MaterialDialog.Builder(requireContext()).customView(view, false)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .build().apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    override fun onDarkModeChanged(mandatory: Boolean) {
        super.onDarkModeChanged(mandatory)
        binding.clRoot.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_white_round,
                R.drawable.bg_black_round_dp_7_5
            )
        )
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvProgressPercent.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvProgress.setTextColor(darkUtils.getPrimaryTextColor())
    }

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clears the stored value so a later showing starts from 0 unless updateProgress sets it
        // first.
        progress = 0
    }

    fun setProgressRounded(progress: Double) {
        // Adds 0.5 and then truncates, so 42.5 becomes 43 and 42.4 becomes 42.
        updateProgress((progress+0.5).toInt())
    }

    fun updateProgress(progress: Int) {
        if (isAdded) {
            progressListener?.invoke(progress)
        } else {
            this.progress = progress
        }
    }

    override fun isBackDismissible(): Boolean {
        return cancelable
    }

    override fun setBackDismissible(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    companion object {
        const val TAG = "BLETransDialog"
        private const val ARG_CONTENT = "Content"

        @JvmStatic
        fun newInstance(content: String): BLETransDialog {
            return BLETransDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_CONTENT, content)
                }
            }
        }
    }
}
