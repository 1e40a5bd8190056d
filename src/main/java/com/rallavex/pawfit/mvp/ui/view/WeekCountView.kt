/*
 * Draws a weekly bar chart of per-day counts against a goal: six grid lines with right-aligned
 * number labels, an optional dashed goal line marked by a star, and seven gradient bars with a day
 * letter under each. Nothing is drawn until both week and activityStatistics are set. Setting week
 * redraws the view, through the property or putWeek; setting activityStatistics does not. onDraw
 * finds a rounded axis maximum, time, from the goal and the first pace, and scales every bar and
 * the goal line against it. onSizeChanged supplies the width used for the grid lines and the bar
 * spacing.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Region
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.drawTextAtCenter
import com.rallavex.pawfit.ext.drawTextRightAligned
import com.rallavex.pawfit.ext.getBitmap
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.getStringArray2
import com.rallavex.pawfit.ext.measureTextWidths
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Week
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

class WeekCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr), IThemeView {

    //最小高度
    private val minHeight by lazy {
        dpToPxInView(4f).toFloat()
    }

    //数字边框宽度
    private val rawTextWidth by lazy { tableRawTextPaint.measureTextWidths("999,9999") }

    @Suppress("VariableNaming")
    private val leftTextWidth by lazy { tableRawTextPaint.measureTextWidths("9") }

    //距离左侧距离
    private val startLeft by lazy {
        // Left edge of the label column, pulled left by the width of one digit.
        dpToPxInView(38f) - leftTextWidth
    }

    // 表格距离左侧距离
    private val spaceLeft by lazy {
        dpToPxInView(4f)
    }

    //星期的距离底边位置
    private val spaceBottom by lazy {
        dpToPxInView(9f)
    }

    //每行高度
    private val rowHeight by lazy { dpToPxInView(24f) }

    // 线的高度
    private val splitLineHeight by lazy {
        1f
    }

    // 圆角
    private val round by lazy {
        dpToPxInView(2.5f)
    }

    //横向间距 线宽
    private val lineWidth by lazy { dpToPxInView(12f) }
    // 文字高度
    private val textHeight by lazy { dpToPxInView(14f) }


    /**
     * Paint colours are read from darkUtils on first use; setDarkMode reads them again.
     */
    private val weekTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = (dpToPxInView(12f)).toFloat()
            color = darkUtils.getPrimaryTextColor()
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
    }


    private val tableRawTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = (dpToPxInView(10f)).toFloat()
            color = darkUtils.getDecLineColor()
            textAlign = Paint.Align.RIGHT
            letterSpacing = 0f
        }
    }

    // 用多个LinearGradient 渐变色
    private val weekBgTextPaint by lazy {
        // All bars share this paint; onDraw gives it a new gradient shader for each bar.
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private val rawLinePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = darkUtils.getDecLineColor()
        }
    }
    /**
     * Marks the left end of the goal line; its width also sets where the dashed line starts.
     */
    private val star by lazy {
        getBitmap(R.drawable.ic_star)
    }

    // 星期单字组
    private val weekChars by lazy {
        // Indexed by day number minus one, so days 1 to 7 need seven entries.
        getStringArray2(R.array.weeks)
    }

    // 目标虚线线
    private val dashPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getColorInView(R.color.colorPrimaryDark)
            strokeWidth = (dpToPxInView(1f)).toFloat()
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(
                floatArrayOf(
                    (dpToPxInView(6f)).toFloat(),
                    (dpToPxInView(2f)).toFloat()
                ), 0f
            )
        }
    }

    // 已完成的颜色
    private val colorFinishTop by lazy {
        getColorInView(R.color.colorFinishTop)

    }
    private val colorFinishBottom by lazy {
        getColorInView(R.color.colorFinishBottom)
    }

    // 未完成颜色
    private val colorUnFinishTop by lazy {
        getColorInView(R.color.colorUnFinishTop)
    }
    private val colorUnFinishBottom by lazy {
        getColorInView(R.color.colorUnFinishBottom)
    }

    private val colorUnFinishDark by lazy {
        Color.parseColor("#777370")
    }

    /**
     * Returns early when darkMode is true, so paints are re-read and the view redrawn only when it
     * is false. Unfinished bar colours are not held in paints; they come from the Auto getters on
     * each draw.
     */
    override fun setDarkMode(darkMode: Boolean) {
        if (darkMode) {
            return
        }
        weekTextPaint.color = darkUtils.getPrimaryTextColor()
        tableRawTextPaint.color = darkUtils.getDecLineColor()
        rawLinePaint.color = darkUtils.getDecLineColor()
        invalidate()
    }

    /**
     * Read on every access, so unfinished bars follow darkUtils.dark at draw time and use one flat
     * colour for both gradient ends in dark mode.
     */
    private val colorUnFinishBottomAuto
        get() = if (darkUtils.dark) colorUnFinishDark else colorUnFinishBottom

    private val colorUnFinishTopAuto
        get() = if (darkUtils.dark) colorUnFinishDark else colorUnFinishTop


    /**
     * A plain setWeek(Week) would have the same JVM signature as the setter of the nullable week
     * property, so Java sees this one as putWeek. It forwards to the property so the view redraws.
     */
    @JvmName("putWeek")
    fun setWeek(value: Week) {
        week = value
    }

    var week: Week? = null
        set(value) {
            field = value
            invalidate()
        }

    private var viewWidth = 0
    /**
     * A plain property with no setter logic, so assigning it does not invalidate the view.
     */
    var activityStatistics: ActivityStatistics? = null
    private var viewHeight = 0

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val week = week ?: return
        val tableHeight = rowHeight * 6
        val statistics = this.activityStatistics ?: return
        val count = statistics.getWeekGoalCount(week)
        val goal = statistics.pet.goal
        // The axis is built from the largest of the goal, the first pace and 10, so it never
        // covers less than 10.
        val h10 = arrayOf(goal, count?.getFirstPace() ?: 0, 10)
            .maxOrNull() ?: 10
        val h = h10
        // The power of ten of h, for example 3 for h = 3000.
        val scale = floor(log10(h.toDouble())).toInt()

        // 六刻度对应的基础范围
        var time = (10.0.pow(scale) * 6 / 4).toInt()
        // 最大值相对 10^scale 的倍数
        val div = h * 1.0 / 10.0.pow(scale)
        // time starts at 1.5 × 10^scale. When h exceeds 1.25 × 10^scale, time is multiplied by the
        // first of 2, 4, 5, 8 or 10 that covers div / 1.25. Example: h = 3000 gives time 1500, div
        // 3 and timePerDivide 2.4, so time becomes 6000. For h = 10, div is 1 and time stays 15.
        if (div > 1.25) {
            val timePerDivide = div / 1.25
            when {
                timePerDivide <= 2.0 -> {
                    time *= 2
                }
                timePerDivide <= 4.0 -> {
                    time *= 4
                }
                timePerDivide <= 5.0 -> {
                    time *= 5
                }
                timePerDivide <= 8.0 -> {
                    time *= 8
                }
                else -> {
                    time *= 10
                }
            }
        }
        // Integer division comes first: time 6000 gives total 5000 and item 1000, and time 15
        // gives 15 / 6 = 2, so total is 10 and item is 2. Bars and the goal line scale by time,
        // not total.
        val total = time / 6 * 5
        val item = total / 5
        if (total == 0) return
        //六条横线，最上面是最大值边界，最下面是0刻度
        var startY = rowHeight
        // Lines sit at y = rowHeight up to 6 × rowHeight, and line i is labelled (5 − i) × item.
        // The top line shows 5 × item and the bottom line, at tableHeight, shows 0.
        for (i in 0 until 6) {

            canvas.drawRect(
                RectF(
                    rawTextWidth + startLeft + spaceLeft,
                    startY.toFloat(),
                    viewWidth.toFloat(),
                    startY + splitLineHeight
                ), rawLinePaint
            )
            // Locale.US grouping always uses a comma separator; 5000 prints as 5,000.
            val label = NumberFormat.getNumberInstance(Locale.US)
                .format((5 - i) * item)
            // The label box is textHeight tall and centred on its grid line.
            canvas.drawTextRightAligned(
                label,
                RectF(startLeft,
                    (startY - textHeight / 2).toFloat(),
                    startLeft + rawTextWidth,
                    (startY + textHeight / 2).toFloat()
                ),
                tableRawTextPaint
            )
            startY += rowHeight
        }
        // Only a positive goal gets a line. It is drawn goal / time of the table height above the
        // base, and at least minHeight above it. With goal 3000 and time 6000 it lands at
        // tableHeight / 2, on the line labelled 3000.
        if (goal > 0) {
            //高度比例换算
            val goalY = tableHeight - max(tableHeight * goal * 1.0f / time, minHeight)
            // The dashed line starts after the star plus 1dp.
            canvas.drawLine(
                startLeft + rawTextWidth + spaceLeft + star.width + dpToPxInView(1f),
                goalY,
                viewWidth.toFloat(),
                goalY,
                dashPaint
            )
            // The star's vertical centre is placed on the goal line.
            canvas.drawBitmap(
                star,
                startLeft + rawTextWidth + spaceLeft,
                goalY - star.height / 2,
                dashPaint
            )
        }
        //间隔大小 = （全图宽度 - 左边 - 线宽和）/ 7
        val xSplit =
            (viewWidth - startLeft - rawTextWidth - spaceLeft - lineWidth * 7) / 7


        // The gap xSplit is the plot width minus seven bar widths, divided by 7. The first bar
        // centre is half a gap and half a bar past the plot edge, and each step adds one bar and
        // one gap.
        var startX = startLeft + rawTextWidth + spaceLeft + xSplit / 2 + lineWidth / 2
        for (x in 1..7) {
            // A missing day key or null count skips the bar, but the day letter is still drawn.
            val value = count?.getDayStepMap()?.get(x)
            if (value != null) {
                // A bar counts as finished when value reaches the goal, so with a goal of 0 every
                // present value uses the finished colours.
                val color = if (value >= goal) colorFinishTop else colorUnFinishTopAuto
                val color2 = if (value >= goal) colorFinishBottom else colorUnFinishBottomAuto
                //从上到下刻度
                val rectF = RectF(
                    startX - lineWidth / 2,
                    if (value != 0) {
                        // Non-zero values scale by time like the goal line, with at least
                        // minHeight so small counts stay visible.
                        tableHeight - max(value * tableHeight * 1.0f / time, minHeight)
                    } else {
                        //注意，item在这里违反了高度一致定律，value=0，设置高度为0，其他所有
                        //bottom值都相等
                        tableHeight.toFloat()
                    },
                    startX + lineWidth / 2,
                    tableHeight.toFloat()
                )
                //drawRoundRect 一个边圆角 ，用三个画圆角矩形来回切的话。最后一步上圆角矩形会失去圆角
                canvas.save()
                // The copy reaches past the base by the corner radius, so the clip below cuts off
                // its bottom corners and only the top corners stay rounded.
                val rectF2 = RectF(rectF)
                //不需要底部圆角
                rectF2.bottom += round
                // The gradient runs from the top colour at the bar's top to the bottom colour at
                // its base.
                val shader = LinearGradient(
                    0f,
                    rectF2.top,
                    0f,
                    rectF.bottom,
                    intArrayOf(
                        color, color2
                    ),
                    null,
                    Shader.TileMode.CLAMP
                )
                weekBgTextPaint.shader = shader
                canvas.clipRect(
                    rectF.left,
                    rectF.top,
                    rectF.right,
                    rectF.bottom,
                    Region.Op.INTERSECT
                )
                canvas.drawRoundRect(rectF2, round.toFloat(), round.toFloat(), weekBgTextPaint)
                // Restoring removes this bar's clip before the day letter and the next bar are
                // drawn.
                canvas.restore()
            }
            // The letter box is one bar width square, placed spaceBottom below the table base.
            canvas.drawTextAtCenter(
                weekChars[x - 1],
                RectF(
                    startX - lineWidth / 2,
                    (tableHeight + spaceBottom).toFloat(),
                    startX + lineWidth / 2,
                    ((tableHeight + spaceBottom) + lineWidth).toFloat()
                ),
                weekTextPaint
            )
            startX += lineWidth + xSplit
        }
    }

    /**
     * 全图宽度
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stored width is the right edge of the grid lines and the goal line, and sets the bar
        // spacing in onDraw.
        viewWidth = w
        viewHeight = h
    }

}
