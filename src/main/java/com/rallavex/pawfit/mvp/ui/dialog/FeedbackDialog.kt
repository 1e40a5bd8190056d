/*
 * Asks the user for feedback through a dialog with three text rows, each of which runs an optional
 * callback set by the caller and then closes the dialog. getCustomView inflates the binding that
 * createDialog and onDarkModeChanged both read, so it has to run first. createDialog sets the
 * first row's text, wires the rows and applies dark-mode colors. It then builds a MaterialDialog
 * that cannot be cancelled by back or by a touch outside it.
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
import com.rallavex.pawfit.databinding.DialogFeedBackBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2

class FeedbackDialog : BaseSimpleDialogFragment() {
    companion object {
        const val TAG = "FeedbackDialog"

        @JvmStatic
        fun newInstance(): FeedbackDialog {
            return FeedbackDialog()
        }
    }

    lateinit var binding: DialogFeedBackBinding
    private val layoutId = R.layout.dialog_feed_back
    /**
     * Callbacks are plain fields, set after newInstance and before a row is tapped; a null one
     * means the tap only dismisses the dialog.
     */
    var feedbackToListener: (() -> Unit)? = null
    var feedbackToFeedbackListener: (() -> Unit)? = null
    var notNowListener: (() -> Unit)? = null

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        binding.tvFeedbackTo.setText(getString2(R.string.feedback_to))
        // Each row invokes its callback before dismissing, so the callback runs while the dialog
        // is still shown.
        binding.tvFeedbackTo.setOnMultiClickListener {
            feedbackToListener?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvFeedbackToFeedback.setOnMultiClickListener {
            feedbackToFeedbackListener?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvNotNow.setOnMultiClickListener {
            notNowListener?.invoke()
            dismissAllowingStateLoss()
        }
        notifyDarkModeChanged(true)
        return MaterialDialog.Builder(requireContext())
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .customView(view, false)
            .build()
    }

    /**
     * Recolors every text row and all three divider views so they match the current darkUtils
     * palette.
     */
    override fun onDarkModeChanged(isDarkModeOpen: Boolean) {
        super.onDarkModeChanged(isDarkModeOpen)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvFeedbackTo.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvFeedbackToFeedback.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvNotNow.setTextColor(darkUtils.getPrimaryTextColor())
        binding.lineFeedbackTo.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLine1.setBackgroundColor(darkUtils.getDecLineColor())
        binding.vDecLine2.setBackgroundColor(darkUtils.getDecLineColor())
    }


    override fun getLayoutResId(): Int = layoutId

    override fun getCustomView(): View? {
        binding = DialogFeedBackBinding.inflate(layoutInflater)
        return binding.root
    }

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }
}
