/*
 * Draws a one-month calendar grid of step-progress rings under a row of weekday labels, and turns
 * taps on days into a callback. Setting month or activityStatistics redraws the view.
 * onSizeChanged derives cellSize and the two gaps, which onDraw and findDayAt both use to place
 * each day: they walk columns from the month's first weekday and wrap to a new row after column 6.
 * Each ring's fill comes from the month's day step map compared with the pet's daily goal.
 * onTouchEvent records a press, cancels it if the finger moves past the touch slop, and on release
 * hit-tests the press point.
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
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.drawTextAtCenter
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.getStringArray2
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getIsoWeekday
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.setTextSizeToFitBounds
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import com.rallavex.pawfit.mvp.model.jsonbean.Month
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class MonthActivitiesView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr),
    IThemeView, IThemeExclude {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    
    constructor(context: Context) : this(context, null)

    /**
     * Receives the pet pid and the tapped day's startMillis; it is not called when the pet, its
     * pid or the day's step entry is missing.
     */
    private var dayItemClickListener: ((Long, Long) -> Unit)? = null
    var onDayItemClickListener: ((Long, Long) -> Unit)?
        get() = dayItemClickListener
        set(value) {
            dayItemClickListener = value
        }

    /**
     * Used in onSizeChanged as the upper bound on a cell's side length.
     */
    private val standRadius by lazy { dpToPxInView(32f) }

    private val progressWidth by lazy {
        dpToPxInView(4f)
    }

    private val weekChars by lazy {
        getStringArray2(R.array.weeks)
    }

    private val weekH by lazy {
        dpToPxInView(30f)
    }
    private val minTextWidth by lazy {
        dpToPxInView(20f).toFloat()
    }

    private val dayTextSize by lazy {
        dpToPxInView(12f).toFloat()
    }

    private val weekTextSize by lazy {
        dpToPxInView(14f).toFloat()
    }

    var month: Month? = null
        set(value) {
            field = value
            invalidate()
        }
    var activityStatistics: ActivityStatistics? = null
        set(value) {
            field = value
            invalidate()
        }
    private val dayTextPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = dayTextSize
            color = darkUtils.getPrimaryTextColor()
            textAlign = Paint.Align.CENTER
            letterSpacing = 0f
        }
    }

    private val unloadDayTextPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = dayTextSize
            color = darkUtils.getTextAlpha40Color()
            textAlign = Paint.Align.CENTER
            letterSpacing = 0f
        }
    }
    private val dayFinishBgTextPaint : Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getColorInView(R.color.colorPrimaryDark)
            strokeWidth = progressWidth.toFloat()
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * Both arguments to pickColor are the same grey, so the unfinished ring color is the same in
     * either theme.
     */
    private val dayUnFinishBgTextColor : Int
        get() = darkUtils.pickColor(Color.parseColor("#EFEFF4"),
            Color.parseColor("#EFEFF4"))

    private val dayUnFinishBgTextPaint : Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = dayUnFinishBgTextColor
            strokeWidth = progressWidth.toFloat()
            style = Paint.Style.STROKE
        }
    }

    private val weekTextPaint : Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = weekTextSize
            color = darkUtils.getPrimaryTextColor()
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Cached in onSizeChanged; onDraw draws nothing while either is still 0.
     */
    private var width: Int = 0
    private var height: Int = 0
    private var verticalGap = 0f
    private var horizontalGap = 0f
    private var cellSize = 0f

    /**
     * Recomputes the same cell positions as onDraw. Returns the matching Day only when the
     * statistics hold a step entry for that day number, so a tap on a day drawn in the faded style
     * returns null. Day numbers are 1-based in the step map and 0-based in m.days.
     */
    private fun findDayAt(x: Float, y: Float): Day? {
        val m = month ?: return null
        val cal = now2()
        cal.set(m.year, m.month, 1)
        // Column of day 1, from 0 to 6; it also sets the x offset of the first row.
        var firstWIndex = cal.getIsoWeekday()-1
        val dayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

        // start to measure
        var curX = horizontalGap + firstWIndex *(cellSize + horizontalGap)
        var curY = verticalGap + weekH

        for (i in 1..dayOfMonth) {
            hitRect.set(curX, curY, curX + cellSize, curY + cellSize)
            if (hitRect.contains(x, y)){
                AppLog.debugTagged(LOG_TAG, "i = $i")
                val monthGoalCount = activityStatistics?.getMonthGoalCount(m)?.getDayStepMap()?.get(i)
                if (monthGoalCount != null){
                    return m.days.getOrNull(i-1)
                }
            }

            // Advances the column and wraps after column 6 to column 0 on the next row, the same
            // as onDraw, so hit boxes match the drawn cells.
            firstWIndex ++
            if (firstWIndex > 6){
                // next line
                firstWIndex %= 7 // 0
                curY += cellSize + verticalGap
                curX = horizontalGap
            } else {
                curX += cellSize + horizontalGap
            }
        }
        return null
    }

    /**
     * The ring background and text paints are recolored here. The progress paint keeps the color
     * read when it was first created.
     */
    override fun setDarkMode(darkMode: Boolean) {
        dayUnFinishBgTextPaint.color = dayUnFinishBgTextColor
        unloadDayTextPaint.color = darkUtils.getTextAlpha40Color()
        dayTextPaint.color = darkUtils.getPrimaryTextColor()
        weekTextPaint.color = darkUtils.getPrimaryTextColor()
        invalidate()
    }

    private val arcRect = RectF()
    private val textRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Also skips drawing when the view is shorter than the weekday row, because no room would
        // be left for days.
        if (width == 0 || height == 0 || height <weekH) {
            return
        }

        val m = month ?: return

        for (index in 0 until 7) {
            val week = weekChars.getOrNull(index)
            if (week.isNullOrBlank()){
                continue
            }
            // Labels use the same column x as the day cells. Right works out to left + cellSize,
            // so each label box is exactly one cell wide.
            val left = horizontalGap + index *(cellSize + horizontalGap)
            val right = (index+1) *(cellSize + horizontalGap)
            arcRect.set(left, 0f, right, weekH.toFloat())
            weekTextPaint.setTextSizeToFitBounds(
                weekTextSize, week, arcRect.width(), arcRect.height()
            )
            canvas.drawTextAtCenter(week, arcRect, weekTextPaint)
        }

        val cal = now2()
        cal.set(m.year, m.month, 1)
        var firstWIndex = cal.getIsoWeekday()-1
        val dayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

        // start to measure
        var curX = horizontalGap + firstWIndex *(cellSize + horizontalGap)
        var curY = verticalGap + weekH
        // With no pet or goal this is 0, and every day with a nonzero step count then shows only
        // the minimum sliver.
        val dailyDefaultGoal: Int = activityStatistics?.pet?.goal ?: 0

        for (i in 1..dayOfMonth) {
            val cellCenterText = i.toString()
            // measure cell
            arcRect.set(curX, curY, curX +cellSize - progressWidth, curY + cellSize - progressWidth)

            val cellCX = arcRect.centerX()
            val cellCY = arcRect.centerY()
            // Half the side of a square inscribed in the ring's inner circle, so the number sits
            // inside the ring. For example, cellSize 96 and progressWidth 12 give an 84-wide ring
            // box, and (84-12)/√2/2 ≈ 25.5, a text square about 51 px wide. minTextWidth stops it
            // collapsing in very small cells.
            val maxTextLength = max(arcRect.width() - progressWidth, minTextWidth) / sqrt(2f) / 2

            textRect.set(cellCX - maxTextLength, cellCY - maxTextLength,
                cellCX + maxTextLength, cellCY + maxTextLength)
            // A full background ring is drawn for every day, and any progress arc is drawn over
            // it.
            canvas.drawArc(arcRect, -90f , 360f, false, dayUnFinishBgTextPaint)

            // Incremented before drawing, so the wrap check at the end of the loop moves the day
            // after column 6 onto a new row.
            firstWIndex ++

            val goalCount = activityStatistics?.getMonthGoalCount(m)
            // Both "no statistics for this month" and "no step entry for this day" draw the number
            // in the faded paint with no progress arc.
            if (goalCount == null){
                // unknown

                unloadDayTextPaint.setTextSizeToFitBounds(
                    dayTextSize, cellCenterText, textRect.width(), textRect.height()
                )
                canvas.drawTextAtCenter(cellCenterText, textRect, unloadDayTextPaint)
            } else if (goalCount.getDayStepMap()[i] == null){
                unloadDayTextPaint.setTextSizeToFitBounds(
                    dayTextSize, cellCenterText, textRect.width(), textRect.height()
                )
                canvas.drawTextAtCenter(cellCenterText,textRect, unloadDayTextPaint)
            } else {
                val pace = goalCount.getDayStepMap()[i]!!
                // Integer percent of the daily goal, capped at 100 on the next line. For example,
                // 2500 steps against a goal of 5000 gives 50, so the arc sweeps 180°.
                val goalPercentage: Int =
                    if (dailyDefaultGoal == 0) 0 else pace * 100 / dailyDefaultGoal
                val progress = min(100, goalPercentage)
                // Any nonzero step count gets at least 1 percent (3.6°) so it stays visible. For
                // example, 10 steps of 5000 gives an integer 0, which the 0.01 floor raises.
                // Exactly 0 steps draws an empty arc.
                val percentage: Float =
                    if (pace == 0) 0f else max(min(1f, progress.toFloat() / 100), 0.01f)

                // draw progress arc
                canvas.drawArc(
                    arcRect,
                    -90f, 360f * percentage, false, dayFinishBgTextPaint
                )

                dayTextPaint.setTextSizeToFitBounds(
                    dayTextSize, cellCenterText, textRect.width(), textRect.height()
                )
                canvas.drawTextAtCenter(cellCenterText,textRect, dayTextPaint)
            }

            if (firstWIndex > 6){
                // next line
                firstWIndex %= 7 // 0
                curY += cellSize + verticalGap
                curX = horizontalGap
            } else {
                curX += cellSize + horizontalGap
            }
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h

        val dayColHeight = max(height - weekH, 0).toFloat()
        val maxDayColHeight: Float = dayColHeight - (standRadius * 6)

        // Subtracting only a positive surplus makes this the smaller of dayColHeight and six
        // standRadius; finalDayWidth is likewise the smaller of width and seven standRadius.
        val finalDayHeight: Float =
           dayColHeight - max((maxDayColHeight / 7), 0f) * 7

        val maxDayColWidth: Float = width.toFloat() - (standRadius * 7)

        val finalDayWidth: Float =
           width.toFloat() - max((maxDayColWidth / 8), 0f) * 8

        // Example: width 1080, height 900, weekH 90 and standRadius 96 give dayColHeight 810,
        // finalDayHeight 576 and finalDayWidth 672. So cellSize = min(96, 96) = 96, verticalGap =
        // (810-576)/7 ≈ 33.4 and horizontalGap = (1080-672)/8 = 51.
        cellSize = min(finalDayHeight / 6, finalDayWidth / 7)
        // Leftover space is split evenly: 7 vertical gaps around 6 rows, one of them between the
        // header and the first row, and 8 horizontal gaps around 7 columns.
        verticalGap = (dayColHeight - 6f*cellSize)/7
        horizontalGap = (width.toFloat() - (7 *cellSize))/8
    }

    // on cell click
    private val hitRect = RectF()

    /**
     * True from ACTION_DOWN until the finger moves past the touch slop on either axis.
     */
    private var tapPending = false
    private var downX = 0f
    private var downY = 0f
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                tapPending = true
            }
            MotionEvent.ACTION_MOVE -> {
                val curT = abs(event.y-downY)
                val curR= event.x
                val moveX = abs(curR - downX)

                if (getTouchSlop() < curT || getTouchSlop() < moveX){
                    tapPending = false
                }

            }
            MotionEvent.ACTION_UP -> {
                AppLog.debugTagged(LOG_TAG, "isTouch = $tapPending")
                if (!tapPending) {
                    return super.onTouchEvent(event)
                }

                // on click

                // find
                val day = findDayAt(downX, downY)
                if (day != null){
                    activityStatistics?.pet?.pid?.let {
                        dayItemClickListener?.invoke(it, day.startMillis)
                    }
                }
            }
            else -> {
            }
        }
        // Every event, including a handled tap, is also passed to the base View handler, and its
        // result is returned.
        return super.onTouchEvent(event)
    }

    companion object {
        const val LOG_TAG = "MonthActivitiesView"
    }
}
