package com.rallavex.pawfit.mvp.ui.view

import android.graphics.Point
import android.view.View

/**
 * find ble 引导显示完成
 * @param layout
 * @param guideView 引导切图
 * @param anchorView 根据锚点view定位引导切图
 * @param anchorPoint anchorView 坐标
 */
class FindBleGuideReveal(
    private val guideView: AppGuideView,
    private val anchorPoint: Point,
    private val anchorView: View,
    private val layout: NeoMainMapGuideLayout,
) : () -> Unit {
    /**
     * Vertically centres the guide on the anchor. For example, y 400, anchor height 100 and guide
     * height 60 give 400 + 50 - 30 = 420, and odd heights round down.
     */
    override fun invoke() {
        //定位引导图的 y 坐标
        guideView.y = (anchorPoint.y + anchorView.height / 2 - guideView.height / 2).toFloat()
        guideView.visibility = View.VISIBLE
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
