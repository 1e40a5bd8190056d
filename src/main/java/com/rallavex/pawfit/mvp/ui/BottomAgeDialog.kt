/*
 * Shows a bottom dialog where the user picks a pet age as a year and a month, and reports the
 * choice through a callback. createView inflates the binding, and onDialogCreate then reads it, so
 * createView has to run first or the lateinit access throws. onDialogCreate fills the header
 * texts, presets the picker, and wires the cancel and OK buttons. Register the callback with
 * setOnAgeSelectedListener before OK is tapped; if none is set, OK only dismisses.
 */
package com.rallavex.pawfit.mvp.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogBottomAgeBinding
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.ui.view.BottomDialog

class BottomAgeDialog(
    private val initialYear: Int,
    private val initialMonth: Int
) : BottomDialog() {

    private lateinit var binding: DialogBottomAgeBinding
    private var listener: ((Int?, Int?) -> Unit)? = null

    override val layoutId: Int get() = R.layout.dialog_bottom_age

    override fun onDialogCreate(view: View, dialog: Dialog) {
        binding.includeHeaderBottomDialog.tvTitle.text = getString2(R.string.hint_pet_age)
        binding.includeHeaderBottomDialog.tvNegative.text = getString2(R.string.choice_cancel)
        binding.includeHeaderBottomDialog.tvPositive.text = getString2(R.string.choice_ok)

        // Presets only a plausible age: (0, 3) is applied, while (2, 0) or (-1, 5) leaves the
        // picker at its own default.
        if (initialYear>=0 && initialMonth>0){
            binding.layoutAge.setAge(initialYear,initialMonth)
        }

        binding.includeHeaderBottomDialog.tvNegative.setOnMultiClickListener { dialog.dismiss() }

        binding.includeHeaderBottomDialog.tvPositive.setOnMultiClickListener {
            // Passes the picker's nullable values as they are, so the callback must handle null
            // for either field.
            listener?.invoke(binding.layoutAge.selectedYear, binding.layoutAge.selectedMonth)
            dialog.dismiss()
        }
    }

    override fun createView(context: Context): View? {
        binding = DialogBottomAgeBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    fun setOnAgeSelectedListener(listener: (Int?, Int?) -> Unit) {
        this.listener = listener
    }
}
