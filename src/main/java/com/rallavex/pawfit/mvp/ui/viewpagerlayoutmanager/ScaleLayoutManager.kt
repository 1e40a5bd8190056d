package com.rallavex.pawfit.mvp.ui.viewpagerlayoutmanager

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Pages that shrink and fade as they move off the centre: the centred page is drawn at the full
 * scale, a page one page away (or further) at the minimum scale and alpha. [moveSpeed] scales how
 * fast a page gets there (1: within one page).
 */
open class ScaleLayoutManager @JvmOverloads constructor(
    context: Context,
    itemSpace: Int = 0,
    orientation: Int = RecyclerView.HORIZONTAL,
    reverseLayout: Boolean = false
) : ViewPagerLayoutManager(context, orientation, reverseLayout, itemSpace) {

    private var fullScale = 1f
    private var minScale = 0.8f
    private var minAlpha = 1f
    private var moveSpeed = 1f

    fun setMinScale(scale: Float) {
        minScale = scale
        requestLayout()
    }

    fun setMinScaleRatio(scale: Float) = setMinScale(scale)

    fun setItemEndScale(scale: Float) = setMinScale(scale)

    fun setItemFullScale(scale: Float) {
        fullScale = scale
        requestLayout()
    }

    fun setMinScaleAlpha(alpha: Float) {
        minAlpha = alpha
        requestLayout()
    }

    fun setMoveSpeed(speed: Float) {
        moveSpeed = speed
        requestLayout()
    }

    override fun setItemViewProperty(itemView: View, offsetInPages: Float) {
        val f = (abs(offsetInPages) * moveSpeed).coerceIn(0f, 1f)
        val scale = fullScale + (minScale - fullScale) * f
        itemView.scaleX = scale
        itemView.scaleY = scale
        itemView.alpha = 1f + (minAlpha - 1f) * f
    }
}
