package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.rallavex.pawfit.ext.getStatusBarHeight

/**
 * Holds the room of the status bar at the top of a full-screen layout: as wide as its parent
 * allows and exactly as high as the status bar.
 */
class StatusBarHolderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            getStatusBarHeight()
        )
    }
}
