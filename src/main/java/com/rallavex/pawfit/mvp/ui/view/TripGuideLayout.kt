/*
 * Shows a one-time heat map tip next to a target view, positioned in the coordinate space of a
 * given layout. The tip is shown from `showGuideIfNeeded`, which reads counters from
 * `walkGuideDataRepository`. `incrementShowCount` raises the enter count on each trip entry, so
 * the tip appears on the first init call or once the count passes 1. `heatMapTip` is set before
 * showing, so a later call does nothing.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView

@StabilityInferred(parameters = 0)
class TripGuideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr) {

    override var touchTargetDismiss: Boolean = true

    /**
     * Waits for the target to be laid out, then for the guide view, because both sizes and screen
     * positions must be known. Screen coordinates are made relative by subtracting `layout`'s
     * screen origin. Example: target x 100, width 40, 8dp as 24px, layout x 20 gives guide x 144.
     */
    fun showGuide(layout: TripGuideLayout) {
        val targetView = targetView ?: return
        val guideView = createGuideViewRes(
            R.layout.view_walk_guide_8,
            -1f, R.string.heat_map_tip,
            0.7f, Gravity.START)
        ViewGlobal.runOnceLaidOut(targetView) {
            val targetPoint = targetView.getScreenLocation()
            val pointEnterTrip = layout.getScreenLocation()

            ViewGlobal.runOnceLaidOut(guideView) {
                // Place the guide to the right of the target, vertically centered on it
                guideView.x = targetPoint.x.toFloat() + targetView.width +
                        dpToPxInView(8f) -
                        pointEnterTrip.x.toFloat()
                // Example: target y 300, height 60, guide height 40, layout y 100 gives 300 + 30 -
                // 20 - 100 = 210. The halved heights use integer division.
                guideView.y = targetPoint.y.toFloat() + targetView.height / 2 -
                        guideView.height / 2 - pointEnterTrip.y.toFloat()

                // Records the guide's bounds as the target rectangle once the guide has been
                // positioned.
                targetRectF = getGuideBounds(guideView)
            }
            this@TripGuideLayout.guideView = guideView
        }
    }

    fun showGuideIfNeeded(isInit: Boolean) {
        walkGuideDataRepository?.let {
            if (!it.heatMapTip) {
                if (isInit || it.enterTripCount > 1) {
                    it.heatMapTip = true
                    ViewGlobal.runOnceLaidOut(this) { showGuide(this) }
                }
            }
        }
    }

    fun incrementShowCount() {
        walkGuideDataRepository?.let {
            it.enterTripCount += 1
        }
    }
}
