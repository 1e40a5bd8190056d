/*
 * Runs as a no-argument function that calls placeTip with the layout, guideView and tipImage,
 * makes guideView visible, then stores computeGuideRect(guideView) in targetRectF.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import android.widget.ImageView

internal class P3WifiTipPlacement(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val tipImage: ImageView
) : () -> Unit {
    override fun invoke() {
        NeoMainMapGuideLayout.placeTip(layout, guideView, tipImage)
        guideView.visibility = View.VISIBLE
        // This runs after placement and the visibility change, so the rect comes from guideView's
        // final state.
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
