/*
 * Starts the light guide step by handing the layout a LightGuideReveal for the final placement,
 * then saves the guide image as the current reference view.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View

/**
 * 灯光引导显示开始
 * @param layout
 * @param guideView 引导切图
 * @param anchorView 根据锚点view定位引导切图
 */
class LightGuideShow(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val light: NeoMainMapGuideLayout.CheckType.TypeLight,
    private val anchorView: View,
) : () -> Unit {
    override fun invoke() {
        layout.showGuideStep(
            guideView,
            light,
            LightGuideReveal(layout, guideView, anchorView)
        )
        //保存当前 参考View
        layout.setGuideView(guideView)
    }
}
