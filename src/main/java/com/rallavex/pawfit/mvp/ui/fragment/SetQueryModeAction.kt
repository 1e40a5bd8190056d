/*
 * Puts the walk map into query mode. It places the compress marker at the user card's last
 * position, mirrors scale changes onto that marker and installs the fragment's camera-move
 * listener.
 */
package com.rallavex.pawfit.mvp.ui.fragment

class SetQueryModeAction(
    private val fragment: PawfitWalkMainFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.compressViewMarker.setLocation(fragment.userCardView.lastPosition)
        // Each later scale value reported by compressHolder overwrites the marker's scale.
        fragment.compressHolder.setScaleListener {
            fragment.compressViewMarker.scale = it
        }
        fragment.map.setCameraMoveListener(fragment.cameraMoveListener)
    }
}
