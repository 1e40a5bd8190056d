/*
 * Starts the find-ble guide step and saves the guide image as the current reference view.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import com.rallavex.base.ext.getScreenLocation

/**
 * find ble 引导显示开始
 * @param layout
 * @param guideView 引导切图
 * @param anchorView 根据锚点view定位引导切图
 */
class FindBleGuideShow(
    private val anchorView: View,
    private val layout: NeoMainMapGuideLayout,
    private val guideView: AppGuideView,
    private val ble: NeoMainMapGuideLayout.CheckType.TypeFindBle,
) : () -> Unit {
    override fun invoke() {
        // Read once here, and the reveal centers the guide on it; e.g. y 400, anchor height 100,
        // guide height 60 gives guide y 420.
        val anchorPoint = anchorView.getScreenLocation()
        layout.showGuideStep(guideView, ble,
            FindBleGuideReveal(
                guideView, anchorPoint, anchorView, layout
            )
        )
        //保存当前 参考View
        layout.setGuideView(guideView)
    }
}
