/*
 * Binds each sliding week into a week-activities view, giving it the shared statistics, today's
 * position in the week and the week's days, then wraps it in a card with a colored shadow. The
 * statistics, today and click listener are adapter-wide and read on every bind, so changes reach
 * visible rows only after they are rebound.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemWeekActivitiesBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.jsonbean.SlidingWeek
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable

class RvWeekActivitiesAdapter : BaseVBindingQuickAdapter<SlidingWeek, RvItemWeekActivitiesBinding>() {

    var activityStatistics: ActivityStatistics? = null
    /**
     * A distinct JVM name keeps this from clashing with the setter Kotlin generates for the today
     * property.
     */
    @JvmName("putToday")
    fun setToday(value: Day) {
        today = value
    }

    var today: Day? = null
    @JvmName("putDayClickListener")
    fun setDayClickListener(value: (Long, Long) -> Unit) {
        dayClickListener = value
    }

    var dayClickListener: ((Long, Long) -> Unit)? = null

    override fun convert(helper: BaseVBViewHolder<RvItemWeekActivitiesBinding>, item: SlidingWeek) {
        helper.binding.run {
            vWeekActivities.updateThemeColors()
            vWeekActivities.activityStatistics = activityStatistics
            // -1 when today is not part of this week
            vWeekActivities.todayIndex = item.days.indexOfFirst { it == today }
            vWeekActivities.setCurrentDays(item.days)
            // Reading dayClickListener at tap time lets a replacement take effect without
            // rebinding.
            vWeekActivities.onDayItemClickListener = { startTime, endTime ->
                dayClickListener?.invoke(startTime, endTime)
            }
            ShadowDrawable.applyShadowWithColor(
                flWeekActivities,
                darkUtils.getCardColor(),
                dpToPx(15f),
                getColor2(R.color.colorTripDay),
                dpToPx(6f),
                0,
                0
            )
        }

    }
}
