package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import android.widget.FrameLayout

/**
 * nearby 引导显示开始
 * @param layout
 * @param guideView 引导切图
 * @param frame 根据锚点view定位引导切图
 */
class NearByGuideShow(
    private val layout: NeoMainMapGuideLayout,
    private val frame: FrameLayout,
    private val guideView: View,
    private val by: NeoMainMapGuideLayout.CheckType.TypeNearBy,
) : () -> Unit {
    override fun invoke() {
        // The frame is reset before showGuideStep, so this step and its reveal start from a reset
        // container.
        layout.resetGuideContainer(frame)
        layout.showGuideStep(guideView, by, NearByGuideReveal(layout, guideView, frame))
        //保存当前 参考View
        layout.setGuideView(guideView)
    }

}
