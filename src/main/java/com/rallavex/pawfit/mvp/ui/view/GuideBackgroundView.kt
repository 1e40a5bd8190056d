package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet

/**
 * The bubble behind a guide's tip: a BubbleView whose arrow side the guide's guide_direction
 * attribute picks (the AppBubbleLayout DIRECTION_* numbering).
 */
class GuideBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BubbleView(context, attrs, defStyleAttr) {

    fun setGuideDirection(direction: Int) {
        this.direction = direction
    }
}
