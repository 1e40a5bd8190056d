/*
 * Runs the signal guide step. It prepares tipImage as the target, hands showGuide the TypeSignal
 * check type and a SignalTipPlacement over the same views, then stores guideView on the layout.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import android.widget.ImageView

internal class SignalTipShow(
    private val layout: NeoMainMapGuideLayout,
    private val tipImage: ImageView,
    private val guideView: View,
    private val signal: NeoMainMapGuideLayout.CheckType.TypeSignal
) : () -> Unit {
    override fun invoke() {
        NeoMainMapGuideLayout.prepareTarget(layout, tipImage)
        NeoMainMapGuideLayout.showGuide(
            layout,
            guideView,
            signal,
            SignalTipPlacement(layout, guideView, tipImage)
        )
        // This is set only once showGuide has returned.
        layout.guideView = guideView
    }
}
