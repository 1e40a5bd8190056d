/*
 * Shrinks the text size until one line's font height fits the height left after vertical padding.
 * Both size changes and text changes call fitHeight, which searches sizes on a private paint copy
 * and applies the result with setTextSize. When a fallback text is configured, a size change fits
 * against that text and then puts the original back. With the fit-once flag set, size changes stop
 * refitting after the first fit that gets past fitHeight's guards.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.rallavex.pawfit.R
import kotlin.math.max

/**
 * 文本在限定高度内可能压缩字号
 */
class FontFitHeightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val mTestPaint: Paint by lazy {
        Paint().also {
            it.set(paint)
        }
    }

    private val defaultTextSize: Float by lazy { textSize }

    private var fallbackText: String? = null
    private var fitOnce = false
    private var fitted = false
    private var sourceText: String? = null

    /**
     * Returns descent minus ascent at the test paint's current size, so the result depends only on
     * font and size, and a multi-line string measures the same as one line.
     */
    private fun measureHeight(str: String): Float {
        val fm = mTestPaint.fontMetrics
        return fm.descent - fm.ascent
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        if (w == 0 || h == 0) {
            return
        }
        if (w == oldW && h == oldH) {
            return
        }
        if (fitOnce && fitted) {
            return
        }
        // These setText calls also reach onTextChanged, which refits against whatever text is set,
        // at the current height.
        if (fallbackText.isNullOrEmpty().not()) {
            val src = text
            setText(fallbackText)
            fitHeight(text.toString(), h)
            setText(src)
            return
        }

        fitHeight(text.toString(), h)
    }

    private fun fitHeight(text: String, heightInput: Int) {
        val height = max(0, heightInput)

        if (height <= 0) {
            return
        }
        if (text.isEmpty()) {
            return
        }
        val targetHeight = height - paddingTop - paddingBottom
        if (targetHeight <= 2) {
            return
        }
        // Set before the size check, so fitOnce also stops refitting after a fit that kept the
        // default size.
        fitted = true
        mTestPaint.set(paint)
        mTestPaint.textSize = defaultTextSize
        if (measureHeight(text) <= targetHeight) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            return
        }

        var lo = 2.0f
        var hi = defaultTextSize
        while (hi - lo > 0.5f) {
            val mid = (hi + lo) / 2f
            mTestPaint.textSize = mid
            if (measureHeight(text) >= targetHeight) {
                hi = mid
            } else {
                lo = mid
            }
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, lo)
    }

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        fitHeight(sourceText ?: text.toString(), height)
    }

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.FontFitTextView, defStyleAttr, 0)

        fitOnce = typedArray.getBoolean(3, false)
        fallbackText = typedArray.getString(1)

        fitted = false

        // 读取defaultTextSize，提前记录初始的textsize大小
        defaultTextSize

        typedArray.recycle()
    }
}
