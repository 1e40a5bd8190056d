/*
 * Runs the full set of main map guide checks against the selected pet card holder and the toolbar
 * icons. Signal, Wi-Fi and power checks always run. Card checks run only when the holder is
 * expandable. The map, find BLE and help checks run last in every case.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import androidx.core.view.isVisible

internal class CheckGuidesAction(private val fragment: BaseMainMapFragment) : () -> Unit {
    override fun invoke() {
        val holder = fragment.selectPetHolder
        fragment.binding.guideMain.checkSignal(holder)
        fragment.binding.guideMain.checkP3WiFi(holder)
        fragment.binding.guideMain.checkPower(holder)
        if (holder.isExpandable()) {
            fragment.binding.guideMain.checkGpsFound(holder)
            fragment.binding.guideMain.checkGpsWeak(holder)
            fragment.binding.guideMain.checkNearBy(holder)
            fragment.binding.guideMain.checkExpand(holder)
        }
        // An invisible share-location icon is never passed to the guide.
        if (fragment.binding.ivShareLocation.isVisible) {
            fragment.binding.guideMain.checkShareLocation(fragment.binding.ivShareLocation)
        }
        fragment.binding.guideMain.checkSwitchMap(fragment.binding.ivIconMap)
        fragment.binding.guideMain.checkFindBle(holder)
        fragment.binding.guideMain.checkHelp(fragment.binding.ivIconHelp)
    }
}
