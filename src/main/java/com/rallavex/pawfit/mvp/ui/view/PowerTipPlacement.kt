/*
 * Runs as a no-argument function that calls placeTip for the power tip view, makes guideView
 * visible, then recomputes targetRectF from guideView.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View

internal class PowerTipPlacement(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val tipView: TrackerPowerView
) : () -> Unit {
    override fun invoke() {
        NeoMainMapGuideLayout.placeTip(layout, guideView, tipView)
        guideView.visibility = View.VISIBLE
        // This is computed last, so it reflects the placed and visible guideView.
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
