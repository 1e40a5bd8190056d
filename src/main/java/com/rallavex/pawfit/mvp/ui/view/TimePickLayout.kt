/*
 * A picker with date, hour and minute wheels that edits a caller-supplied Calendar in place.
 * initWithTime builds the list of selectable days, fills the three WheelViews, and sets each
 * wheel's starting position from currentStartTime. Each wheel selection writes its value into
 * currentStartTime, then calls enforceMaxLimit and enforceMinLimit. Those two methods pull both
 * the Calendar and the wheels back inside the bounds. The date bounds are positions in the day
 * list, matched by day only, while the hour and minute bounds are read from the limit Calendars.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutTimePickerBinding
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.formatDate
import com.rallavex.pawfit.ext.getHourOfDay
import com.rallavex.pawfit.ext.getMinute
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isSameDay
import com.rallavex.pawfit.ext.setDateFrom
import com.rallavex.pawfit.ext.setHourOfDay
import com.rallavex.pawfit.ext.setMinute
import com.rallavex.pawfit.mvp.ui.view.whellview.WheelView
import java.util.Calendar

/**
 * @Description 时间选择器
 */
class TimePickLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Formats every date label except the one for nowTime's day, using the month_day string
     * resource as the pattern.
     */
    private val monthDayFormat = createFormat(getString2(R.string.month_day))

    private var binding: LayoutTimePickerBinding

    init {
        // Inflating with attachToRoot true puts the three wheels inside this layout, but they stay
        // empty until initWithTime is called.
        binding = LayoutTimePickerBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * @param nowTime            当前时间
     * @param currentStartTime   开始时间
     * @param minStartTime       最小时间
     * @param maxEndTime         最大时间
     * @param daysBefore          面板要显示的今天之前的天数。比如daysBefore=2 显示前两天和今天。nowTime 用来确定时间轴，数据都是基于该值进行确定
     */
    fun initWithTime(
        nowTime: Calendar,
        currentStartTime: Calendar,
        minStartTime: Calendar,
        maxEndTime: Calendar,
        daysBefore: Int = 7
    ) {

        // Holds daysBefore + 1 copies of nowTime, oldest first, so a larger wheel index always
        // means a later day. For example, daysBefore = 7 gives 8 entries: index 0 is seven days
        // before nowTime and index 7 is nowTime's own day.
        val todayCalendarList = buildList {
            for (i in 0..daysBefore) {
                nowTime.timeInMillis.calendar().apply {
                    add(Calendar.DATE, (i - daysBefore))
                }.let {
                    add(it)
                }
            }
        }

        //当前选择日期，越大越晚（比如7天，7则是今天）
        // if (i != -1) i else 0 用来解决能够缺少某些天的数据（比如12 13 14 15 16 17 ，现在是15，里边却没有17） 给越界数给了个默认值0(第一天),防止崩溃
        val minStartPickIndex = todayCalendarList.indexOfFirst {
            // A day that is not found falls back to index 0, the oldest day.
            it.isSameDay(minStartTime)
        }.let { if (it != -1) it else 0 }//找到第一个天数符合的地方，可能存在不足的情况 比如（12,13,14,15,16,17  ，今天15，但是却没有第17天了 此时给它默认位置（第一个）

        // Only the day of maxEndTime is matched here; its hour and minute are checked later, in
        // enforceMaxLimit.
        val maxEndPickIndex =
            todayCalendarList.indexOfLast {
                it.isSameDay(maxEndTime)
            }.let { if (it != -1) it else 0 }// 最大的日历的位置，如果是找不到某天，则是第一个，这里只需要选择endTime所在的天的位置，不需要找到时间也匹配的（时间还没选呢能匹配什么）

        // A start day outside the list snaps to the nearer bound. For example, with daysBefore =
        // 7, a start ten days back is not found and is earlier than minStartTime, so the wheel
        // opens at minStartPickIndex.
        val currentStartPickIndex = todayCalendarList.indexOfLast {
            it.isSameDay(currentStartTime)
        }.let { if (it != -1) it else if (currentStartTime.timeInMillis < minStartTime.timeInMillis) minStartPickIndex else maxEndPickIndex }

        //year month date 限制
        binding.wvDate.setData(todayCalendarList.map { calendar ->
            val timeStr =
                if (calendar.isSameDay(nowTime)) getString2(R.string.today) else monthDayFormat.formatDate(
                    calendar.time
                )
            // The entry on nowTime's day shows the today string instead of a formatted date.
            timeStr
        })
        binding.wvDate.setDefault(currentStartPickIndex)
        binding.wvDate.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemScrolled(id: Int, text: String?) {

            }

            override fun onItemSelected(id: Int, text: String) {
                // Day 0 plus the selected index gives the same day as todayCalendarList[selected],
                // and that date is copied into currentStartTime.
                currentStartTime.setDateFrom(
                    (todayCalendarList[0].timeInMillis).calendar().apply {
                        add(
                            Calendar.DATE,
                            binding.wvDate.selected
                        )
                    }
                )
                // The maximum is enforced before the minimum, so if both limits apply, the minimum
                // runs last and wins.
                enforceMaxLimit(
                    maxEndPickIndex,
                    currentStartTime,
                    maxEndTime,
                )

                enforceMinLimit(
                    minStartPickIndex,
                    currentStartTime,
                    minStartTime,
                )
            }

        })


        // Labels run from "00" to "23", so the selected index is itself the hour of day.
        binding.wvHour.setData(buildList {
            for (hour in 0..23) {
                String.format("%02d", hour).let {
                    add(it)
                }
            }
        })

        // The clamp keeps the default position inside the 24 labels.
        binding.wvHour.setDefault(currentStartTime.getHourOfDay().coerceIn(0, 23))
        binding.wvHour.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemScrolled(id: Int, text: String?) {

            }

            override fun onItemSelected(id: Int, text: String) {
                currentStartTime.setHourOfDay(
                    binding.wvHour.selected.coerceIn(
                        0, 23
                    )
                )

                enforceMaxLimit(maxEndPickIndex, currentStartTime, maxEndTime)
                enforceMinLimit(minStartPickIndex, currentStartTime, minStartTime)
            }

        })

        // The minute wheel has one label per minute, so its index equals the minute value.
        binding.wvMinute.setData(buildList {
            for (minute in 0..59) {
                String.format("%02d", minute).let {
                    add(it)
                }
            }
        })

        binding.wvMinute.setDefault(currentStartTime.getMinute().coerceIn(0, 59))//todo 分钟刻度应为多少？
        binding.wvMinute.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemScrolled(id: Int, text: String?) {
            }

            override fun onItemSelected(id: Int, text: String) {
                currentStartTime.setMinute(
                    binding.wvMinute.selected.coerceIn(
                        0, 59
                    )
                )


                enforceMaxLimit(maxEndPickIndex, currentStartTime, maxEndTime)
                enforceMinLimit(minStartPickIndex, currentStartTime, minStartTime)
            }

        })
    }

    /**
     * 如果当前选择值超过限制最大值，就根据最大值处理成合适。[time]
     */
    private fun enforceMaxLimit(
        limitDateIndex: Int,
        time: Calendar,
        limit: Calendar
    ) {
        // 遇到了限制
        if (binding.wvDate.selected >= limitDateIndex) {
            // The selected day is strictly later than the limit day, so the limit's date is taken
            // and the date wheel moves back. The hour and minute checks below still compare the
            // wheel positions with the limit.
            if (binding.wvDate.selected > limitDateIndex) {
                time.setDateFrom(limit)//因为天变了，所以时间全部按照限制处理
                binding.wvDate.setDefault(limitDateIndex)
            }
            // Minutes are only clamped when the hour is at or past the limit hour. For example,
            // with a limit of 18:30: 18:45 becomes 18:30, 17:45 is left alone, and 19:10 becomes
            // 18:10.
            if (binding.wvHour.selected >= limit.getHourOfDay()) {
                if (binding.wvHour.selected > limit.getHourOfDay()) {
                    time.setHourOfDay(limit.getHourOfDay())
                    binding.wvHour.setDefault(limit.getHourOfDay())
                }
                if (binding.wvMinute.selected > limit.getMinute()) {
                    time.setMinute(limit.getMinute())
                    binding.wvMinute.setDefault(limit.getMinute())
                }
            }
        }
    }


    /**
     * 如果当前选择值超过限制最小值，就根据最小值处理成合适。
     */
    private fun enforceMinLimit(
        limitDateIndex: Int,
        time: Calendar,
        limit: Calendar
    )  {
        // 遇到了限制
        if (binding.wvDate.selected <= limitDateIndex) {
            // The selected day is strictly earlier than the limit day, so the limit's date is
            // taken and the date wheel moves forward to the limit day.
            if (binding.wvDate.selected < limitDateIndex) {
                time.setDateFrom(limit)//因为天变了，所以时间全部按照限制处理
                binding.wvDate.setDefault(limitDateIndex)
            }
            // This mirrors the maximum check. For example, with a limit of 08:15: 08:05 becomes
            // 08:15, 07:50 becomes 08:50, and 09:00 is untouched.
            if (binding.wvHour.selected <= limit.getHourOfDay()) {
                if (binding.wvHour.selected < limit.getHourOfDay()) {
                    time.setHourOfDay(limit.getHourOfDay())
                    binding.wvHour.setDefault(limit.getHourOfDay())
                }
                if (binding.wvMinute.selected < limit.getMinute()) {
                    time.setMinute(limit.getMinute())
                    binding.wvMinute.setDefault(limit.getMinute())
                }
            }
        }
    }

    /**
     * Inside this class, this member extension is used instead of the standard coerceIn. It raises
     * the value to low, then lowers it to high, so if low > high the result is high.
     */
    fun Int.coerceIn(low: Int, high: Int) = this.coerceAtLeast(low).coerceAtMost(high)

    companion object {
        const val TAG = "TimePickLayout"
    }
}
