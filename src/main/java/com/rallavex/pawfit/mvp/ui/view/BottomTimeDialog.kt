/*
 * Bottom dialog for picking a time inside a bounded window; on confirm it reports the chosen
 * millis along with the bounds. The header comes from the inflated 12-hour or 24-hour binding,
 * which createView picks by is12HourFormat. onDialogCreate works out the min/max window and hands
 * it to the picker layout. It then wires OK to clamp the chosen time and call timeListener, and
 * wires Cancel to call dismissListener. The listeners are read only at click time, so they can be
 * set any time before the user taps.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.click
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogBottomTime12Binding
import com.rallavex.pawfit.databinding.DialogBottomTimeBinding
import com.rallavex.pawfit.databinding.RvHeaderBottomDialogBinding
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.clearSeconds
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.is12HourFormat
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.setDateTimeFrom
import java.util.Calendar

class BottomTimeDialog(
    val title: String,
    val currentTime: Calendar,
    private val minTime: Calendar? = null,
    private val maxTime: Calendar? = null,
    private val dayOffset: Int = 7
) : BottomDialog() {

    private var timeListener: ((Long, Long, Long) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    /**
     * is12HourFormat is evaluated separately here and in createView, and the two choices must
     * match for layoutId to describe the view that createView inflates.
     */
    private val layoutRes: Int = if (is12HourFormat()) {
        R.layout.dialog_bottom_time_12
    } else {
        R.layout.dialog_bottom_time
    }

    override val layoutId: Int get() = layoutRes

    /**
     * Assigned only in createView, so createView must run before onDialogCreate reads it.
     */
    lateinit var headerBinding: RvHeaderBottomDialogBinding

    override fun createView(context: Context): View? {
        return if (is12HourFormat()) {
            val binding = DialogBottomTime12Binding.inflate(LayoutInflater.from(context))
            headerBinding = binding.includeHeaderBottomDialog
            binding.root
        } else {
            val binding = DialogBottomTimeBinding.inflate(LayoutInflater.from(context))
            headerBinding = binding.includeHeaderBottomDialog
            binding.root
        }
    }

    override fun onDialogCreate(view: View, dialog: Dialog) {
        headerBinding.tvTitle.text = title
        headerBinding.tvNegative.text = getString2(R.string.choice_cancel)
        headerBinding.tvPositive.text = getString2(R.string.choice_ok)

        // current is the calendar that goes to the picker and that the OK handler later clamps and
        // reports.
        val current = currentTime.timeInMillis.calendar()
        val now = now2()

        // default limit: now - dayOffset days ~ now
        var min = now.timeInMillis.calendar().apply { add(Calendar.DATE, -dayOffset) }
        var max = now.timeInMillis.calendar()
        // Calendar is Comparable, so maxOf keeps the later bound and minOf keeps the earlier one.
        // With now = 10th 12:00 and dayOffset 7, the default min is 3rd 12:00. A minTime of 1st
        // still yields the 3rd, while a minTime of 5th yields the 5th. max is never later than
        // now.
        min = maxOf(minTime ?: min, min).clearSeconds()
        max = minOf(maxTime ?: max, max).clearSeconds()

        val layoutTime = view.findViewById<View>(R.id.layout_time)
        // TimePick12Layout is tested first. A view of neither type is left uninitialised.
        when (layoutTime) {
            is TimePick12Layout -> layoutTime.initWithTime(now, current, min, max)
            is TimePickLayout -> layoutTime.initWithTime(now, current, min, max)
        }

        headerBinding.tvPositive.click {
            // Clamps into [min, max]. For example, a current of 2nd 09:00 against a min of 3rd
            // 12:00 takes the min's date and time.
            if (current.timeInMillis < min.timeInMillis) {
                current.setDateTimeFrom(min)
            }
            if (current.timeInMillis > max.timeInMillis) {
                current.setDateTimeFrom(max)
            }

            timeListener?.invoke(
                current.clearSeconds().timeInMillis,
                min.timeInMillis,
                max.timeInMillis
            )
            // Any exception from dismiss is swallowed, so the click handler never propagates it.
            try {
                dialog.dismiss()
            } catch (ignore: Exception) {
            }
        }

        headerBinding.tvNegative.click {
            try {
                // dismissListener fires only on Cancel, not after OK. If it throws, the shared try
                // also skips dismiss, and the dialog stays open.
                dismissListener?.invoke()
                dialog.dismiss()
            } catch (ignore: Exception) {
            }
        }
    }

    fun setDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }

    fun setTimeListener(listener: (current: Long, min: Long, max: Long) -> Unit) {
        this.timeListener = listener
    }
}
