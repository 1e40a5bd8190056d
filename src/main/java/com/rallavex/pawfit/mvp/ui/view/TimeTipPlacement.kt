/*
 * Runs as a no-argument function that places the tip FrameLayout with placeTip, makes guideView
 * visible, then recomputes targetRectF from guideView.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import android.widget.FrameLayout

internal class TimeTipPlacement(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val tipLayout: FrameLayout
) : () -> Unit {
    override fun invoke() {
        NeoMainMapGuideLayout.placeTip(layout, guideView, tipLayout)
        guideView.visibility = View.VISIBLE
        // This runs last, so the rect follows the tip placement and visibility change.
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
