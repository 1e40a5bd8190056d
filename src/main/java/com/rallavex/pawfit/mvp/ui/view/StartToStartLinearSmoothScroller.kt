package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth-scrolls a list until the target item's start lines up with the list's start. With
 * [fastScroll] set, a scroll takes at most [fastDuration] ms however far it goes.
 */
class StartToStartLinearSmoothScroller @JvmOverloads constructor(
    context: Context,
    private val fastDuration: Int = 200
) : LinearSmoothScroller(context) {

    var fastScroll: Boolean = false

    override fun getHorizontalSnapPreference(): Int = SNAP_TO_START

    override fun getVerticalSnapPreference(): Int = SNAP_TO_START

    override fun calculateTimeForScrolling(dx: Int): Int {
        val time = super.calculateTimeForScrolling(dx)
        return if (fastScroll) minOf(time, fastDuration) else time
    }
}
