/*
 * Callback that anchors the guide image to an ImageView, shows it, and sets its computed rect as
 * the layout's targetRectF.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import android.widget.ImageView

class P3WifiTipGuideReveal(
    private val layout: NeoMainMapGuideLayout,
    private val guideView: View,
    private val anchorView: ImageView,
) : () -> Unit {
    override fun invoke() {
        layout.bindGuideAnchor(guideView, anchorView)
        guideView.visibility = View.VISIBLE
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
