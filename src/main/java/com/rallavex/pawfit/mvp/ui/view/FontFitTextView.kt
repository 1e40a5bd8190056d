/*
 * Shrinks a text view's font until its text fits the available width, or both width and height
 * when the both flag is set, and never goes below a configured minimum. Size changes, text changes
 * and setSourceText all go through refit, which picks fitWidth or fitWidthAndHeight. Each of these
 * copies the view's paint into mTestPaint, tries the default size, and otherwise binary-searches
 * for a smaller size before applying it with setTextSize. After each refit the optional callback
 * receives the resulting textSize. Optional source and fallback texts let the size be chosen for a
 * string other than the one displayed.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import kotlin.math.max

/**
 * 文本在限定宽度内可能压缩字号
 */
class FontFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val mTestPaint: Paint by lazy {
        Paint().also {
            it.set(paint)
        }
    }
    /**
     * Read lazily at the first fit, so it keeps the size from before any shrinking and is the
     * upper bound of every search.
     */
    private val defaultTextSize: Float by lazy { textSize }
    /**
     * Pixels subtracted from the view width before padding is taken off, read from the styled
     * attributes.
     */
    private var reservedSpace = 0.0f
    private var minTextSize = 1 // pixel
    private var fitOnce = false
    private var fitBoth = false
    private var fallbackText: CharSequence? = null
    private var sourceText: CharSequence? = null
    private var fitted = false
    private var logRefit = false
    private var restoringText = false
    /**
     * The property onRefitCallback already generates a JVM setter with this name and parameter
     * type, so this function needs a different JVM name to compile.
     */
    @JvmName("putOnRefitCallback")
    fun setOnRefitCallback(value: (textSize: Float) -> Unit) {
        onRefitCallback = value
    }

    var onRefitCallback: ((textSize: Float) -> Unit)? = null

    /**
     * The stored text replaces the displayed text as the measured string in later onTextChanged
     * refits; the refit here uses the current width and then notifies the callback.
     */
    fun setSourceText(text: CharSequence?) {
        sourceText = text
        refit(text ?: "null", width)
        onRefitCallback?.invoke(textSize)
    }

    private fun refit(text: CharSequence, width: Int) {
        if (fitBoth) {
            fitWidthAndHeight(text, width)
        } else {
            fitWidth(text, width)
        }
        if (logRefit) {
            AppLog.debugTagged("refitText", "refitText textsize = $textSize width = $width")
        }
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
        // The size is chosen for fallbackText, then the real text is restored. That setText fires
        // onTextChanged, which skips the refit while restoring.
        if (fallbackText.isNullOrEmpty().not()) {
            val src = text
            setText(fallbackText)
            refit(text.toString(), w)
            restoringText = true
            try {
                setText(src)
            } finally {
                restoringText = false
            }
        } else {
            refit(text.toString(), w)
        }
        onRefitCallback?.invoke(textSize)
    }

    private fun measureWidth(str: CharSequence): Float {
        var width = 0.0f
        str.split("\n")
            .dropLastWhile {
                it.isEmpty()
            }.toTypedArray().forEach {
                width = max(mTestPaint.measureText(it), width)
            }
        return width
    }

    private fun measureHeight(str: CharSequence): Float {
        val lines = str.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
        val fm = mTestPaint.fontMetrics
        val lineHeight = fm.bottom - fm.top
        // This is the extra space for each gap between lines. Example: a lineHeight of 20, a
        // multiplier of 1.2 and an extra of 4 give 8, so three lines measure 60 + 2 × 8 = 76.
        val roughSingleLineHeight = lineHeight * (lineSpacingMultiplier - 1) + lineSpacingExtra
        if (lines.size <= 1) {
            return lineHeight
        } else {
            return lineHeight * lines.size + roughSingleLineHeight * (lines.size - 1)
        }
    }

    private fun fitWidth(sequence: CharSequence, widthInput: Int) {
        // Example: a width of 300 with reservedSpace 20 and padding 10 on each side leaves a
        // target of 260 px.
        val width = max(0f, widthInput - reservedSpace)
        if (width <= 0f) {
            return
        }
        if (sequence.isEmpty()) {
            return
        }

        val targetWidth = width - paddingLeft - paddingRight
        if (targetWidth <= 2) {
            return
        }

        fitted = true
        mTestPaint.set(paint)
        mTestPaint.textSize = defaultTextSize

        if (measureWidth(sequence) <= targetWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            return
        }

        // Halves the 2..default range until the ends are under 0.5 px apart, which takes about
        // seven measurements for a default of 40 px.
        var lo = 2.0f
        var hi = defaultTextSize
        while (hi - lo > 0.5f) {
            val mid = (hi + lo) / 2f
            mTestPaint.textSize = mid
            if (measureWidth(sequence) >= targetWidth) {
                hi = mid
            } else {
                lo = mid
            }
        }

        // The search can end at 2 px, so minTextSize sets the floor, even when text at that floor
        // is still wider than the target.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, max(minTextSize.toFloat(), lo))
    }

    private fun fitWidthAndHeight(sequence: CharSequence, widthInput: Int) {

        val width = max(0f, widthInput - reservedSpace)
        // Reads the view's current height rather than a passed value, unlike the width.
        val height = max(0f, this.height.toFloat())
        if (width <= 0f || height <= 0f) {
            return
        }

        if (sequence.isEmpty()) {
            return
        }

        val targetWidth = width - paddingLeft - paddingRight
        val targetHeight = height - paddingTop - paddingBottom
        if (targetWidth <= 2 || targetHeight <= 2) {
            return
        }

        fitted = true
        mTestPaint.set(paint)
        mTestPaint.textSize = defaultTextSize

        if (measureWidth(sequence) <= targetWidth && measureHeight(sequence) <= targetHeight) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
            return
        }

        var lo = 2.0f
        var hi = defaultTextSize
        while (hi - lo > 0.5f) {
            val mid = (hi + lo) / 2f
            mTestPaint.textSize = mid
            // A size is rejected if either dimension reaches its target, so lo ends as the largest
            // tried size that fits both.
            if (measureWidth(sequence) >= targetWidth || measureHeight(sequence) >= targetHeight) {
                hi = mid
            } else {
                lo = mid
            }
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, max(minTextSize.toFloat(), lo))
    }

    override fun onTextChanged(
        text: CharSequence,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        // With fitOnce set and no fallback text, text changes never refit, so the size chosen at
        // the first size change stays.
        if (fitOnce && fallbackText.isNullOrEmpty()) {
            return
        }
        if (restoringText) {
            return
        }
        refit(sourceText ?: text.toString(), width)
        onRefitCallback?.invoke(textSize)
    }

    init {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.FontFitTextView, defStyleAttr, 0)
        reservedSpace =
            typedArray.getDimension(2, 0.0f)
        minTextSize =
            typedArray.getDimensionPixelOffset(5, 1)
        fitOnce = typedArray.getBoolean(3, false)
        fitBoth = typedArray.getBoolean(0, false)
        fallbackText = typedArray.getString(1)
        logRefit = typedArray.getBoolean(6, false)
        fitted = false
        typedArray.recycle()
    }
}
