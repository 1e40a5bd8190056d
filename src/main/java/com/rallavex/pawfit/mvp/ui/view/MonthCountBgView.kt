/*
 * Draws the row of seven weekday labels above a month grid, using the same 56dp side padding and
 * 22dp column width as the day cells so the labels line up with them. onSizeChanged stores the
 * width and works out the usable width between the paddings. onDraw spreads seven columns across
 * that width and centres one label in each, and setDarkMode recolours the label paint and redraws.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.drawTextAtCenter
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getStringArray2

class MonthCountBgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr), IThemeView
{

    private val padding by lazy {
        dpToPxInView(56f)
    }

    private val circleWidth  by lazy {
        dpToPxInView( 22f)
    }

    private val weekHeight  by lazy {
        dpToPxInView(44f)
    }

    private var availableWidth = 0

    private var viewHeight = 0
    private var viewWidth = 0

    //周文字画笔
    private val weekTextPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = dpToPxInView(  11f).toFloat()
            color = darkUtils.getPrimaryTextColor()
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            textAlign = Paint.Align.CENTER
        }
    }

    //星期名称
    private val weeks by lazy {
        getStringArray2(R.array.weeks)
    }

    override fun setDarkMode(isDark: Boolean) {
        weekTextPaint.color = darkUtils.getPrimaryTextColor()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //间距 （可用宽度 - 7个圆的宽度） / 6
        val space = (availableWidth - (circleWidth * 7))  / 6f
        var tX = padding.toFloat()
        var tY = 0f

        availableWidth = viewWidth - padding*2

        // Reads weeks[0] to weeks[6], so the string array needs at least seven entries.
        for (i in 0..6) {
            val r = RectF(tX, tY, (tX + circleWidth), (tY + weekHeight))
            canvas.drawTextAtCenter(weeks[i].toString(), r, weekTextPaint)
            tX += (circleWidth + space)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        this.viewWidth = width
        availableWidth = viewWidth - padding*2
        this.viewHeight = height
    }



}
