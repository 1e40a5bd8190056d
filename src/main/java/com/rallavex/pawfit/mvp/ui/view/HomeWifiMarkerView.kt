/*
 * Draws a map-marker shape: a rounded body with a short, thin stem centered below it. Both shapes
 * are added to one Path, which is filled in a single call with a soft shadow. Sizes come from the
 * canvas on every draw.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.rallavex.pawfit.ext.dpToPxInView
import kotlin.math.min

class HomeWifiMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(
    context,
    attrs,
    defStyleAttr,
) {

    private val shadowColor by lazy { Color.argb(50, 0, 0, 0) }

    private val path = Path()

    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#67A6FF")
            setShadowLayer(6f, 0f, 0f, shadowColor)
        }
    }

    private val lineHeight by lazy { dpToPxInView(20f) }
    private val lineWidth by lazy { dpToPxInView(2f) }
    private val padding by lazy { dpToPxInView(8f) }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = canvas.width
        val height = canvas.height


        path.reset()
        // Half the smaller side is used as the corner radius so the body is as round as its rect
        // allows; for example, a 60x80 view gives 30.
        val radius = min(width, height) / 2f
        val rect = RectF(
            padding.toFloat(),
            padding.toFloat(),
            (width - padding).toFloat(),
            (height - padding - lineHeight).toFloat()
        )
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        val centerX = width / 2f
        // The stem starts lineWidth*2 above the body's bottom edge, so it overlaps the body and no
        // gap shows between them.
        path.addRoundRect(
            RectF(
                centerX - lineWidth / 2f,
                (height - padding - lineHeight).toFloat() - lineWidth * 2,
                centerX + lineWidth / 2f,
                (height - padding).toFloat()
            ), radius, radius, Path.Direction.CW
        )
        canvas.drawPath(path, paint)
    }
}
