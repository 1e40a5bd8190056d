/*
 * Runs the voice guide step. It calls showGuide with the TypeVoice check type and a
 * VoiceGuidePlacement over the same views, then records guideView. Unlike most other steps, it
 * does not call prepareTarget first.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View

internal class VoiceGuideShow(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val voice: NeoMainMapGuideLayout.CheckType.TypeVoice,
    private val tipView: View
) : () -> Unit {
    override fun invoke() {
        NeoMainMapGuideLayout.showGuide(
            layout,
            guideView,
            voice,
            VoiceGuidePlacement(layout, guideView, tipView)
        )
        // This is assigned only after showGuide returns.
        layout.guideView = guideView
    }
}
