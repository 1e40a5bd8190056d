/*
 * Draws a bar chart for one selected day, with one rounded bar per hour, each bar's height scaled
 * against the largest count in data, and hour labels at 0, 6, 12 and 18. Setting selectDay clears
 * data, and setting data redraws the view. A press held for 200 ms starts long-press mode, stops
 * parents from intercepting touches, and maps the touch x to an hour index through selectAt.
 * selectAt reports that bar's center x, its Calendar and its count to onItemTouchListener each
 * time the index changes. currentHours is filled only by onDraw, so selectAt needs a draw to have
 * happened first.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.dpToSystemPx
import com.rallavex.pawfit.ext.drawTextAtCenter
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getHourOfDay
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.ext.hoursInDay
import com.rallavex.pawfit.ext.is12HourFormat
import com.rallavex.pawfit.ext.setTextSizeToFitBounds
import com.rallavex.pawfit.ext.startOfDayMillis
import com.rallavex.pawfit.mvp.model.jsonbean.Day
import java.util.Calendar
import kotlin.math.max

class DayCountTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) ,IThemeView {

    /**
     * True only when the long-press position landed inside the table's hit area; moves are
     * tracked, and parent interception is handed back on release, only while it is set.
     */
    var handleTouch = false

    /**
     * Index last reported to onItemTouchListener, so the listener is not called again while the
     * finger stays on the same bar; cleared on every ACTION_DOWN.
     */
    var lastTouchIndex:Int? = null

    /**
     * Keys are matched exactly against each hour's timeInMillis from currentHours; a missing key
     * counts as 0.
     */
    var data: Map<Long, Int> = emptyMap()
        set(value) {
            field = value
            invalidate()
        }

    /**
     * 一天的时间戳
     */
    var selectDay: Day? = null
        set(value) {
            field = value
            // Goes through the data setter, so old counts are dropped and the view is invalidated.
            data = emptyMap()
        }

    /**
     * JvmName keeps this method's JVM signature from clashing with the generated setter of
     * onItemTouchListener.
     */
    @JvmName("putOnItemTouchListener")
    fun setOnItemTouchListener(value: (signX: Float, what: Calendar, count: Int) -> Unit) {
        onItemTouchListener = value
    }

    var onItemTouchListener: ((signX: Float, what: Calendar, count: Int) -> Unit)? = null
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * minLh is the height of an empty hour's stub; maxLh is the height of the bar holding the
     * largest count.
     */
    private val minLh by lazy { dpToPxInView(4f).toFloat() }
    private val maxLh by lazy { dpToPxInView(60f).toFloat() }
    private val minHeight by lazy { dpToPxInView(4f).toFloat() }
    private val textBottomToTable by lazy { dpToPxInView(14f).toFloat() }

    /**
     * 整个表的宽度
     */
    private val tableWidth by lazy { dpToPxInView(248f).toFloat() }

    /**
     * 整个表的高度
     */
    private val tableHeight by lazy { dpToPxInView(72f).toFloat() }

    /**
     * 柱的宽度
     */
    private val lw by lazy {
        // 圆头
        dpToPxInView(4f).toFloat()
    }

    private val barRect = RectF()
    private val textRect = RectF()
    private val mPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * 表示间隔
     */
    private val gPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = inCompleteColor
        }
    }

    private var longPressed = false

    @JvmName("putOnScrollEndListener")
    fun setOnScrollEndListener(value: () -> Unit) {
        onScrollEndListener = value
    }

    var onScrollEndListener: (() -> Unit)? = null


    private val defaultTextSize by lazy {
        dpToSystemPx(9.toFloat()).toFloat()
    }

    private val textPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = timeTextColor
            textSize = defaultTextSize
            textAlign = Paint.Align.CENTER
        }
    }

    val colors: IntArray = intArrayOf(
        //渐变色数组
        Color.parseColor("#FF8A00"), Color.parseColor("#FFB359"),
    )

    lateinit var currentHours: List<Calendar>

    /**
     * 触摸区域两侧的额外边距
     */
    val touchPadding by lazy {
        dpToPxInView(8f)
    }

    private val longPressDelay = 200L
    private var downX = 0f
    private var downY = 0f

    private val longPressRunnable = Runnable {
        onLongPress()
    }

    init {
        // Returning true on ACTION_DOWN keeps the following MOVE and UP events coming to this
        // view.
        setOnTouchListener { v, event ->
            AppLog.debug("onTouchDay $event")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    longPressed = false
                    handleTouch = false
                    lastTouchIndex = null
                    downX = event.x
                    downY = event.y
                    // Starts long-press mode only if neither UP nor CANCEL removes this runnable
                    // within longPressDelay.
                    postDelayed(longPressRunnable, longPressDelay)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (longPressed && handleTouch) {
                        selectAt(event.x, event.y)
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    removeCallbacks(longPressRunnable)
                    if (longPressed) {
                        if (handleTouch) {
                            // Lets parents intercept touches again, undoing the request made in
                            // onLongPress.
                            parent?.requestDisallowInterceptTouchEvent(false)
                        }
                        onScrollEndListener?.invoke()
                    }
                    longPressed = false
                    true
                }
                MotionEvent.ACTION_CANCEL -> {
                    removeCallbacks(longPressRunnable)
                    longPressed = false
                    true
                }
                else -> false
            }
        }
    }

    /**
     * 将距离换算成 表的index
     */
    private fun selectAt(x: Float, y: Float): Boolean {
        val date = selectDay ?: return false
        val lineNum = date.toCalendar2().hoursInDay()
        // Example with 24 hours: blankWidth = 248 - 24*4 = 152 dp, so pointDistance = 152/23 ≈
        // 6.61 dp and each slot is about 10.61 dp wide.
        val blankWidth = tableWidth - lineNum * lw
        //点跟点之间的 间隔
        val pointDistance = blankWidth / (lineNum - 1)

        // Starts half a gap left of the first bar, so each hit zone is centered on its bar.
        val beginPadding = (viewWidth - tableWidth) / 2 - pointDistance / 2
        val endPadding = tableWidth + beginPadding + pointDistance
        // touchPadding accepts touches slightly outside the table; those are then clamped to the
        // first or last bar.
        if (x < beginPadding - touchPadding || x > endPadding + touchPadding) {
            return false
        }

        val eachLineWidth = lw + pointDistance

        // Example: x = beginPadding + 25 dp gives 25/10.61 ≈ 2.36, so index 2.
        val index =
            ((x - beginPadding) / eachLineWidth).toInt().coerceAtMost(lineNum - 1).coerceAtLeast(0)

        AppLog.debug("onTouchDay $x,$y  $index")
        val hourItem = currentHours[index]
        val isTheSameIndex = lastTouchIndex?.run {
            this == index
        } ?: false
        if (!isTheSameIndex) {
            // The x passed equals firstPointPadding + index*(lw + pointDistance) + lw/2, which is
            // the center of the bar drawn by onDraw.
            onItemTouchListener?.invoke(
                beginPadding + pointDistance * index + lw * index + pointDistance / 2 + lw / 2,
                hourItem,
                getValueAt(hourItem.timeInMillis)
            )
        }
        lastTouchIndex = index
        return true
    }

    private fun onLongPress() {
        longPressed = true
        // 禁止所有父类拦截 touch事件
        parent?.requestDisallowInterceptTouchEvent(true)
        // A down position outside the table leaves handleTouch false, so later moves are ignored.
        handleTouch = selectAt(downX, downY)
    }

    private fun getValueAt(timeInMillis: Long): Int {
        return data[timeInMillis] ?: 0
    }

    /**
     * The paints hold colors copied from the getters, so they must be refreshed before redrawing.
     */
    override fun setDarkMode(dark: Boolean) {
        refreshColors()
        invalidate()

    }
    fun refreshColors(){
        textPaint.color = timeTextColor
        gPaint.color = inCompleteColor
    }

    /**
     * Getter runs on every access, so it follows the current darkUtils.dark value.
     */
    private val inCompleteColor: Int
        get() = if (darkUtils.dark) {
            Color.parseColor("#E5E5E5")

        }else{
            getColorInView(R.color.colorIncomplete)
        }

    private val timeTextColor: Int
        get() = if (darkUtils.dark) {
            Color.parseColor("#A2A4AA")

        }else{
            getColorInView(R.color.colorTextPrimaryBlack)
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending long press from firing after the view has left the window.
        removeCallbacks(longPressRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (viewHeight == 0 || viewWidth == 0) {
            return
        }
        val date = selectDay ?: return
        // With no data, or only zero counts, maxValue is 0 and every hour is drawn as an empty
        // stub.
        val maxValue = data.values.maxOrNull() ?: 0
        val hours = date.toCalendar2().hoursInDay()
        val blankWidth = tableWidth - hours * lw
        //点跟点之间的 间隔
        val pointDistance = blankWidth / (hours - 1)
        //第一个点的开始位置
        val firstPointPadding = (viewWidth - tableWidth) / 2
        // Rebuilt on every draw; each entry is a new Calendar from selectDay, moved forward by its
        // hour index, and its millis serve as the key into data.
        currentHours = (0 until hours).map { hour ->
            val calendar = date.toCalendar2()
            calendar.startOfDayMillis()
            calendar.add(Calendar.HOUR, hour)
            calendar
        }
        var lastIndex = -1
        val textStep = tableWidth / 5f
        for (i in 0 until hours) {
            val hour = currentHours[i]
            val count = getValueAt(hour.timeInMillis)
            // Same spacing as in selectAt: firstPointPadding + i*(lw + pointDistance).
            val left = i * lw + firstPointPadding + i * pointDistance
            if (count == 0 || maxValue == 0) {
                //空点
                barRect.set(
                    left,
                    tableHeight - minLh,
                    left + lw,
                    tableHeight.toFloat()
                )
                canvas.drawRoundRect(barRect, lw, lw, gPaint)
            } else {
                //柱子的高度
                val lineHeight = maxLh * count / maxValue
                val eachHeight = max(lineHeight, minHeight)
                barRect.set(
                    left,
                    tableHeight - eachHeight,
                    left + lw,
                    tableHeight.toFloat()
                )
                // A new gradient is made for each bar and runs across that bar's rectangle from
                // top-left to bottom-right.
                mPaint.shader = LinearGradient(
                    barRect.left,
                    barRect.top,
                    barRect.right,
                    barRect.bottom,
                    colors,
                    null,
                    Shader.TileMode.CLAMP
                )
                canvas.drawRoundRect(barRect, lw, lw, mPaint)
            }
            //获取当前的hour的文字
            val hourOfDay = hour.getHourOfDay()
            // lastIndex blocks a repeated label when the same labeled hour of day comes up again
            // in the following entry.
            val text = if (hourOfDay == 0 || hourOfDay == 6 || hourOfDay == 12 || hourOfDay == 18) {
                val label = if (lastIndex != hourOfDay) {
                    hourText(hourOfDay)
                } else {
                    null
                }
                lastIndex = hourOfDay
                label
            } else {
                null
            }
            if (text != null) {
                // Label box is one fifth of the table wide, centered on the bar, and reaches from
                // the table's bottom to the view's bottom.
                textRect.set(
                    barRect.centerX() - textStep / 2,
                    tableHeight.toFloat(),
                    barRect.centerX() + textStep / 2,
                    viewHeight.toFloat()
                )
                // Shrinks the text from defaultTextSize as needed so that it fits inside textRect.
                textPaint.setTextSizeToFitBounds(
                    defaultTextSize,
                    text,
                    textRect.width(),
                    textRect.height()
                )
                canvas.drawTextAtCenter(text, textRect, textPaint)
            }
        }
    }

    /**
     * Picks the 12-hour or 24-hour string for the given hour, following is12HourFormat; any hour
     * without a case returns an empty string.
     */
    private fun hourText(i: Int): String {
        val is12Hour = is12HourFormat()
        return when (i) {
            0 -> getStringValue(if (is12Hour) R.string.am12 else R.string.am12_24) //"12am"
            6 -> getStringValue(if (is12Hour) R.string.am6 else R.string.am6_24)   //"6am"
            12 -> getStringValue(if (is12Hour) R.string.pm_12 else R.string.pm12_24) //"12pm"
            18 -> getStringValue(if (is12Hour) R.string.pm6 else R.string.pm6_24) //"6pm"
            23 -> getStringValue(if (is12Hour) R.string.pm11 else R.string.pm11_24) //"11pm"
            else -> ""
        }
    }

    /**
     * onDraw draws nothing until both sizes are non-zero, and selectAt centers the table using
     * viewWidth.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }
}
