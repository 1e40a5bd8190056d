/*
 * Shows a bottom sheet with a date wheel limited to the range from minTime to maxTime and starting
 * at currentTime, under a header with a title and cancel/save buttons. The base show() calls
 * createView before onDialogCreate, so headerBinding is ready when the header is filled in. Save
 * passes the wheel's year, month and day to onDateSelected and closes the dialog; cancel only
 * closes it.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogBottomDateBinding
import com.rallavex.pawfit.databinding.RvHeaderBottomDialogBinding
import com.rallavex.pawfit.ext.getString2
import java.util.Calendar

class BottomDateDialog(
    val title: String,
    val currentTime: Calendar,
    private val minTime: Calendar,
    private val maxTime: Calendar,
) : BottomDialog() {
    /**
     * Assigned in createView; reading it before show() has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var headerBinding: RvHeaderBottomDialogBinding
    override val layoutId: Int = R.layout.dialog_bottom_date

    override fun createView(context: Context): View? {
        val binding = DialogBottomDateBinding.inflate(LayoutInflater.from(context))
        headerBinding = binding.includeHeaderBottomDialog
        return binding.root
    }

    override fun onDialogCreate(view: View, dialog: Dialog) {
        headerBinding.apply {
            tvTitle.text = title
            tvNegative.text = getString2(R.string.choice_cancel)
            tvPositive.text = getString2(R.string.save)
        }
        val date = view.findViewById<DatePickLayout>(R.id.layout_date)
        date.setupWheels(currentTime, minTime, maxTime)
        headerBinding.tvPositive.setOnMultiClickListener {
            // The callback is read at click time, so it may be set after show(); if it is null,
            // save still dismisses.
            onDateSelected?.invoke(date.currentYear, date.currentMonth, date.currentDate)
            dialog.dismiss()
        }
        headerBinding.tvNegative.setOnMultiClickListener {
            try {
                dialog.dismiss()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Optional listener for the save button; leaving it null makes save behave like cancel.
     */
    var onDateSelected: ((year: Int, month: Int, day: Int) -> Unit)? = null

}
