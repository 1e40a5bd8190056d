/*
 * Runs the power guide step. It prepares tipView as the target, calls showGuide with the TypePower
 * check type and a PowerTipPlacement over the same views, and then records guideView on the
 * layout.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View

internal class PowerTipShow(
    private val layout: NeoMainMapGuideLayout,
    private val tipView: TrackerPowerView,
    private val guideView: View,
    private val power: NeoMainMapGuideLayout.CheckType.TypePower
) : () -> Unit {
    override fun invoke() {
        NeoMainMapGuideLayout.prepareTarget(layout, tipView)
        NeoMainMapGuideLayout.showGuide(
            layout,
            guideView,
            power,
            PowerTipPlacement(layout, guideView, tipView)
        )
        // This is assigned only after showGuide returns.
        layout.guideView = guideView
    }
}
