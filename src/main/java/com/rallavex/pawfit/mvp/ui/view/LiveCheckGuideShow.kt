package com.rallavex.pawfit.mvp.ui.view

import android.view.View

/**
 * 实时定位检测 引导显示开始
 * @param layout
 * @param guideView 引导切图
 * @param anchorView 根据锚点view定位引导切图
 */
class LiveCheckGuideShow(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val check: NeoMainMapGuideLayout.CheckType.TypeLiveCheck,
    private val anchorView: View,
) : () -> Unit {
    /**
     * The reveal goes to showGuideStep as a callback, while setGuideView runs as soon as
     * showGuideStep returns.
     */
    override fun invoke() {
        layout.showGuideStep(
            guideView,
            check,
            LiveCheckGuideReveal(layout, guideView, anchorView)
        )
        //保存当前 参考View
        layout.setGuideView(guideView)
    }
}
