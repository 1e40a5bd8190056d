/*
 * Sets a vertical center offset on the guide view that depends on its height and the anchor's
 * height, makes it visible, then recomputes the layout's targetRectF from it.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import com.rallavex.pawfit.ext.dpToPxInView

internal class ShareLocationTipPlacement(
    private val guideView: AppGuideView,
    private val layout: NeoMainMapGuideLayout,
    private val anchorView: View
) : () -> Unit {
    override fun invoke() {
        guideView.apply {
            // Example: height 200, dp values 36 and 72 (at 3x), and anchor height 101, which
            // halves to 50 in Int division, give -100 - 36 + 72 + 50 = -14.
            offsetOfCenter =
                -height / 2f - layout.dpToPxInView(12f
                ) + layout.dpToPxInView(24f
                ) + anchorView.height / 2
            visibility = View.VISIBLE
        }
        // This runs after offsetOfCenter and visibility are set, so the rect follows them.
        layout.targetRectF = layout.computeGuideRect(guideView)
    }
}
