/*
 * Extends the shared pet settings screen with a walk settings row that opens WalkSettingsActivity
 * for the pet. It also passes power-save errors to the payment error dialog holder before the base
 * class handles them. After each pet data refresh, the row shows the walk update interval and walk
 * duration, or is cleared when the pet has no tracker.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.os.Bundle
import androidx.core.view.isVisible
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isPremiumTracker
import com.rallavex.pawfit.mvp.holder.PaymentErrorDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.ui.translate.EnglishLanguage

class PetSettingActivity : BasePetSettingActivity() {

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)

        binding.ppivWalkSettings.isVisible = true
        binding.ppivWalkSettings.setOnMultiClickListener {
            // The walk settings screen is started only through runIfTrackerBound, and the launch
            // is wrapped in runActionOnce.
            pet.runIfTrackerBound {
                this.runActionOnce {
                    startActivity(
                        WalkSettingsActivity.newIntent(
                            this,
                            pet.pid
                        )
                    )
                }
            }

        }
    }

    override fun handlePowerSaveResult(
        tracker: TrackerRecord,
        e: Throwable?,
        withDialog: Boolean,
        onResult: (Boolean) -> Unit
    ) {
        // The dialog holder sees the error message and the current pet and reports whether it
        // handled the error.
        val handle = PaymentErrorDialogHolder.handleErrorMessage(
            e?.getErrorMessage(),
            this,
            listOf(pet)
        )
        // When handled, the base class receives a JsonResponse.Error with code -1 instead of the
        // original throwable; otherwise the original, possibly null, is passed through.
        val newException = if (handle) {
            JsonResponse.Error(null, -1)
        } else {
            e
        }
        super.handlePowerSaveResult(tracker, newException, withDialog, onResult)
    }

    override fun refreshPetData() {
        super.refreshPetData()
        if (pet.hasTracker()) {
            val walkMax = pet.walkMax

            val time =
                if (walkMax == 0 || !pet.isPremiumTracker()) {
                    String.format(
                        getString2(R.string.time_unit_hours),
                        2
                    )
                } else {
                    //walkMax 单位是秒，而这里用的是小时的字符串模板，所以需要转为小时
                    String.format(getString2(R.string.time_unit_hours), walkMax / 3600)
                }

            val interval = pet.walkUpdate
            val intervalStr =
                if (interval == 0 || !pet.isPremiumTracker()) {
                    getString2(R.string.automatic)
                } else {
                    String.format(getString2(R.string.every_seconds), interval)
                }

            // English keeps interval and time on one line, while other languages break the line
            // after the slash.
            if (language is EnglishLanguage) {
                binding.ppivWalkSettings.setContent("$intervalStr/$time")
            } else {
                binding.ppivWalkSettings.setContent("$intervalStr/\n$time")
            }
        } else {
            // Without a tracker the row's text is cleared.
            binding.ppivWalkSettings.setContent("")
        }
    }
}
