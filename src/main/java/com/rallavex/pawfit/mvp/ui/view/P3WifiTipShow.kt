/*
 * Runs the P3 WiFi guide step as a no-argument function. It calls prepareTarget on tipImage, then
 * passes showGuide this step's check type and a P3WifiTipPlacement built from the same three
 * views.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import android.widget.ImageView

internal class P3WifiTipShow(
    private val layout: NeoMainMapGuideLayout,
    private val tipImage: ImageView,
    private val guideView: View,
    private val checkType: NeoMainMapGuideLayout.CheckType.TypeP3WiFi
) : () -> Unit {
    override fun invoke() {
        NeoMainMapGuideLayout.prepareTarget(layout, tipImage)
        NeoMainMapGuideLayout.showGuide(
            layout,
            guideView,
            checkType,
            P3WifiTipPlacement(layout, guideView, tipImage)
        )
        // This is set only after showGuide returns, from the same guideView that was shown.
        layout.guideView = guideView
    }
}
