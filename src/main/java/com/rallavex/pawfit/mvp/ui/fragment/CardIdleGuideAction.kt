/*
 * Runs the selected pet card's guide checks on the fragment's guide view, but only while the card
 * holder reports it is expandable.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class CardIdleGuideAction(private val fragment: BaseMainMapFragment) : () -> Unit {
    override fun invoke() {
        val holder = fragment.selectPetHolder
        if (holder.isExpandable()) {
            // The order differs from CheckGuidesAction: weak GPS comes before GPS found, and find
            // BLE runs inside the expandable check.
            fragment.binding.guideMain.checkGpsWeak(holder)
            fragment.binding.guideMain.checkGpsFound(holder)
            fragment.binding.guideMain.checkNearBy(holder)
            fragment.binding.guideMain.checkExpand(holder)
            fragment.binding.guideMain.checkFindBle(holder)
        }
    }
}
