/*
 * Completes the light guide step: anchors the guide image to its view, makes it visible, and
 * stores its rect as the layout target.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View

/**
 * 灯光引导显示完成
 * @param layout
 * @param guideView 引导切图
 * @param anchorView 根据锚点view定位引导切图
 */
class LightGuideReveal(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val anchorView: View,
) : () -> Unit {
    override fun invoke() {
        layout.bindGuideAnchor(guideView, anchorView)
        guideView.visibility = View.VISIBLE
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
