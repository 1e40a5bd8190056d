/*
 * Draws a seven-column strip for one week, with a weekday label in the top band of each column
 * and, below it, the day of the month inside a ring that fills in proportion to that day's count
 * against the pet's goal. onSizeChanged works out the column width and gap, and both onDraw and
 * findDayAt rebuild each column's left edge from those two values. Callers supply
 * activityStatistics, todayIndex and the day list. Only setCurrentDays triggers a redraw, so the
 * other two should be set before it. A tap that stays within touch slop reports the pet id and the
 * day's start time.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.drawTextAtCenter
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getStringArray2
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.ext.setTextSizeToFitBounds
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.jsonbean.GoalCount
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class CurrentWeekActivitiesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IThemeView, IThemeExclude {

    companion object {
        const val TAG = "CurrentWeekActivitiesView"
        private const val COLUMN_COUNT = 8
    }

    /**
     * Called with the pet's pid and the tapped day's startMillis. It fires only when the pet has a
     * pid and findDayAt finds a day with data.
     */
    var onDayItemClickListener: ((Long, Long) -> Unit)? = null
    private var viewHeight = 0
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var isTouch = false

    var activityStatistics: ActivityStatistics? = null
    /**
     * Column index drawn with the filled "today" circle. When it is null, no column is
     * highlighted.
     */
    var todayIndex: Int? = null

    private var columnWidth = 0f
    private var columnGap = 0f
    private var viewWidth = 0

    private val cellRect = RectF()
    private val tempRect = RectF()
    private val progressRect = RectF()
    private val textRect = RectF()

    /**
     * Drawn left to right, one column per entry. The layout assumes seven columns, and entries
     * past the seventh are placed beyond the view width.
     */
    private var currentDays = emptyList<Day>()

    private val weekChars: Array<String> by lazy {
        getStringArray2(R.array.weeks)
    }

    private val dayTextSize: Float by lazy {
        this.dpToPxInView(11f).toFloat()
    }

    private val minTextWidth: Float by lazy {
        this.dpToPxInView(20f).toFloat()
    }

    private val textPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = dayTextSize
            color = darkUtils.getPrimaryTextColor()
        }
    }

    private val textTodayPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            textSize = dayTextSize
            color = Color.WHITE
        }
    }

    private val weekBgPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = this@CurrentWeekActivitiesView.getColorInView(R.color.colorPrimaryDark)
        }
    }

    private val dayFinishBgTextPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@CurrentWeekActivitiesView.getColorInView(R.color.colorPrimaryDark)
            strokeWidth = progressWidth.toFloat()
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    private val unloadDayTextPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = dayTextSize
            textAlign = Paint.Align.CENTER
            color = darkUtils.getTextAlpha60Color()
        }
    }

    private val progressWidth: Int by lazy {
        this.dpToPxInView(4f)
    }

    private val weekTextMargin: Int by lazy {
        this.dpToPxInView(2f)
    }

    private val dayUnFinishBgTextPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = dayUnFinishBgTextColor()
            strokeWidth = progressWidth.toFloat()
            style = Paint.Style.STROKE
        }
    }

    private val standColWidth: Int by lazy {
        this.dpToPxInView(32f)
    }

    private val weekTextHeight: Int by lazy {
        this.dpToPxInView(36f)
    }

    private val standWeekTextRadius: Float by lazy {
        this.dpToPxInView(10f).toFloat()
    }

    /**
     * Both branches give the same color, so the ring's track looks the same in either theme.
     */
    private fun dayUnFinishBgTextColor(): Int {
        return darkUtils.pickColor(
            Color.parseColor("#EFEFF4"),
            Color.parseColor("#EFEFF4")
        )
    }

    /**
     * Only the X coordinate decides the column, so a tap anywhere in the column's height matches
     * it. A tap in a gap between columns returns null. A matching column whose day has no goal
     * count, or no step-map entry at key 0, also returns null, because no other column can contain
     * the same X.
     */
    private fun findDayAt(touchX: Float, touchY: Float): Day? {
        val statistics = activityStatistics ?: return null
        if (currentDays.isEmpty()) return null

        // 遍历所有列来寻找匹配项
        for (i in currentDays.indices) {
            // 计算第 i 个格子的左边界 X 坐标
            val cellLeftX = (columnWidth * i) + (columnGap * (i + 1))
            val cellRightX = cellLeftX + columnWidth


            if (touchX in cellLeftX..cellRightX) {
                // 只返回有数据的日期
                val day = currentDays.getOrNull(i) ?: continue
                val goalCount = statistics.getGoalCount(day) ?: continue
                val pace = goalCount.getDayStepMap().get(0) ?: continue
                
                return day
            }
        }

        return null
    }

    /**
     * The flag is ignored; colors are re-read from darkUtils instead.
     */
    override fun setDarkMode(darkMode: Boolean) {
        updateThemeColors()
        invalidate()
    }

    /**
     * Only these two paints follow the theme. The other paints keep the colors they were given
     * when first created.
     */
    fun updateThemeColors() {
        textPaint.color = darkUtils.getPrimaryTextColor()
        unloadDayTextPaint.color = darkUtils.getTextAlpha60Color()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn until onSizeChanged has run and days and statistics are set.
        if (viewWidth == 0 || viewHeight == 0) return

        if (currentDays.isEmpty()) return

        val activityStatistics = activityStatistics ?: return
        val pet = activityStatistics.pet
        val goal = pet.goal

        // Height of the top band that holds the weekday labels. The date rings are centered in the
        // area below it.
        val divide = weekTextHeight.toFloat()

        // Example with column width 32px at 1x density: min(18, 16) - 2 = 14, then max(14, 10)
        // keeps the circle radius at 14.
        val minRadius = min(weekTextHeight / 2f, columnWidth / 2f) - weekTextMargin
        val bgRadius = max(minRadius, minTextWidth / 2f)
        // 如果要绘制到文本框的矩形内部，需要转换成矩形的对角线
        val bgRectRadius = bgRadius / sqrt(2.0).toFloat()

        for (i in currentDays.indices) {
            val isToday = todayIndex == i
            // Dividing the radius by √2 gives the half-side of the square inscribed in the circle.
            // For a radius of 14 that is about 9.9, which keeps the label inside the circle.
            val day = currentDays.getOrNull(i) ?: continue

            var cellLeftX = 0f
            var goalCount: GoalCount? = null
            var pace: Int? = null

            cellLeftX = (columnWidth * i) + (columnGap * (i + 1))
            // 绘制星期文本矩形
            cellRect.set(cellLeftX, 0f, cellLeftX + columnWidth, divide)
            textRect.set(
                cellRect.centerX() - bgRectRadius,
                cellRect.centerY() - bgRectRadius,
                cellRect.centerX() + bgRectRadius,
                cellRect.centerY() + bgRectRadius
            )
            // dayInWeek is treated as 1-based. A value outside the array's range draws an empty
            // label.
            val dayInWeekStr = weekChars.getOrElse(day.dayInWeek - 1) { "" }
            if (isToday) {
                // 绘制背景
                canvas.drawCircle(cellRect.centerX(), cellRect.centerY(), bgRadius, weekBgPaint)
                // The text size is refit before each draw because the paints are shared across
                // columns and labels whose bounds differ.
                textTodayPaint.setTextSizeToFitBounds(dayTextSize,
                    dayInWeekStr,
                    textRect.width(),
                    textRect.height()
                )
                canvas.drawTextAtCenter(dayInWeekStr, textRect, textTodayPaint)
            } else {
                textPaint.setTextSizeToFitBounds(dayTextSize, dayInWeekStr, textRect.width(), textRect.height())
                canvas.drawTextAtCenter(dayInWeekStr, textRect, textPaint)
            }

            // 绘制日期矩形
            cellRect.set(cellLeftX, divide, cellLeftX + columnWidth, viewHeight.toFloat())

            // Subtracting half the stroke keeps the ring's outer edge inside the column. Example:
            // min(18, 16) - 2 = 14.
            val minProgressRadius = min(weekTextHeight / 2f, columnWidth / 2f) - (progressWidth / 2)
            progressRect.set(
                cellRect.centerX() - minProgressRadius,
                cellRect.centerY() - minProgressRadius,
                cellRect.centerX() + minProgressRadius,
                cellRect.centerY() + minProgressRadius
            )

            // The inner diameter is the ring width minus the stroke, with minTextWidth as a floor.
            // It is then converted to the half-side of the inscribed square. Example: max(28 - 4,
            // 20) / √2 / 2 ≈ 8.5.
            val progressTextRadius = max(progressRect.width() - progressWidth, minTextWidth) / sqrt(2.0).toFloat() / 2f
            textRect.set(
                cellRect.centerX() - progressTextRadius,
                cellRect.centerY() - progressTextRadius,
                cellRect.centerX() + progressTextRadius,
                cellRect.centerY() + progressTextRadius
            )

            // 绘制进度条背景
            canvas.drawArc(progressRect, -90f, 360f, false, dayUnFinishBgTextPaint)

            goalCount = activityStatistics.getGoalCount(day)
            pace = goalCount?.getDayStepMap()?.get(0)

            val dayOfMonthStr = day.day.toString()

            if (pace != null) {
                // Integer percent, capped at 100. A goal of 0 gives 0 instead of dividing by zero.
                // Example: pace 1500 with goal 3000 gives 50, which sweeps 180°.
                val percent = min(100, if (goal == 0) 0 else pace * 100 / goal)
                // A pace of 0 draws no arc. Any other pace draws at least 1%, or 3.6°, so a day
                // with some activity still shows a sliver even when the percent rounds to 0.
                val sweepAngle = if (pace == 0) 0f else max(min(1f, percent.toFloat() / 100f), 0.01f)

                canvas.drawArc(progressRect, -90f, 360f * sweepAngle, false, dayFinishBgTextPaint)
                textPaint.setTextSizeToFitBounds(dayTextSize, dayOfMonthStr, textRect.width(), textRect.height())
                canvas.drawTextAtCenter(dayOfMonthStr, textRect, textPaint)
            } else {
                // Days with no step entry get the dimmed text color and no progress arc.
                unloadDayTextPaint.setTextSizeToFitBounds(dayTextSize, dayOfMonthStr, textRect.width(), textRect.height())
                canvas.drawTextAtCenter(dayOfMonthStr, textRect, unloadDayTextPaint)
            }

        }

    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.viewWidth = w
        this.viewHeight = h

        // 7 列日期，8 个间隔
        this.columnGap = max(w - standColWidth * (COLUMN_COUNT - 1).toFloat(), 0f) / COLUMN_COUNT
        this.columnWidth = (w - columnGap * COLUMN_COUNT) / (COLUMN_COUNT - 1).toFloat()
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                // isTouch marks a possible tap. A move beyond touch slop clears it, and ACTION_UP
                // acts on it.
                isTouch = true
            }

            MotionEvent.ACTION_MOVE -> {
                val eventX = event.x
                val eventY = event.y

                if (abs(eventY - touchDownY) > getTouchSlop() || abs(eventX - touchDownX) > getTouchSlop()) {
                    isTouch = false
                }
            }

            MotionEvent.ACTION_UP -> {
                AppLog.debugTagged("MonthActivitiesView", "isTouch = $isTouch")
                if (isTouch) {
                    // The hit test uses the down position, not the up position. Within slop the
                    // two differ by at most the slop distance.
                    val day = findDayAt(touchDownX, touchDownY)
                    if (day != null) {
                        val pid = activityStatistics?.pet?.pid
                        if (pid != null) {
                            onDayItemClickListener?.invoke(pid, day.startMillis)
                        }
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * Replaces the list and requests a redraw. Setting activityStatistics or todayIndex alone does
     * not repaint.
     */
    fun setCurrentDays(days: List<Day>) {
        this.currentDays = days
        invalidate()
    }
}
