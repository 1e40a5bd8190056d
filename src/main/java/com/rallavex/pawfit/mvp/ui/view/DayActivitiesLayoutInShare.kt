/*
 * Renders the same day summary as DayActivitiesLayout for sharing, without the tip and edit-goal
 * callbacks, the touch detail popup or placeholder handling. bindViewData writes every field each
 * time it is called. A day with no goal count is shown as zero steps, 0% and zero durations,
 * calories and distance rather than placeholder text. setDarkMode, run once from init, swaps the
 * two card backgrounds and recolours text and icons through darkUtils.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutDayActivitiesInShareBinding
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.toFixedFloor
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import kotlin.math.max
import kotlin.math.min

/**
 * 分享模式下使用的每日活动统计布局
 */
class DayActivitiesLayoutInShare @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDayActivitiesLayout(context, attributeSet, defStyleAttr) {

    private val binding = LayoutDayActivitiesInShareBinding.inflate(LayoutInflater.from(context), this)


    init {
        // Styles the views right away. The flag only reaches the chart; everything else depends on
        // darkUtils.
        setDarkMode(true)
    }

    override fun setDarkMode(darkMode: Boolean) {
        // Both cards take one of two rounded background drawables chosen by darkUtils.pickColor,
        // which is passed drawable resource ids here rather than colours.
        binding.cvActivitiesInfo.setBackgroundResource(
            darkUtils
                .pickColor(
                    R.drawable.bg_white_round_15_dp,
                    R.drawable.bg_dark_round_15_dp
                )
        )
        binding.cvActivitiesDetail.setBackgroundResource(
            darkUtils
                .pickColor(
                    R.drawable.bg_white_round_15_dp,
                    R.drawable.bg_dark_round_15_dp
                )
        )
        // The info and edit icons are tinted, though this class attaches no click handling to
        // them.
        binding.ivInfo.setTintColor(darkUtils.getPrimaryTextColor())
        binding.ivEditGoal.setTintColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleGoal.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentStepsSoFar.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentDailyStepGoal.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvFinishProgress.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleDayActivities.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentActiveHours.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentRestHours.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentCalories.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentDistance.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvDayCount.setDarkMode(darkMode)
    }

    override fun bindViewData(pet: BasePetRecord, activityStatistics: ActivityStatistics, day: Day) {
        super.bindViewData(pet, activityStatistics, day)
        binding.tvDayCount.selectDay = day
        val data = activityStatistics.getCountForHours(day)
        binding.tvDayCount.data = data
        val goalCount = activityStatistics.getGoalCount(day)
        val goal = pet.goal
        // A null goal count or a missing key 0 both yield 0 steps, so the fields below get zeros
        // instead of placeholders.
        val stepsSoFar = goalCount?.getDayStepMap()?.get(0) ?: 0
        binding.tvContentDailyStepGoal.text = goal.toString()
        binding.tvContentStepsSoFar.text = stepsSoFar.toString()
        var finishProgress = 0
        // Same capped integer percentage as DayActivitiesLayout. For example, 7,000 of 10,000
        // gives 70 and 0.7, anything above the goal gives 100 and 1.0, and a goal of 0 gives 0.
        val progressValue = if (goal != 0) {
            finishProgress = stepsSoFar * 100 / goal
            finishProgress = minOf(100, finishProgress)
            finishProgress.toFloat() / 100
        } else 0f
        finishProgress = minOf(100, finishProgress)
        //如果当前为0,进度条上方显示完成百分比0%,但进度条前方不显示替代的球
        binding.vProgress.setProgressValue(if (stepsSoFar != 0) max(min(1f, progressValue), 0.01f) else 0f)
        binding.tvFinishProgress.text = formatLocalized("%d%%", finishProgress)

        //活跃时长
        val averageActive = goalCount?.getAverageActive() ?: 0.0
        binding.tvContentActiveHours.text = formatDuration(averageActive)
        //卡路里消耗
        val calories = goalCount?.getAverageCalorie() ?: 0.0
        binding.tvContentCalories.text =
            formatLocalized(getString2(R.string.unit_calories), 
                calories.toFixedFloor(1)
            )
        //休息时长
        val restHours = goalCount?.getAverageRest() ?: 0.0
        binding.tvContentRestHours.text = formatDuration(restHours)
        //距离
        val distance = goalCount?.getAverageDistance() ?: 0.0
        // Distance is treated as metres and displayed in the globally selected unit.
        binding.tvContentDistance.text =
            UnitHolder.getUnit().formatDistance(Length(distance, LengthUnit.M))
    }
}
