/*
 * Runs the share-location guide step. It calls showGuide with the TypeShareLocation check type and
 * a ShareLocationTipPlacement that offsets guideView using anchorView's height. Unlike the
 * tip-image steps, it makes no prepareTarget call.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.view.View
import com.rallavex.base.ext.getScreenLocation

internal class ShareLocationTipShow(
    private val anchorView: View,
    private val layout: NeoMainMapGuideLayout,
    private val guideView: AppGuideView,
    private val location: NeoMainMapGuideLayout.CheckType.TypeShareLocation
) : () -> Unit {
    /**
     * No target view is prepared here. The anchor only feeds its height to the placement.
     */
    override fun invoke() {
        // The returned location is not used here.
        anchorView.getScreenLocation()
        NeoMainMapGuideLayout.showGuide(
            layout,
            guideView,
            location,
            ShareLocationTipPlacement(guideView, layout, anchorView)
        )
        // This is assigned after showGuide returns, from the same guideView.
        layout.guideView = guideView
    }
}
