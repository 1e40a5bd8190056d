/*
 * Callback that, only when the selected pet holder is expandable, runs the guideMain checks for
 * GPS weak, GPS found, nearby and card guide, in that order.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class PetCardGuideAction(private val mFragment: BaseMainMapFragment) : () -> Unit {
    override fun invoke() {
        if (mFragment.selectPetHolder.isExpandable()) {
            mFragment.binding.guideMain.checkGpsWeak(mFragment.selectPetHolder)
            mFragment.binding.guideMain.checkGpsFound(mFragment.selectPetHolder)
            mFragment.binding.guideMain.checkNearBy(mFragment.selectPetHolder)
            mFragment.binding.guideMain.checkCardGuide(mFragment.selectPetHolder)
        }
    }
}
