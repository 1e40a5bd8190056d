/*
 * Starts a walk for the given pets after the premium-setting check has finished. Pets are handed
 * to the walk view model only from the check's completion callback. When any pet tracks by phone,
 * a one-button notice is shown first and the hand-off waits for its OK.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.holder.PawfitWalkPremiumSettingCheckHolder
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

/**
 * 完成高级设置检查后，若有宠物使用手机定位，先弹出提示再继续
 */
class PremiumCheckAction(
    private val fragment: PawfitWalkMainFragment,
    private val pets: List<IWalkPet>
) : Function0<Unit> {
    override fun invoke() {
        val activity = fragment.baseActivity
        // The trailing lambda runs once the check's own prompts are done. Each of its two paths
        // hides the loading dialog before calling setPets.
        PawfitWalkPremiumSettingCheckHolder.checkWalkPremiumTipShow(
            activity,
            pets,
            fragment.childFragmentManager
        ) {
            // Example: with two pets that both have isUseMobile false, this branch calls setPets
            // at once and no notice appears.
            if (!pets.any { it.walkExtras.isUseMobile }) {
                fragment.loadingDialogHolder.hide()
                fragment.walkViewModel.setPets(pets)
                return@checkWalkPremiumTipShow
            }
            // On this path setPets is called only from the OK listener, so the walk starts only
            // after the user acknowledges phone tracking.
            AppInfoDialogFragment.Builder()
                .setContentRes(R.string.tip_choose_phone_to_track_on_start_walk)
                .setSignalMode(true)
                .setPositiveRes(R.string.choice_ok)
                .setPositiveListener {
                    fragment.loadingDialogHolder.hide()
                    fragment.walkViewModel.setPets(pets)
                }.build2().show2(fragment.childFragmentManager)
        }
    }
}
