/*
 * Starts the audio guide step: the layout gets the audio check type and an AudioGuideReveal that
 * finishes the placement, then the guide image is saved as the current reference view.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View

/**
 * 语音引导显示开始
 * @param layout
 * @param guideView 引导切图
 * @param anchorView 根据锚点view定位引导切图
 */
class AudioGuideShow(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val audio: NeoMainMapGuideLayout.CheckType.TypeAudio,
    private val anchorView: View,
) : () -> Unit {
    override fun invoke() {
        layout.showGuideStep(
            guideView,
            audio,
            AudioGuideReveal(
                layout, guideView, anchorView
            )
        )
        //保存当前 参考View
        layout.setGuideView(guideView)
    }
}
