/*
 * Places a default safe zone at the given location: locks the zone touch view against editing,
 * sets the zone there, moves the camera to it, reveals the content, then shows the view's warning
 * as floating info. The warning is read last, after the zone is set.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.imap.ILatLng

internal class NeoSafetyZonePlaceDefaultZoneAction(
    private val fragment: NeoSafetyZoneFragment,
    private val latLng: ILatLng
) : Function0<Unit> {
    override operator fun invoke() {
        fragment.binding.vSafeZoneTouch.setEditable(false)
        fragment.binding.vSafeZoneTouch.setDefaultZoneAt(fragment.baseActivity, latLng)
        fragment.binding.vSafeZoneTouch.moveCameraToZone(false)
        fragment.revealContent(true)
        fragment.showFloatingInfo(fragment.binding.vSafeZoneTouch.getWarning())
    }
}
