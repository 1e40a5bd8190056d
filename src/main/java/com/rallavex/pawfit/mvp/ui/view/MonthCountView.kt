/*
 * Draws one month as a calendar grid of day numbers, seven columns wide, starting below a band
 * left for the weekday labels. month chooses the days and the layout. activityStatistics gives,
 * for each day, whether a goal was reached: a filled circle in the primary-dark colour if so, a
 * circle in the unfinished colour if not, or dimmed text alone when there is no entry. Column
 * spacing depends on the usable width that onSizeChanged sets, and setDarkMode swaps only the
 * colours tied to the theme.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.drawTextAtCenter
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getIsoWeekday
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityStatistics
import com.rallavex.pawfit.mvp.model.jsonbean.Month
import java.util.Calendar

class MonthCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr), IThemeView {

    /**
     * The month property's setter already compiles to setMonth, so this function is renamed to
     * putMonth on the JVM to avoid a signature clash; it assigns the property, which triggers a
     * redraw.
     */
    @JvmName("putMonth")
    fun setMonth(value: Month) {
        month = value
    }

    //用于显示的月
    var month: Month? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Renamed for the same reason; assigning activityStatistics does not invalidate, so new
     * statistics show at the next draw.
     */
    @JvmName("putActivityStatistics")
    fun setActivityStatistics(value: ActivityStatistics) {
        activityStatistics = value
    }

    //活动统计
    var activityStatistics: ActivityStatistics? = null


    private val spaceHeight by lazy {
        dpToPxInView(  5f)
    }
    private val circleWidth  by lazy {
        dpToPxInView(22f)
    }
    private val weekHeight  by lazy {
        dpToPxInView(36f)
    }

    private val padding by lazy {
        dpToPxInView(56f)
    }

    private var availableWidth = 0

    private var viewHeight = 0
    private var viewWidth = 0


    private val dayTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = dpToPxInView( 11f).toFloat()
            color = getColorInView(R.color.white)
            textAlign = Paint.Align.CENTER
            letterSpacing = 0f
        }
    }
    private val unloadDayTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = dpToPxInView( 11f).toFloat()
            color = darkUtils.getTextAlpha60Color()
            textAlign = Paint.Align.CENTER
            letterSpacing = 0f
        }
    }
    private val dayFinishBgTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getColorInView(R.color.colorPrimaryDark)
        }
    }

    private val dayUnFinishBgTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = getDayUnFinishBgTextColor()
        }
    }


    /**
     * Picks one of two fixed colours through darkUtils according to the theme; setDarkMode calls
     * it again so the paint follows theme changes.
     */
    private fun getDayUnFinishBgTextColor(): Int {
        return darkUtils.pickColor(Color.parseColor("#697185"),Color.parseColor("#3C3936"))
    }

    override fun setDarkMode(isDark: Boolean) {
        dayUnFinishBgTextPaint.color = getDayUnFinishBgTextColor()
        unloadDayTextPaint.color = darkUtils.getTextAlpha60Color()
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until a month is set.
        val month = month ?: return


        //间距 （可用宽度 - 7个圆的宽度） / 6
        val space = (availableWidth - (circleWidth * 7))  / 6f
        // Moves a Calendar from now2() to the 1st of the month, where Calendar months count from
        // zero; the weekday minus one gives the column (0..6) of the 1st.
        now2().apply {
            set(month.year, month.month, 1)//获取1号
            //周几少一号
            var week = this.getIsoWeekday() - 1
            //最大日期
            val maxDay: Int = getActualMaximum(Calendar.DAY_OF_MONTH)

            // For example, with the 1st in column 3, 56px padding, 22px circles and 22.3px gaps,
            // the first cell starts at 56 + 3 × 44.3 ≈ 189px.
            var tX = padding + (week * (circleWidth + space))
            var tY = weekHeight.toFloat()
            val halfCircleWidth = circleWidth / 2f
            val statistics = activityStatistics

            for (day in 1..maxDay) {
                val text = day.toString()
                val r = RectF(tX, tY, (tX + circleWidth), (tY + circleWidth))
                if (statistics != null) {
                    val goalCount = statistics.getMonthGoalCount(month)
                    if (goalCount != null) {
                        // A null entry means the day has no data and draws as dimmed text only.
                        val reached = goalCount.reachedByDay()[day]
                        when (reached) {
                            null -> {
                                canvas.drawTextAtCenter(text, r, unloadDayTextPaint)
                            }
                            true -> {
                                //背景圆形
                                canvas.drawCircle(tX + halfCircleWidth, tY + halfCircleWidth, halfCircleWidth, dayFinishBgTextPaint)
                                //中间文字
                                canvas.drawTextAtCenter(text, r, dayTextPaint)
                            }
                            false -> {
                                //背景圆形
                                canvas.drawCircle(tX + halfCircleWidth, tY + halfCircleWidth, halfCircleWidth, dayUnFinishBgTextPaint)
                                //中间文字
                                canvas.drawTextAtCenter(text, r, dayTextPaint)
                            }
                        }
                    } else {
                        canvas.drawTextAtCenter(text, r, unloadDayTextPaint)
                    }
                } else {
                    canvas.drawTextAtCenter(text, r, unloadDayTextPaint)
                }
                // After column 6 the index wraps to 0, x goes back to the left padding and y drops
                // by one circle plus 5dp, which starts the next week row.
                week++
                if (week > 6) {
                    week %= 7
                    tX = padding.toFloat()
                    tY += circleWidth + spaceHeight
                } else {
                    tX += (circleWidth + space)
                }
            }
        }


    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        this.viewWidth = width
        availableWidth = viewWidth - padding*2
        this.viewHeight = height
    }



}
