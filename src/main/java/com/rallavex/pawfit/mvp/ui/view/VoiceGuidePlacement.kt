/*
 * Runs as a no-argument function that calls placeTip for tipView against guideView, makes
 * guideView visible, then stores the recomputed rect in targetRectF.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View

internal class VoiceGuidePlacement(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val tipView: View
) : () -> Unit {
    override fun invoke() {
        NeoMainMapGuideLayout.placeTip(layout, guideView, tipView)
        guideView.visibility = View.VISIBLE
        // This is computed after placement and the visibility change.
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
