/*
 * Draws one card per Day with the pet's avatar, the date, that day's step count and the share of
 * the step goal reached. Every card reads the same pet and goal from the ActivityStatistics given
 * at construction.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.RvItemPetCircleDayCountBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.formatMillis
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import kotlin.math.min

class PetCircleDayCountAdapter(private val activityStatistics: ActivityStatistics) :
    BaseVBindingQuickAdapter<Day, RvItemPetCircleDayCountBinding>() {

    override fun convert(
        helper: BaseVBViewHolder<RvItemPetCircleDayCountBinding>,
        day: Day
    ) {
        val c = helper.binding
        val count = activityStatistics.getGoalCount(day)
        val pet = activityStatistics.pet
        // A pid of -2 gets the empty-pet placeholder image instead of refreshFrom.
        if (pet.pid == -2L) {
            c.ivPetHeader.imageView.setImageResource(R.drawable.ic_activity_empty_pet_header)
        } else {
            c.ivPetHeader.refreshFrom(
                pet
            )
        }
        // The avatar is drawn fainter on the dark theme.
        if (darkUtils.dark) {
            c.ivPetHeader.alpha = 0.15f
        } else {
            c.ivPetHeader.alpha = 0.25f
        }
        // Reads key 0 of the day's step map. A missing count or key shows 0.
        c.tvStepsCount.text = (count?.getDayStepMap()?.get(0) ?: 0).toString()
        c.tvDate.text = dateFormat.formatMillis(day.startMillis)
        val progress = count?.getDayStepMap()?.get(0) ?: 0
        val goal = activityStatistics.pet.goal
        // Integer percent, with a zero goal giving 0. For example, 4500 steps with a goal of 3000
        // gives 150, capped to 100, so the bar is full and the label shows 100.
        val pct = if (goal == 0) 0 else progress * 100 / goal
        c.vProgress.setProgressValue(min(1f, min(100, pct) / 100f))
        c.tvCompleteProgress.text = String.format(getString2(R.string.COMPLETE_PROGRESS), min(100, pct))

        c.tvDate.setTextColor(darkUtils.getPrimaryTextColor())
        c.tvTotalSteps.setTextColor(darkUtils.getPrimaryTextColor())
        c.tvCompleteProgress.setTextColor(darkUtils.getPrimaryTextColor())
        c.tvStepsCount.setTextColor(darkUtils.getPrimaryTextColor())



    }

    private val dateFormat = createFormat(getString2(R.string.month_day))
}
