/*
 * Builds a bottom-sheet dialog where the user picks a three-part time value, then hands that value
 * to a caller-supplied callback. newInstance packs the title, the starting triple and curHour into
 * the fragment arguments, and lazy properties read them back when first used. onDialogViewCreated
 * fills the header, passes the triple and the limit to layoutAppendTime, and wires the two header
 * buttons. The window is stretched to full size before the views exist, and dark-mode colours are
 * applied once the views are bound.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.databinding.DialogBottomAppendTimeBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.MutableTriple

@StabilityInferred(parameters = 0)
class BottomSheetAppendTimeDialog : BaseViewBindingBottomSheetDialogFragment<DialogBottomAppendTimeBinding>() {

    companion object {

        const val TAG = "BottomSheetAppendTimeDialog"

        @JvmStatic
        fun find(fragmentManager: FragmentManager): BottomSheetAppendTimeDialog? {
            return fragmentManager.findFragmentByTag(TAG) as? BottomSheetAppendTimeDialog
        }

        @JvmStatic
        fun newInstance(
            title: String,
            selected: MutableTriple<Int, Int, Int>,
            curHour: Int
        ): BottomSheetAppendTimeDialog {
            // Values go into arguments, not fields, so they survive when the system recreates the
            // fragment; curHour is stored under KEY_MAX_DATE and later read as maxDate.
            return BottomSheetAppendTimeDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putInt(KEY_FIRST, selected.first)
                    putInt(KEY_SECOND, selected.second)
                    putInt(KEY_THIRD, selected.third)
                    putInt(KEY_MAX_DATE, curHour)
                }
            }
        }

        private const val KEY_TITLE = "title"
        private const val KEY_FIRST = "first"
        private const val KEY_SECOND = "second"
        private const val KEY_THIRD = "third"
        private const val KEY_MAX_DATE = "max_date"
    }

    private val title: String by lazy {
        arguments?.getString(KEY_TITLE) ?: ""
    }
    /**
     * Each part falls back to 0 when arguments or its key is missing, so a dialog without
     * arguments starts at (0, 0, 0).
     */
    private val selected: MutableTriple<Int, Int, Int> by lazy {
        MutableTriple(
            arguments?.getInt(KEY_FIRST, 0) ?: 0,
            arguments?.getInt(KEY_SECOND, 0) ?: 0,
            arguments?.getInt(KEY_THIRD, 0) ?: 0,
        )
    }

    private val maxDate: Int by lazy {
        arguments?.getInt(KEY_MAX_DATE, 0) ?: 0
    }

    /**
     * The JVM name differs because the var onConfirmListener below already generates a setter
     * named setOnConfirmListener with the same parameter type.
     */
    @JvmName("putOnConfirmListener")
    fun setOnConfirmListener(value: (MutableTriple<Int, Int, Int>) -> Unit) {
        onConfirmListener = value
    }

    var onConfirmListener: ((MutableTriple<Int, Int, Int>) -> Unit)? = null

    private var onCancelListener: (() -> Unit)? = null

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // Header drawable, text colours and the time layout all follow darkUtils, so this must run
        // after binding is ready.
        binding.includeHeaderBottomDialog.clHeader.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.shape_bottom_dialog,
                R.drawable.shape_bottom_dialog_dark
            )
        )
        binding.includeHeaderBottomDialog.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.includeHeaderBottomDialog.tvNegative.setTextColor(
            darkUtils.getTextAlpha60Color()
        )
        binding.includeHeaderBottomDialog.tvPositive.setTextColor(
            darkUtils.getPrimaryTextColor()
        )
        binding.layoutAppendTime.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.layoutAppendTime.setDarkMode(isDarkMode)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Stretches the dialog window to fill the screen in both directions.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onDialogViewCreated(view: View) {
        // Works on the result of copy() rather than the cached property, and this same local
        // object is handed to initWithTime and later reported on confirm.
        val selected = selected.copy()
        binding.includeHeaderBottomDialog.tvTitle.text = title
        binding.includeHeaderBottomDialog.tvNegative.text =
            getString2(R.string.choice_cancel)
        binding.includeHeaderBottomDialog.tvPositive.text =
            getString2(R.string.choice_ok)
        binding.layoutAppendTime.initWithTime(selected, maxDate)
        // The listener runs outside the try, so only failures from dismissing are swallowed; a
        // listener that throws stops the dismiss.
        binding.includeHeaderBottomDialog.tvPositive.setOnMultiClickListener {
            onConfirmListener?.invoke(selected)
            try {
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                //no-op
            }
        }
        binding.includeHeaderBottomDialog.tvNegative.setOnMultiClickListener {
            try {
                onCancelListener?.invoke()
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                //no-op
            }
        }
        // Applies the colour scheme once, after the header texts and the time layout are set up.
        notifyDarkModeChanged(true)
    }

    /**
     * Showing under TAG is what lets find locate this dialog later.
     */
    fun showIn(fm: FragmentManager) {
        show(fm, TAG)
    }
}
