/*
 * Shows a pet tracker's battery state: a power bar, a charging icon, a power icon tinted by state,
 * and a blinking low-power warning. setPet resets the icon, runs updatePower once at once, and
 * then starts a main-thread loop. The loop waits the delay updatePower returns: 100 ms while a TR3
 * bar charges, 600 ms while the warning blinks, otherwise 1000 ms. chargeStep, initialized and
 * blinkOn carry the charge animation and blink phase from one pass to the next. dispose or the
 * next setPet cancels the loop.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewTrackerPowerBinding
import com.rallavex.pawfit.ext.clearTint
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TrackerPowerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "TrackerPowerView"
        /**
         * Non-TR3 bars cycle the charging animation through the steps 0 to 3.
         */
        private const val CHARGE_STEP = 4
    }

    private val colorRed by lazy { Color.parseColor("#df4141") }
    private val colorOfflineDark by lazy { Color.parseColor("#5A5A5A") }
    private val binding =
        ViewTrackerPowerBinding.inflate(LayoutInflater.from(context), this, true)

    private var scope: CoroutineScope? = null
    private var active = true
    private var blinkOn = true
    private var pet: BasePetRecord? = null
    private var chargeStep = 0
    /**
     * Set true after the first pass and never reset, so chargeStep starts at 0 only on this view's
     * very first charging pass, not on each setPet.
     */
    private var initialized = false

    private fun cancelJob() {
        scope?.cancel()
        scope = null
    }

    private fun updateNotPowerIcon(show: Boolean) {
        // While blinking, blinkOn flips every pass, so the warning shows on alternate passes.
        binding.ivNotPower.isVisible = blinkOn && show
    }

    private suspend fun updatePowerDelayed(readListenerOpen: Boolean) {
        // The pass itself picks the next wait, which lets the loop speed up for charging or
        // blinking.
        delay(updatePower(readListenerOpen))
    }

    private fun updatePower(readListenerOpen: Boolean): Long {
        val pet = pet
        if (pet === null || !pet.hasTracker()) {
            binding.root.isVisible = false
            return 1_000L
        }
        val trackerExtras = pet.getNotNullTrackerExtras()
        binding.root.isVisible = true
        val isTr3PowerBar = pet.isTr3Tracker()
        val isOnline = trackerExtras.isOnline
        val isCharging = trackerExtras.isCharging
        // && binds tighter than ||, so this is (TR3 model, not charging and power at or below 10)
        // or the pet's own saving flag. A TR3 at 8% that is not charging counts as power saving.
        val isPowerSavingMode = DeviceModel.isTr3(pet.trackerModel())
                && !isCharging
                && trackerExtras.getPower() <= 10
                || pet.isPowerSavingMode
        val isLongBatteryLifeMode = pet.isLongBatteryLifeMode
        binding.icCharing.isVisible = isCharging
        val power = if (isCharging) {
            if (!initialized) {
                chargeStep = 0
            }
            // On TR3 bars the increment is overwritten: the steps run 0, 2, …, 100, then 102 % 101
            // = 1, 3, …, 99, then 101 % 101 = 0. Other bars go 0, 1, 2, 3, then 4 % 4 = 0.
            val previousStep = chargeStep
            chargeStep++
            if (isTr3PowerBar) {
                chargeStep = (previousStep + 2) % 101
            } else {
                chargeStep %= CHARGE_STEP
            }
            chargeStep
        } else {
            trackerExtras.getPower()
        }

        initialized = true

        binding.vPower.updateState(
            power,
            isTr3PowerBar,
            isOnline,
            isCharging,
            isPowerSavingMode,
            isLongBatteryLifeMode
        )
        // Charging logic
        if (isTr3PowerBar && isCharging) {
            // An offline tracker in dark mode gets a grey tint, the same as in the non-charging
            // branch.
            if (!isOnline && darkUtils.dark) {
                binding.icPowerIcon.setTintColor(colorOfflineDark)
            } else {
                binding.icPowerIcon.clearTint()
            }
            updateNotPowerIcon(false)
            // Two steps per 100 ms pass sweep the TR3 bar across 0 to 100 in about five seconds.
            return 100L
        }
        // Normal logic
        return if (trackerExtras.getPowerLevel() == 0) {
            // Power level 0 turns the icon red and shows the warning, which blinks only when the
            // listener flag is set and the tracker is online.
            binding.icPowerIcon.setTintColor(colorRed)
            if (readListenerOpen && isOnline) {
                // Toggling on each 600 ms pass shows the warning for 600 ms and hides it for 600
                // ms.
                blinkOn = !blinkOn
                updateNotPowerIcon(true)
                600L
            } else {
                // Resetting blinkOn keeps the warning steadily visible, and leaves the next blink
                // cycle starting from shown.
                blinkOn = true
                updateNotPowerIcon(true)
                1_000L
            }
        } else {
            if (!isOnline && darkUtils.dark) {
                binding.icPowerIcon.setTintColor(colorOfflineDark)
            } else {
                binding.icPowerIcon.clearTint()
            }
            // Resetting here means the next low-power blink starts with the warning visible.
            blinkOn = true
            updateNotPowerIcon(false)
            1_000L
        }


    }

    fun dispose() {
        cancelJob()
        pet = null
    }

    /**
     * readListenerOpen is captured for the whole loop, so changing it needs another setPet.
     */
    fun setPet(pet: BasePetRecord, readListenerOpen: Boolean) {
        cancelJob()
        this.pet = pet
        active = true
        // The icon resource follows the dark mode setting only at setPet time.
        binding.icPowerIcon.setImageResource(
            darkUtils.pickColor(
                R.drawable.ic_card_power,
                R.drawable.ic_card_power_dark
            )
        )
        binding.icPowerIcon.clearTint()
        // Running one pass at once makes the view correct before any delay. Its returned wait then
        // sets the loop's first pause.
        val delayTime = updatePower(readListenerOpen)
        scope = CoroutineScope(Job() + Dispatchers.Main)
        scope?.launch {
            if (isActive) {
                delay(delayTime)
            }
            while (isActive) {
                updatePowerDelayed(readListenerOpen)
            }
        }
    }


}
