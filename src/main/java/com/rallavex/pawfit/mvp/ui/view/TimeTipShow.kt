/*
 * Runs the time guide step. It prepares tipLayout as the target, calls showGuide with the TypeTime
 * check type and a TimeTipPlacement over the same views, then records guideView on the layout.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import android.widget.FrameLayout

internal class TimeTipShow(
    private val layout: NeoMainMapGuideLayout,
    private val tipLayout: FrameLayout,
    private val guideView: View,
    private val time: NeoMainMapGuideLayout.CheckType.TypeTime
) : () -> Unit {
    override fun invoke() {
        NeoMainMapGuideLayout.prepareTarget(layout, tipLayout)
        NeoMainMapGuideLayout.showGuide(
            layout,
            guideView,
            time,
            TimeTipPlacement(layout, guideView, tipLayout)
        )
        // This is set only after showGuide returns.
        layout.guideView = guideView
    }
}
