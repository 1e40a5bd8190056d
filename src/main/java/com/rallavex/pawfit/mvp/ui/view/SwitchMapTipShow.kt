/*
 * Runs the switch-map guide step. It reads the anchor's screen location once, when invoked, and
 * gives that Point to a SwitchMapTipPlacement passed to showGuide with the TypeSwitchMap check
 * type.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import com.rallavex.base.ext.getScreenLocation

internal class SwitchMapTipShow(
    private val anchorView: View,
    private val layout: NeoMainMapGuideLayout,
    private val guideView: AppGuideView,
    private val map: NeoMainMapGuideLayout.CheckType.TypeSwitchMap
) : () -> Unit {
    override fun invoke() {
        // The point is captured before showGuide, so the placement uses this location even if the
        // anchor moves later.
        val point = anchorView.getScreenLocation()
        NeoMainMapGuideLayout.showGuide(
            layout,
            guideView,
            map,
            SwitchMapTipPlacement(guideView, point, anchorView, layout)
        )
        // This is assigned only after showGuide returns.
        layout.guideView = guideView
    }
}
