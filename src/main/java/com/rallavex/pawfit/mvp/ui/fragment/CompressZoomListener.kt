/*
 * Routes each zoom value during compress mode: while locating it toggles the compressed state,
 * otherwise it reports compress progress to the marker.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.base.ext.approximatelyEqualFloat

/**
 * 压缩模式下监听缩放变化
 */
class CompressZoomListener(
    private val fragment : BaseMainMapFragment
): (Float) -> Unit {

    override fun invoke(zoom: Float) {
        if (fragment.isLocating) {
            // 缩放回到0时结束
            if (approximatelyEqualFloat(zoom,0f)){
                fragment.compressViewMarker.setCompressed(false)
                fragment.updateUserTracking(false)
            }
            else{
                fragment.compressViewMarker.setCompressed(true)
                if (fragment.map.isMoving()){
                    // The camera zoom is reapplied only while the map is moving, using the
                    // holder's azimuth as the zoom value.
                    fragment.setCameraZoom(fragment.compressHolder.azimuth)
                }
            }
            return
        }
        fragment.compressViewMarker.onCompressProgress(zoom)
    }
}
