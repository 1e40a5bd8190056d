/*
 * Decides, just before a walk starts, whether to show a one-time tip about premium walk settings.
 * The persisted premiumWalkTip flag in walkGuideDataRepository gates the tip; once it is true,
 * every later call runs startWalk directly.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.isPremiumTracker
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.WalkSettingsActivity
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

object PawfitWalkPremiumSettingCheckHolder {


    /**
     * 提示未显示过且有高级追踪器宠物时，先弹出一次高级遛狗设置提示，否则直接开始遛狗
     */
    fun checkWalkPremiumTipShow(
        context: Context,
        pets: List<IWalkPet>,
        fm: FragmentManager,
        startWalk: () -> Unit
    ) {
        val repository = App.instance.walkGuideDataRepository
        // A true flag means the tip was already shown, so the dialog is skipped.
        if (repository.premiumWalkTip) {
            startWalk()
            return
        }
        // Only PetRecord instances with a premium tracker qualify; the first match supplies the
        // pid for the settings screen.
        val pet = pets.firstOrNull { it is PetRecord && it.isPremiumTracker() }
        if (pet != null) {
            // The flag is set before the dialog is shown, so the tip counts as seen however the
            // dialog ends.
            repository.premiumWalkTip = true
            AppInfoDialogFragment.Builder()
                .setTitleRes(R.string.title_tips)
                .setContentRes(R.string.tip_premium_walk)
                .setPositiveRes(R.string.choice_ok)
                .setPositiveListener {
                    startWalk()
                }
                .setNegativeRes(R.string.Later)
                .setNegativeListener {
                    // "Later" opens walk settings for that pet; startWalk is not called on this
                    // path.
                    val intent = WalkSettingsActivity.newIntent(context, pet.pid)
                    context.startActivity(intent)
                }
                .build2()
                .show2(fm)
            return
        }else{
            // With no qualifying pet the flag is left untouched, so the tip can still appear on a
            // later walk.
            startWalk()
        }
    }


}
