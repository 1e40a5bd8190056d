package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import android.widget.FrameLayout

/**
 * GPS信号弱 引导显示完成
 * @param layout
 * @param guideView 引导切图
 * @param frame 根据锚点view定位引导切图
 */
class GpsWeakGuideReveal(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val frame: FrameLayout,
) : () -> Unit {
    /**
     * The guide is bound to the frame and shown, and only then is its rect recorded as
     * targetRectF.
     */
    override fun invoke() {
        layout.bindGuideAnchor(guideView, frame)
        guideView.visibility = View.VISIBLE
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
