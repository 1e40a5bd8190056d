/*
 * Shows a fixed strip of seven day cells that ends on the day held by anchorCalendar, labelling
 * the last cell with the "today" string and the others with a weekday name. Each position is
 * turned into a date by getCalendar2, so position 6 is the anchor day and position 0 is six days
 * before it. A click only reports its position through onDaySelected. The caller has to set
 * selectedIndex and refresh the adapter for the highlight to move. getSelectedDay turns the
 * current selectedIndex into a Day through the same mapping.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ItemTripDayBinding
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getDayOfMonth
import com.rallavex.pawfit.ext.getDayOfWeek
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getStringArray2
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.startOfDayMillis
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.ui.view.baselinearadapter.BaseLinearAdapter
import java.util.Calendar

class TripDayAdapter : BaseLinearAdapter<TripDayAdapter.ViewHolder>() {
    companion object {
        const val DAY_COUNT = 7
    }

    /**
     * Receives the tapped cell's position, 0 to DAY_COUNT - 1. Nothing in this adapter changes
     * selectedIndex on its own.
     */
    var onDaySelected: ((index: Int) -> Unit)? = null

    var anchorCalendar: Calendar = now2().apply {
        startOfDayMillis()
    }

    private val weeks by lazy { getStringArray2(R.array.full_weeks) }

    /**
     * Defaults to the last cell, which is the anchor day.
     */
    var selectedIndex: Int = DAY_COUNT - 1

    override fun getItemCount(): Int = DAY_COUNT

    /**
     * The argument is a cell position, not a count of days back. The offset is position minus 6,
     * so position 6 adds 0 days and position 2 adds -4 days. add() is applied to the Calendar that
     * calendar() builds from the anchor's millis.
     */
    fun getCalendar2(daysAgo: Int): Calendar {
        return anchorCalendar.timeInMillis.calendar().apply {
            add(Calendar.DAY_OF_MONTH, daysAgo - (DAY_COUNT - 1))
        }
    }

    fun getSelectedDay(): Day {
        val calendar = getCalendar2(selectedIndex)
        return Day.ofCalendar(calendar)
    }

    inner class ViewHolder(val binding: ItemTripDayBinding) :
        BaseLinearAdapter.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val calendar = getCalendar2(position)
            binding.tvDay.text = String.format("%02d", calendar.getDayOfMonth())

            // Only the last cell shows the "today" text, whatever date anchorCalendar holds.
            binding.tvWeek.text = if (position == DAY_COUNT - 1) {
                getString2(R.string.today)
            } else {
                // getDayOfWeek() is taken as 1-based, so 1 picks weeks[0].
                weeks[calendar.getDayOfWeek() - 1]
            }

            if (selectedIndex == position) {
                binding.tvDay.setTextColor(getColor2(R.color.white))
                binding.tvWeek.setTextColor(getColor2(R.color.colorTextPrimaryBlack))
                binding.tvDay.setBackgroundResource(R.drawable.bg_trip_day_selected)
            } else {
                binding.tvDay.setTextColor(getColor2(R.color.colorTextPrimaryBlack))
                binding.tvWeek.setTextColor(getColor2(R.color.colorTextPrimaryBlackAlpha40))
                // Recycled views may carry the selected background, so the unselected branch
                // clears it.
                binding.tvDay.background = null
            }

            binding.root.setOnMultiClickListener {
                onDaySelected?.invoke(position)
            }
        }
    }
    override fun onCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemTripDayBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false,
            )
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder?,
        position: Int,
        payload: Int,
    ) {
        holder?.bind(position)
    }
}
