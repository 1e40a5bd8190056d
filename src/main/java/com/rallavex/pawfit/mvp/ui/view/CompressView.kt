/*
 * Shows the fixed ic_compress icon centred, scaled down only if it does not fit, and reports 48dp
 * on any wrap_content-style axis.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView

class CompressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ImageView(context, attrs, defStyleAttr) {
    init {
        setImageResource(R.drawable.ic_compress)
        scaleType = ScaleType.CENTER_INSIDE
    }

    /**
     * Width and height are handled separately: an AT_MOST (wrap_content) axis is measured as
     * 48dp, and other modes keep the incoming size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size measured here is overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // For example, if the parent offers AT_MOST 300px at density 2, the width becomes 96px
        // rather than 300.
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = this@CompressView.dpToPxInView(48f)
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize =  this@CompressView.dpToPxInView(48f)
        }
        setMeasuredDimension(
            widthSize,
            heightSize
        )
    }
}
