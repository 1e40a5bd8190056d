/*
 * Hides the safe zone, then passes the stored text to the view model's delayDisconnect.
 */
package com.rallavex.pawfit.mvp.ui.fragment

class RightSafeZoneAction(private val fragment: BaseMainMapFragment, private val text: String) :
    () -> Unit {
    override fun invoke() {
        fragment.setSafeZoneVisible(isVisible = false)
        fragment.delayReleaseDistanceConnectViewModel
            .delayDisconnect(text)
    }
}
