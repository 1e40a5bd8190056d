/*
 * Centers the guide view vertically on the anchor, starting from the anchor's captured screen y,
 * then shows it and recomputes targetRectF.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.graphics.Point
import android.view.View

internal class SwitchMapTipPlacement(
    private val guideView: AppGuideView,
    private val point: Point,
    private val anchorView: View,
    private val layout: NeoMainMapGuideLayout
) : () -> Unit {
    override fun invoke() {
        guideView.apply {
            // The math is in Int, and height is read when this runs. With point.y 800, anchor 120
            // and height 300, y is 800 + 60 - 150 = 710. With height still 0, y is 860.
            y =
                (point.y + anchorView.height / 2 - height / 2).toFloat()
            visibility = View.VISIBLE
        }
        // This is computed after y and visibility are set.
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
