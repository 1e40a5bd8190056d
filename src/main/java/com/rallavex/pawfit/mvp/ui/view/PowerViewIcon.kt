/*
 * Draws a battery level as rounded rectangles. One bar's width follows a percentage when
 * isTR3OrAbove is set; otherwise zero to three equal segments are drawn. Callers set the state
 * through updateState, which redraws; assigning the public fields directly does not trigger a
 * redraw. The size is cached in onSizeChanged, and onDraw does nothing until a non-zero size is
 * known. The colour reflects online, charging and mode flags, with separate priority orders for
 * the two layouts, and dark-mode variants are chosen at each draw.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.dpToPxInView

/**
 * 充电 电量的view
 */
@StabilityInferred(parameters = 0)
class PowerViewIcon @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Written by onSizeChanged and read by onDraw as the drawing width and height in pixels.
     */
    var w = 0
    var h = 0

    /**
     * 0,1,2,3, 3表示满电; TR3 及以上为百分比
     */
    var power = 0

    var isTR3OrAbove = false

    var online = false

    var charing = false

    var powerSaveMode = false

    var longBatteryMode = false

    private val rect = RectF()

    private val colorNormal : Int by lazy { Color.parseColor("#91959D") }
    private val colorNormalDark : Int by lazy { Color.parseColor("#EBEBEB") }

    /**
     * Evaluated on every draw, so a dark mode change takes effect at the next invalidate.
     */
    private val colorNormalAuto: Int
        get() {
            return if (darkUtils.dark) colorNormalDark else colorNormal
        }
    private val colorOffline : Int by lazy { Color.parseColor("#40DCDCDC") }
    private val colorOfflineDark : Int by lazy { Color.parseColor("#5A5A5A") }

    private val colorOfflineAuto: Int
        get() {
            return if (darkUtils.dark) colorOfflineDark else colorOffline
        }
    private val colorGreen : Int by lazy { Color.parseColor("#13E52E") }
    private val colorRed : Int by lazy { Color.parseColor("#df4141") }
    private val colorSaveMode : Int by lazy { Color.parseColor("#FFCF28") }
    private val colorLongBatteryMode : Int by lazy { Color.parseColor("#2EDBEA") }

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * Gap in pixels between segments, with half of it left at each outer edge.
     */
    private val p2space by lazy {
        dpToPxInView(0.5f)
    }

    /**
     * Corner radius used for every rectangle drawn.
     */
    private val powerRound by lazy {
        dpToPxInView(1f).toFloat()
    }

    fun updateState(power: Int, isTR3OrAbove: Boolean, online: Boolean, charing: Boolean, powerSaveMode: Boolean, longBatteryMode: Boolean) {
        this.power = power
        this.isTR3OrAbove = isTR3OrAbove
        this.online = online
        this.charing = charing
        this.powerSaveMode = powerSaveMode
        this.longBatteryMode = longBatteryMode
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (w == 0 || h == 0) {
            return
        }
        if (isTR3OrAbove) {
            // A power of 0 draws nothing. Values above 100 are capped at a full bar.
            if (power != 0) {
                val startX = (p2space / 2f)
                val powerPercent = (power * 1.0 / 100).coerceAtMost(1.0)
                // For example, with w=100, p2space=2 and power=50: startX=1 and endX=98*0.5=49.
                val endX = ((w - p2space) * powerPercent)
                // Priority order: offline, charging, power save, then 20 or below shown red, then
                // long battery mode, then normal.
                val color = if (!online) colorOfflineAuto else {
                    if (charing) colorGreen else {
                        if (powerSaveMode) colorSaveMode else {
                            if (power <= 20) colorRed else {
                                if (longBatteryMode) colorLongBatteryMode else {
                                    colorNormalAuto
                                }
                            }
                        }
                    }
                }
                rect.set(startX.toFloat(), 0f, endX.toFloat(), h.toFloat())
                paint.color = color
                canvas.drawRoundRect(rect, powerRound, powerRound, paint)

            }
        } else {
            // Splits the width, minus three gaps, into three segments. For example, w=100 and
            // p2space=2 give segments 31.33 wide at lefts 1, 34.33 and 67.67, so the last one ends
            // at 99.
            val w = (this.w - p2space * 3) / 3f
            // Unlike the percentage layout, long battery mode outranks power save here and there
            // is no low-level red.
            val color = if (!online) colorOfflineAuto else {
                if (charing) colorGreen else {
                    if (longBatteryMode) colorLongBatteryMode else {
                        if (powerSaveMode) colorSaveMode else {
                            colorNormalAuto
                        }
                    }
                }
            }
            paint.color = color
            // Clamped to 0..3, which is the number of segments drawn.
            val powerFormat = power.coerceAtLeast(0).coerceAtMost(3)
            for (index in 0 until powerFormat) {
                val left = w * index + p2space * (index + 0.5f)
                val right = left + w
                rect.set(left, 0f, right, h.toFloat())
                canvas.drawRoundRect(rect, powerRound, powerRound, paint)
            }
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.w = w
        this.h = h
    }
}
