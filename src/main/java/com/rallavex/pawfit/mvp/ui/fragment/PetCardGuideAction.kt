package com.rallavex.pawfit.mvp.ui.fragment

internal class PetCardGuideAction(private val mFragment: BaseMainMapFragment) : () -> Unit {
    override fun invoke() {
        // Guides are checked only for an expandable pet card, in order: weak GPS, GPS found,
        // nearby, card.
        if (mFragment.getSelectPetHolder().isExpandable()) {
            mFragment.getBinding().guideMain.checkGpsWeak(mFragment.getSelectPetHolder())
            mFragment.getBinding().guideMain.checkGpsFound(mFragment.getSelectPetHolder())
            mFragment.getBinding().guideMain.checkNearBy(mFragment.getSelectPetHolder())
            mFragment.getBinding().guideMain.checkCardGuide(mFragment.getSelectPetHolder())
        }
    }
}
