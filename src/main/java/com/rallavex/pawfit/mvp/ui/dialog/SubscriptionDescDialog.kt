/*
 * Shows a bottom sheet that describes the subscription plans. onCreateDialog builds the sheet: it
 * inflates the layout binding, fills two plan rows with styled text and then applies theme
 * colours. onDarkModeChanged recolours those same views from darkUtils, so it depends on binding
 * already being set. Callers open the sheet through showDialog, which uses a fixed tag.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseBottomSheetDialogFragment
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.DialogSubscriptionPlansBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2

class SubscriptionDescDialog : BaseBottomSheetDialogFragment() {
    /**
     * Set in onCreateDialog, and reading it before then throws because it is lateinit.
     */
    lateinit var binding: DialogSubscriptionPlansBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the BottomSheetDialog theme; it has to run here in onCreate, before
        // onCreateDialog builds the dialog, for the style to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val view = DialogSubscriptionPlansBinding.inflate(layoutInflater)
        // Assigned before initView and the dark-mode notification, because both of them work
        // through binding.
        binding = view
        dialog.setContentView(view.root)
        initView(view.root)
        notifyDarkModeChanged(true)
        return dialog
    }

    private fun initView(view: View) {
        binding.run {
            ivClose.setOnMultiClickListener {
                // Allows dismissal even after the host's state has been saved, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss()
            }
            // Each row's text is the localized label followed by an appended marker character,
            // with text size 9 and superscript styling added through TextStyleBuilder.
            itemWalkDuration.setPremiumText(
                TextStyleBuilder()
                    .appendText(getString2(R.string.walk_duration_premium))
                    .appendText(" \u2460")
                    .addTextSize(9)
                    .addSuperscript()
                    .toSpannable(),
            )
            itemWalkUpdate.setBasicText(
                TextStyleBuilder()
                    .appendText(getString2(R.string.automatic))
                    .appendText(" \u2461")
                    .addTextSize(9)
                    .addSuperscript()
                    .toSpannable(),
            )
        }
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        binding.run {
            // The background and the text colours come from darkUtils, so they follow the current
            // theme each time it changes.
            bg.setBackgroundResource((darkUtils.pickColor(R.drawable.bg_dialog_audio,R.drawable.bg_dialog_dark_top_dp_15)))
            tvTopTitle.setTextColor(darkUtils.getPrimaryTextColor())
            tvTopTitleDesc.setTextColor(darkUtils.getPrimaryTextColor())
            tvTitle1.setTextColor(darkUtils.getTextAlpha80Color())
            tvTitle2.setTextColor(darkUtils.getTextAlpha80Color())
            tvContent1.setTextColor(darkUtils.getTextAlpha80Color())
            tvContent2.setTextColor(darkUtils.getTextAlpha80Color())
            darkUtils.applyImageTint(ivClose, darkUtils.getImageTintOrNull(), darkUtils.getImageTintOrNull())

        }

    }



    fun showDialog(fg: FragmentManager) {
        // Shows the sheet under TAG, so it can be found again by tag in the given manager.
        super.show(fg, TAG)
    }

    companion object {
        const val TAG = "SubscriptionDescDialog"
    }
}
