/*
 * Draws a one-week strip of seven equal columns ending at lastDay, each showing a weekday label
 * above a two-digit day number, with a bitmap badge behind the selected column's number. Setting
 * lastDay resets the selection to the last column. onSizeChanged supplies the column width that
 * both onDraw and onTouchEvent use to map between columns and x coordinates. A tap picks a column
 * on release and reports through onSeletedRefreshListener whether the selection changed, while a
 * move past the touch slop cancels the tap. getSelectedDay turns the selected column into a Day
 * and needs lastDay set first.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.drawTextCentered
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDayOfMonth
import com.rallavex.pawfit.ext.getIsoWeekday
import com.rallavex.pawfit.ext.getStringArray2
import com.rallavex.pawfit.ext.getTouchSlop
import com.rallavex.pawfit.ext.spToPx
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import java.util.Calendar
import kotlin.math.sqrt

/**
 * 选择日期的上边栏
 */
class DaySelectedLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0): View(context, attributeSet, defStyle), IThemeView,
    IThemeExclude {
    companion object{
        const val TAG = "DaySelectedLayout"
    }

    private var active = false

    private var width = 0
    private var height = 0
    /**
     * One seventh of the view width, set in onSizeChanged.
     */
    private var cellWidth = 0f

    private val secondColor by lazy { getColorInView(R.color.colorTripSecond) }

    /**
     * Inflated from a layout and rendered to a bitmap once, on first use in onDraw, then drawn
     * centered in the selected column behind its white day number.
     */
    private val selectedBmp by lazy {
        val v = LayoutInflater.from(context).inflate(R.layout.view_day_selected,null,false)
        v.drawMeasuredViewToBitmapWithDefaults()
    }

    /**
     * Weekday labels indexed by getIsoWeekday() minus one.
     */
    private val weeks by lazy {
        getStringArray2(R.array.weeks)
    }
    private val cellRect = RectF()
    private val selectedRect = RectF()
    private val textRect = RectF()

    private val primaryPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {

    }
    }
    private val secondlyPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = secondColor
    } }
    private val textPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    }
    private val weekPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }
    }

    var scrollMode = false

    set(value) {
        field = value
    }

    /**
     * Gives Java callers a setter under a distinct JVM name so it does not clash with the
     * property's generated setter; it goes through the lastDay setter and its reset.
     */
    @JvmName("putLastDay")
    fun setLastDay(value: Calendar) {
        lastDay = value
    }

    /**
     * 最近一次显示日历
     */
    var lastDay: Calendar? = null
    set(value) {
        field = value
        // Any new last day moves the selection back to the last column (index 6, lastDay itself)
        // and records that as the previous selection, so the next release compares against it.
        endIndex = 6
        lastSelectedIndex = endIndex
    }

    /**
     * 被选择日期 基于本周
     * 从 0-6
     */
    var endIndex = 6
        set(value) {
            field = value
            // Every change redraws, including changes made during touch handling.
            invalidate()
        }

    /**
     * 被选择的上一个日期
     */
    var lastSelectedIndex = 6

    /**
     * 上一次触摸坐标
     */
    var lastX = 0f
    var lastY = 0f
    /**
     * Distinct JVM name for the same reason as putLastDay.
     */
    @JvmName("putOnSeletedRefreshListener")
    fun setOnSeletedRefreshListener(value: (isChange: Boolean)-> Unit) {
        onSeletedRefreshListener = value
    }

    var onSeletedRefreshListener: ((isChange: Boolean)-> Unit)? = null
    /**
     * 小于0表示未选中
     */
    var touchIndex = -1

    /**
     * Requires lastDay to be set, because the !! in getCalendarAt throws otherwise.
     */
    fun getSelectedDay(): Day{
        val calendar = getCalendarAt(endIndex)
        return Day.ofCalendar(calendar)
    }

    /**
     * Maps a column to a date by building a Calendar from lastDay's milliseconds and adding index
     * - 6 days: with lastDay on the 10th, index 6 gives the 10th and index 2 gives the 6th.
     */
    private fun getCalendarAt(index: Int): Calendar{
        val calendar = lastDay!!.timeInMillis.calendar()
        val offset = index-6

        calendar.add(Calendar.DATE,offset)
        return calendar
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before the first layout or before lastDay is set, since getCalendarAt
        // needs lastDay.
        if (width == 0 || height == 0  || lastDay == null){
            return
        }


        // The day numbers sit in a 36 dp band ending 4 dp above the bottom, and the weekday labels
        // fill the space from the top of the view down to that band.
        val bottom = height-dpToPxInView(4f)
        val top = bottom - dpToPxInView(36f)

        val selectedBmpWidth = dpToPxInView(28f)

        textPaint.textSize = 11.spToPx().toFloat()
        val textWidth = textPaint.measureText("00")+dpToPxInView(15f)
        val left = (cellWidth - textWidth) / 2
        val textTop = top + (dpToPxInView(36f) - selectedBmpWidth) / 2

        textRect.set(left,textTop.toFloat(),cellWidth * endIndex + left + textWidth,(textTop + selectedBmpWidth).toFloat())
        // The badge is centered horizontally in column endIndex and vertically in the 36 dp band;
        // selectedRect records the same bounds.
        canvas.drawBitmap(selectedBmp,cellWidth * endIndex + (cellWidth-selectedBmp.width) / 2f,top + (dpToPxInView(36f) - selectedBmp.height) / 2f,primaryPaint)
        selectedRect.set(cellWidth * endIndex + (cellWidth-selectedBmp.width) / 2f, top + (dpToPxInView(36f) - selectedBmp.height) / 2f, cellWidth * endIndex + (cellWidth-selectedBmp.width) / 2f+selectedBmp.width, top + (dpToPxInView(36f) - selectedBmp.height) / 2f+selectedBmp.height)
        for (position in 0 until 7){
            AppLog.debugTagged(TAG,"position = $position")
            cellRect.set(cellWidth * position, top.toFloat(), cellWidth * (position + 1),bottom.toFloat())
            val isDark = darkUtils.dark

            // The selected number is white so it reads on the badge, and the others use the
            // theme's primary text color.
            if (position != endIndex ){
                textPaint.color = darkUtils.getPrimaryTextColor()
            }else{
                textPaint.color = Color.WHITE
            }
            val day = getCalendarAt(position)
            textPaint.textSize = 11.spToPx().toFloat()
            canvas.drawTextCentered(String.format("%02d",day.getDayOfMonth()),cellRect,textPaint)




            if (position != endIndex){
                weekPaint.color = getColorInView(if (isDark) R.color.colorTextPrimaryWhite else R.color.colorTextPrimaryBlackAlpha40)
            }else{
                weekPaint.color = getColorInView(if (isDark) R.color.colorPrimaryDark else R.color.colorTextPrimaryBlack)
            }
            cellRect.set(cellWidth * position,0f,cellWidth * (position + 1),top.toFloat())
            // getOrNull skips the label instead of throwing when the index falls outside the
            // array.
            val weekOfDay = weeks.getOrNull(day.getIsoWeekday()-1)


            if (weekOfDay != null && weekOfDay.isNotEmpty()){
                // 自动适应文字尺寸
                var maxSize = 11.spToPx().toFloat()
                var minSize = 2f
                while (maxSize - minSize > 0.5f){
                    val size = (maxSize + minSize) / 2
                    weekPaint.textSize = size
                    if (weekPaint.measureText(weekOfDay) >= cellRect.width() - dpToPxInView(4f)){
                        maxSize = size
                    }else{
                        minSize = size
                    }
                }
                canvas.drawTextCentered(weekOfDay,cellRect,weekPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        // Seven equal columns, so a 700 px width gives 100 px columns.
        cellWidth = width / 7f
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null){
            val x = event.x
            val y = event.y
            when(event.action){
                // Remembers the selection at press time and the column under the finger: with 100
                // px columns, x = 250 gives column 2.
                MotionEvent.ACTION_DOWN -> {
                    lastSelectedIndex = endIndex
                    scrollMode = false

                    touchIndex = (x / cellWidth).toInt()
                }
                MotionEvent.ACTION_MOVE -> {

                    // The distance is measured from the previous event's position, which is stored
                    // at the end of each call.
                    val dx =  x - lastX
                    val dy =  y - lastY
                    val d = sqrt((dx * dx + dy * dy).toDouble())


                    // In scroll mode the selection follows the finger's column. Otherwise, a
                    // single move step longer than the touch slop cancels the pending tap.
                    if (scrollMode){
                        endIndex = (x / cellWidth).toInt()
                        invalidate()
                    }else if (d > getTouchSlop()){
                        touchIndex = -1
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // The listener receives true only when the column at release differs from the
                    // one at press.
                    if (scrollMode){
                        onSeletedRefreshListener?.invoke(lastSelectedIndex != endIndex)
                    }else if (touchIndex != -1){
                        endIndex = touchIndex
                        onSeletedRefreshListener?.invoke(lastSelectedIndex != endIndex)
                    }
                }
            }

            lastX = event.x
            lastY = event.y
        }
        // Returning true for every event keeps this view receiving the whole gesture.
        return true
    }

    override fun setDarkMode(b: Boolean) {
        // Redraws on every theme change.
        invalidate()
    }

    fun isActive(): Boolean {
        return active
    }

    fun setActive(y: Boolean) {
        active = y
    }
}
