/*
 * Shows one day of a pet's activity: a step-goal card with a progress bar and percentage, an
 * hourly count chart, and averages for active time, rest time, calories and distance. bindViewData
 * fills every field from ActivityStatistics for the chosen day, or falls back to placeholder text
 * through setEmptyText when that day has no goal count. showNoData does the same placeholder fill
 * without a pet record. The hasData flag set by these two paths decides whether touching the chart
 * opens the detail popup. Colours are applied in setDarkMode, which init runs once after the
 * styled attribute has chosen between shadowed card backgrounds and a plain divider.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutDayActivitiesBinding
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getLengthUnitLabel
import com.rallavex.pawfit.ext.getPlaceholderUnitLabel
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getColorInView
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
 * 每日活动统计布局
 */
class DayActivitiesLayout @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDayActivitiesLayout(context, attributeSet, defStyleAttr) {

    private val binding = LayoutDayActivitiesBinding.inflate(LayoutInflater.from(context), this)
    /**
     * 是否显示阴影背景
     */
    private var showShadow = true
    /**
     * 当前天是否有数据
     * 没有数据时不显示时间点详情
     */
    private var hasData = false

    init {
        binding.root
        attributeSet?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it,
                R.styleable.DayActivitiesLayout,
                defStyleAttr,
                0
            )
            // Only attributes actually set in XML or a style are iterated, so showShadow keeps its
            // default of true when showActivitiesBackground is absent.
            val extendCount = typedArray.indexCount
            for (i in 0 until extendCount) {
                when (val index = typedArray.getIndex(i)) {
                    R.styleable.DayActivitiesLayout_showActivitiesBackground -> {
                        showShadow = typedArray.getBoolean(index, true)
                    }
                }
            }
            // The TypedArray has to be recycled after reading, and this happens before any view
            // setup below uses showShadow.
            typedArray.recycle()
        }
        // The hour-detail popup starts hidden. Touching the chart shows it only while hasData is
        // true, and the end of a chart scroll hides it again, so it does not stay over stale
        // values.
        binding.flDayDetail.hideImmediately()
        binding.tvDayCount.setOnItemTouchListener { value, hour, position ->
            if (hasData) {
                binding.flDayDetail.showCount(value, hour, position)
            }
        }
        binding.tvDayCount.setOnScrollEndListener {
            binding.flDayDetail.hideImmediately()
        }
        // onShowTipListener is read at click time, so a listener assigned after construction still
        // takes effect, and nothing happens while it is null.
        binding.ivInfo.setOnMultiClickListener {
            onShowTipListener?.invoke()
        }
        // With shadowed cards the centre divider is removed. Without them it stays visible and
        // gets its colour in setDarkMode.
        if (showShadow) {
            binding.vDecLineCenter.visibility = View.GONE
        } else {
            binding.vDecLineCenter.visibility = View.VISIBLE
        }
        // Runs once so the views are styled right away. The flag only reaches the chart and the
        // progress-bar redraw; every other colour comes from darkUtils.
        setDarkMode(true)
    }

    /**
     * The property below already produces a JVM setter named setOnEditGoalClickListener with the
     * same function type, so this function is renamed on the JVM to avoid a signature clash.
     */
    @JvmName("putOnEditGoalClickListener")
    fun setOnEditGoalClickListener(value: () -> Unit) {
        onEditGoalClickListener = value
    }

    var onEditGoalClickListener: (() -> Unit)? = null
    /**
     * Renamed on the JVM for the same setter clash as putOnEditGoalClickListener.
     */
    @JvmName("putOnShowTipListener")
    fun setOnShowTipListener(value: () -> Unit) {
        onShowTipListener = value
    }

    var onShowTipListener: (() -> Unit)? = null

    /**
     * Each branch depends on showShadow, which is fixed once init has read the attributes. Both
     * cards get identical shadow parameters or no background at all.
     */
    override fun setDarkMode(darkMode: Boolean) {
        if (showShadow)
            ShadowDrawable.applyShadowWithColor(
                binding.clActivityGoal,
                darkUtils.getBackgroundColor(),
                dpToPxInView(15f),
                getColorInView(R.color.colorTripDay),
                dpToPxInView(6f),
                0,
                0
            )
        else binding.clActivityGoal.background = null
        if (showShadow)
            ShadowDrawable.applyShadowWithColor(
                binding.vBgDayActivities,
                darkUtils.getBackgroundColor(),
                dpToPxInView(15f),
                getColorInView(R.color.colorTripDay),
                dpToPxInView(6f),
                0,
                0
            )
        else binding.vBgDayActivities.background = null
        if (!showShadow) {
            binding.vDecLineCenter.setBackgroundColor(darkUtils.getDecLineColor())
        }
        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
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
        // The progress bar is forced to redraw only when darkMode is false.
        if (!darkMode) {
            binding.vProgress.invalidate()
        }
    }

    /**
     * Fills every value field with the same placeholder and empties the progress bar. Distance
     * shows only the current length unit label, and the goal field is left untouched, so each
     * caller decides what it shows.
     */
    private fun setEmptyText(text: String) {
        binding.tvContentStepsSoFar.text = text
        binding.vProgress.setProgressValue(0f)
        binding.tvFinishProgress.text = "$text%"
        binding.tvContentActiveHours.text = formatWithMinute(text)
        binding.tvContentCalories.text = formatLocalized(getString2(R.string.unit_calories), text)
        binding.tvContentRestHours.text = formatWithMinute(text)
        binding.tvContentDistance.text = UnitHolder.getUnit().lengthUnit.getLengthUnitLabel()
    }

    override fun bindViewData(pet: BasePetRecord, activityStatistics: ActivityStatistics, day: Day) {
        super.bindViewData(pet, activityStatistics, day)
        binding.tvDayCount.selectDay = day
        // The chart always receives the hourly counts, even when the goal count below turns out to
        // be null.
        val data = activityStatistics.getCountForHours(day)
        binding.tvDayCount.data = data
        //统计的目标
        val goal = pet.goal
        binding.tvContentDailyStepGoal.text = goal.toString()
        val goalCount = activityStatistics.getGoalCount(day)
        if (goalCount != null) {
            hasData = true
            //当前步数
            val stepsSoFar = goalCount.getDayStepMap()[0] ?: 0
            binding.tvContentStepsSoFar.text = stepsSoFar.toString()
            //计算完成百分比
            var finishProgress = 0
            // Integer percentage, capped at 100 and guarded against a zero goal. For example,
            // 2,500 steps of a 10,000 goal gives 250000 / 10000 = 25, so 25% and 0.25. 15,000
            // steps gives 150, which is capped to 100 and 1.0. A goal of 0 leaves 0% and 0f.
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
            val averageActive = goalCount.getAverageActive()
            binding.tvContentActiveHours.text = formatDuration(averageActive)
            //卡路里消耗
            val calories = goalCount.getAverageCalorie()
            binding.tvContentCalories.text =
                formatLocalized(getString2(R.string.unit_calories), 
                    calories.toFixedFloor(1)
                )
            //休息时长
            val restHours = goalCount.getAverageRest()
            binding.tvContentRestHours.text = formatDuration(restHours)
            //距离
            val distance = goalCount.getAverageDistance()
            // The average distance is taken as metres and converted by the globally selected unit
            // system.
            binding.tvContentDistance.text =
                UnitHolder.getUnit().formatDistance(Length(distance, LengthUnit.M))
        } else {
            hasData = false
            val noneText = getPlaceholderUnitLabel()
            setEmptyText(noneText)
        }
    }

    /**
     * Clears only the hourly chart; the text fields and hasData keep their last values.
     */
    fun resetChart() {
        binding.tvDayCount.data = emptyMap()
    }

    /**
     * Takes no pet record, so it clears hasData and the inherited currentViewData and still feeds
     * the chart for the day. Unlike bindViewData, it also puts the placeholder in the goal field.
     */
    fun showNoData(activityStatistics: ActivityStatistics, day: Day) {
        hasData = false
        currentViewData = null
        binding.tvDayCount.selectDay = day
        val data = activityStatistics.getCountForHours(day)
        binding.tvDayCount.data = data
        val noneText = getPlaceholderUnitLabel()
        binding.tvContentDailyStepGoal.text = noneText
        setEmptyText(noneText)
    }

    /**
     * show [R.string.daily_activity]
     */
    fun showDailyActivityTitle() {
        binding.tvTitleDayActivities.setText(R.string.daily_activity)
    }

    /**
     * show [R.string.title_activities_tip]
     */
    fun showActivitiesTipTitle() {
        binding.tvTitleDayActivities.setText(R.string.title_activities_tip)
    }

    /**
     * The click listener is attached only here, so within this class the edit icon does not
     * respond until this has been called once. onEditGoalClickListener is read at click time.
     */
    fun setEditGoalVisible(visible: Boolean) {
        binding.ivEditGoal.visibility = if (visible) View.VISIBLE else View.GONE
        binding.ivEditGoal.setOnMultiClickListener {
            onEditGoalClickListener?.invoke()
        }
    }

    /**
     * 设置信息按钮可见
     */
    fun setInfoVisible(visible: Boolean) {
        // Uses INVISIBLE rather than GONE, so the info icon keeps its space in the layout, unlike
        // the edit icon.
        binding.ivInfo.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
