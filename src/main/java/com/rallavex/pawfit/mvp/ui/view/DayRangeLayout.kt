/*
 * A view that draws seven consecutive days ending at currentDay. A rounded bar runs from the first
 * cell to the endIndex cell, and a marker bitmap sits on the end cell. Touch changes endIndex
 * either by tapping a cell or by dragging the marker. onSizeChanged must run before onDraw can lay
 * out the columns, and onDraw fills secondaryRect, which onTouchEvent then uses for hit-testing.
 * On ACTION_UP the listener is told whether the end cell changed since the press.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.drawTextAtCenter
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.getDayOfMonth
import com.rallavex.pawfit.ext.getDayOfWeek
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getStringArray2
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.ext.dpToSystemPx
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import java.util.Calendar
import kotlin.jvm.JvmOverloads
import kotlin.math.sqrt

/**
 * Custom view for displaying and selecting seven days
 * 自定义日历范围类View 用于显示范围以及选择范围
 */
class DayRangeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Mutable pair holding the first and last Day of the selected range.
     */
    data class StartAndEnd(var start: Day, var end: Day)

    companion object {
        const val TAG = "DaySelectedLayout"
    }

    var isActive = false

    /**
     * Java-facing setter that assigns through the currentDay property, so endIndex is also reset
     * to 6.
     */
    @JvmName("putCurrentDay")
    fun setCurrentDay(value: Calendar) {
        currentDay = value
    }

    /**The last day of the seven shown days, drawn at index 6*/
    var currentDay: Calendar? = null
        set(value) {
            field = value
            // Changing the anchor day selects the whole week again, and the endIndex setter
            // triggers a redraw.
            endIndex = 6
        }

    /**
     * Cell index from 0 to 6 of the last selected day; the range always begins at cell 0.
     */
    var endIndex = 6
        set(value) {
            field = value
            startAndEnd.end = Day.ofCalendar(getCalendar(value))
            invalidate()
        }

    /**
     * Snapshot of endIndex taken on ACTION_DOWN, compared on ACTION_UP to report whether the
     * selection moved.
     */
    var lastSelectedIndex = endIndex
    /**记录点击时按下事件位于的index,-1表示没有点击的格子*/
    var touchIndex: Int = -1
    @JvmName("putOnSeletedRefreshListener")
    fun setOnSeletedRefreshListener(value: (isChanged: Boolean) -> Unit) {
        onSeletedRefreshListener = value
    }

    /**时间被改变监听*/
    var onSeletedRefreshListener: ((isChanged: Boolean) -> Unit)? = null
    /**是否进入拖动模式*/
    var scrollMode: Boolean = false

    /**上一次触摸事件的x,y坐标*/
    var lastX = 0f
    var lastY = 0f

    /**
     * Rebuilt on every read from getCalendar, so it follows currentDay and endIndex and needs
     * currentDay to be non-null.
     */
    val startAndEnd: StartAndEnd
        get() = StartAndEnd(Day.ofCalendar(getCalendar(0)), Day.ofCalendar(getCalendar(endIndex)))

    private val secondColor: Int by lazy { getColorInView(R.color.colorTripSecond) }

    /**
     * Bitmap rendered from the selected day layout
     */
    private val selectedBmp: Bitmap by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.view_day_selected, null, false)
            .drawMeasuredViewToBitmap()
    }

    /**Full names of the seven week days*/
    private val weeks: Array<String> by lazy { getStringArray2(R.array.full_weeks) }

    /**
     * Cached by onSizeChanged; while either is zero, onDraw draws nothing.
     */
    private var lastLayoutWidth = 0
    private var lastLayoutHeight = 0
    /**
     * Width of one of the seven equal columns.
     */
    private var dayWidth = 0F

    /**Rect of the cell currently being drawn, reused for the date and the week text*/
    private val cellRect = RectF()
    /**
     * Bounds of the marker bitmap as last drawn, refreshed on each onDraw.
     */
    private val bitmapRect = RectF()
    /**Rect of the selected range, also used as the touch area*/
    private val secondaryRect = RectF()

    /**Paint used to draw the selected bitmap*/
    private val primaryPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val secondlyPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = secondColor }
    }
    private val textPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }
    /**Paint for drawing week text 等星期文字画笔*/
    private val weekPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER } }

    /**Calendar of the cell at [index], where index 6 is [currentDay]*/
    private fun getCalendar(index: Int): Calendar {
        // Takes currentDay's millis and shifts by index - 6 days, so index 6 is currentDay and
        // index 4 is two days earlier; the !! throws if currentDay is null.
        val defaultCalendar = currentDay!!.timeInMillis.calendar()
        defaultCalendar.add(Calendar.DATE, index - 6)
        return defaultCalendar
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing until the view has a size and an anchor day.
        if (lastLayoutWidth == 0 || lastLayoutHeight == 0 || currentDay == null) return

        val rectHeight = dpToSystemPx(11f)   //星期文字区域高度
        val viewCenterHeight = dpToPxInView(36F)   //居中view高度
        // Splits the leftover height equally above and below the 36dp date area plus the 11dp week
        // row, centering both vertically.
        val marginHeight = (lastLayoutHeight - viewCenterHeight - rectHeight) / 2
        val viewBottom = marginHeight + viewCenterHeight    //中间view底部
        val selectedViewHeight = dpToPxInView(28F)     //选中日期View的高度
        textPaint.textSize = dpToSystemPx(11f).toFloat()
        val dateText2 = "00"
        // The bar is as wide as two digits plus 15dp, centered in cell 0 and stretched endIndex
        // columns to the right. For example, dayWidth 100 and textWidth 40 give viewLeft 30; with
        // endIndex 3, viewRight is 370, the same inset within cell 3.
        val textWidth = textPaint.measureText(dateText2) + dpToPxInView(15F)
        val viewLeft = (dayWidth - textWidth) / 2
        val viewRight = dayWidth * endIndex + viewLeft + textWidth
        val selectedTop = (viewCenterHeight - selectedViewHeight) / 2 + marginHeight
        secondaryRect.set(viewLeft, selectedTop.toFloat(), viewRight, (selectedTop + selectedViewHeight).toFloat())
        val selectedViewRadius = selectedViewHeight / 2F      //选中日期View的圆角半径
        canvas.drawRoundRect(secondaryRect, selectedViewRadius, selectedViewRadius, secondlyPaint)
        // Centers the marker horizontally in the endIndex column and vertically in the date area.
        val bitmapLeft = endIndex * dayWidth + (dayWidth - selectedBmp.width) / 2F
        val bitmapTop = (viewCenterHeight - selectedBmp.height) / 2F + marginHeight
        canvas.drawBitmap(selectedBmp, bitmapLeft, bitmapTop, primaryPaint)
        bitmapRect.set(bitmapLeft, bitmapTop, selectedBmp.width + bitmapLeft, selectedBmp.height + bitmapTop)

        for (index in 0 until 7) {
            AppLog.debug(TAG, "position = $index")
            cellRect.set(dayWidth * index, marginHeight.toFloat(), dayWidth * (index + 1), viewBottom.toFloat())
            // Cells after endIndex lie outside the bar and get dark text; cells on the bar get
            // white.
            if (index > endIndex) {
                textPaint.color = getColorInView(R.color.colorTextPrimaryBlack)
            } else {
                textPaint.color = Color.WHITE
            }
            val calendar = getCalendar(index)
            textPaint.textSize = dpToSystemPx(11f).toFloat()
            canvas.drawTextAtCenter(String.format("%02d", calendar.getDayOfMonth()), cellRect, textPaint)
            if (index > endIndex) {
                weekPaint.color = getColorInView(R.color.colorTextPrimaryBlackAlpha40)
            } else {
                weekPaint.color = getColorInView(R.color.colorTextPrimaryBlack)
            }
            cellRect.set(dayWidth * index, viewBottom.toFloat(), dayWidth * (index + 1), (viewBottom + rectHeight).toFloat())
            // The last cell is labelled with the today string; the others use the full weekday
            // name at getDayOfWeek() - 1.
            val displayContent = if (index == 6) getString2(R.string.today) else weeks[calendar.getDayOfWeek() - 1]
            // Binary search for the largest text size that fits the cell width
            var min = rectHeight.toFloat()
            var max = 2F
            // Bisection between rectHeight (upper bound) and 2px (lower bound). A mid that is too
            // wide for the cell minus 4dp lowers the upper bound, otherwise it raises the lower
            // bound. The loop stops once the gap is 0.5px or less, and the paint keeps the last
            // mid tried.
            while ((min - max) > 0.5f) {
                val mid = (min + max) / 2
                weekPaint.textSize = mid
                if (weekPaint.measureText(displayContent) >= cellRect.width() - dpToPxInView(4.0f)) {
                    min = mid
                } else {
                    max = mid
                }
            }
            canvas.drawTextAtCenter(displayContent, cellRect, weekPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        lastLayoutWidth = w
        lastLayoutHeight = h
        // Seven equal columns; x / dayWidth maps a touch to its column.
        dayWidth = w / 7F
    }

    /**
     * Every event is consumed by returning true, including when currentDay is still null.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }
        if (currentDay == null) {
            return true
        }
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastSelectedIndex = endIndex
                touchIndex = -1
                scrollMode = false
                // Only presses inside the bar's vertical band pick a cell; for example, x = 250
                // with dayWidth 100 picks column 2.
                if (y >= secondaryRect.top && y <= secondaryRect.bottom) {
                    touchIndex = (x / dayWidth).toInt()
                    // Pressing on the current end cell starts drag mode instead of a tap.
                    if (touchIndex == lastSelectedIndex) {
                        scrollMode = true
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (scrollMode) {
                    // In drag mode, endIndex was already updated during the moves, so only the
                    // change is reported here.
                    onSeletedRefreshListener?.invoke(lastSelectedIndex != endIndex)
                } else {
                    if (touchIndex != -1) {
                        // For a tap that was not cancelled, the pressed cell becomes the new end.
                        endIndex = touchIndex
                        onSeletedRefreshListener?.invoke(lastSelectedIndex != endIndex)
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = x - lastX
                val moveY = y - lastY
                if (scrollMode) {
                    // Follows the finger column by column, clamped to the 0..6 range.
                    endIndex = (x / dayWidth).toInt().coerceIn(0, 6)
                    invalidate()
                } else {
                    // Measures the distance since the previous event, not since the press; once it
                    // exceeds the touch slop, the pending tap is cancelled.
                    if (sqrt((moveX * moveX + moveY * moveY).toDouble()) > getTouchSlop()) {
                        touchIndex = -1
                    }
                }
            }

            else -> {
            }
        }
        // Stores this position so the next ACTION_MOVE can compute its delta.
        lastX = event.x
        lastY = event.y
        return true
    }
}
