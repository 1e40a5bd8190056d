/*
 * Runs as a no-argument function that places tipImage against guideView with placeTip, shows
 * guideView, then refreshes targetRectF from guideView.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import android.widget.ImageView

internal class SignalTipPlacement(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val tipImage: ImageView
) : () -> Unit {
    override fun invoke() {
        NeoMainMapGuideLayout.placeTip(layout, guideView, tipImage)
        guideView.visibility = View.VISIBLE
        // The order matters: the rect is taken only after placement and the visibility change.
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
