/*
 * Renders a sample pet card for a guide step. setPet stores the pet and the guide type, shows the
 * single highlight view matching that type, and draws the card. It then redraws the card every 500
 * ms on the main thread until setPet is called again or the view is detached. On each redraw
 * updateCard reads the pet's tracker extras afresh and overrides one value to stage the guide:
 * signal forced to 0 or raised to at least 1, power capped at 1, or the GPS state forced found or
 * weak. The two progress fields are passed to PetCardView.setPower as get/set pairs, so whatever
 * it records there survives between redraws.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.interfaces.FunctionValue
import com.rallavex.pawfit.databinding.ViewGuidePetCardBinding
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setBitmapIfValid
import com.rallavex.pawfit.mvp.model.jsonbean.PetCardGuideType
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.holder.PetCardView
import com.rallavex.pawfit.mvp.ui.holder.PetCardViewHolder
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

/**
 * petCard 引导动画
 */
class PetCardGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewGuidePetCardBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Kept across every updateCard tick and never reset by setPet; PetCardView.setPower reads and
     * writes them through the FunctionValue objects below.
     */
    private var signalProgress: Int = 0
    private var powerProgress: Int = -1
    private var timerSubscription: Disposable? = null
    private var pet: BasePetRecord? = null
    private var type: PetCardGuideType = PetCardGuideType.NONE

    private fun updateCard(){
        // Only reachable with a pet in practice, since the timer starts after setPet stores one.
        val pet = pet?:return
        val extras = pet.notNullTrackerExtras
        PetCardView.setPetName(binding.tvPetName, pet.name.orEmpty(), extras.isOnline)
        when(type) {
            // Signal level is forced to 0 and the bluetooth-location flag is ignored.
            PetCardGuideType.NO_SIGNAL -> {
                PetCardView.setSignalStatus(
                    binding.ivSignalStatus,
                    pet.isTr3Tracker(),
                    extras.networkType,
                    0,
                    isBleOrLocated = false
                )
            }
            PetCardGuideType.SIGNAL -> {
                // Raises a zero level so a signal always shows: level 0 gives 1, level 3 stays 3.
                PetCardView.setSignalStatus(
                    binding.ivSignalStatus,
                    pet.isTr3Tracker(),
                    extras.networkType,
                    max(1, extras.signalLevel),
                    isBleOrLocated = false
                )
            }
            else -> {
                // Any other type shows the real signal level and bluetooth flag.
                PetCardView.setSignalStatus(
                    binding.ivSignalStatus,
                    pet.isTr3Tracker(),
                    extras.networkType,
                    extras.signalLevel,
                    isBleOrLocated = extras.isBluetoothLocation
                )
            }
        }

        val power = when (type) {
            // Charging keeps the real power value; only LOW_POWER alters it.
            PetCardGuideType.CHARGING -> extras.power
            // Caps power at 1: a reading of 80 gives 1, and 0 stays 0.
            PetCardGuideType.LOW_POWER -> min(extras.power, 1)
            else -> extras.power
        }

        PetCardView.setPower(
            binding.ivPowerStatus, binding.ivP3PowerStatus,
            pet.isTr3Tracker(),
            power,
            pet.isPowerSavingMode,
            extras.isOnline,
            object : FunctionValue<Int>{
                override fun get(): Int = powerProgress

                override fun set(value: Int) {
                    powerProgress = value
                }

            },
            object : FunctionValue<Int>{
                override fun get(): Int = signalProgress

                override fun set(value: Int) {
                    signalProgress = value
                }
            }

        )

        when (type) {
            // The two GPS guide types force the located flag to false or true; every other type
            // uses the tracker's real GPS flag.
            PetCardGuideType.GPS_WEAK -> PetCardView.setLocateStatus(
                binding. ivIcLocateStatus,
                binding.tvLocateStatus,
                false,
                extras.isOnline,
            )
            PetCardGuideType.GPS_FOUND -> PetCardView.setLocateStatus(
                binding. ivIcLocateStatus,
                binding.tvLocateStatus,
                true,
                extras.isOnline,
            )
            else -> {
                PetCardView.setLocateStatus(
                    binding.ivIcLocateStatus,
                    binding.tvLocateStatus,
                    extras.isGpsLocation,
                    extras.isOnline,
                )
            }
        }

        PetCardView.setWaitTime(binding.ivIcWaitTime, binding.tvWaitTime, extras.utcDateSecond, extras.isOnline)
        binding.ivDot.setBitmapIfValid(PetCardViewHolder.createDotBitmap(pet.colorIndex))
    }

    private fun disposeTimer(){
        // With no subscription the field stays null; otherwise it takes whatever disposeQuietly
        // returns.
        timerSubscription = timerSubscription?.let { it.disposeQuietly() }
    }

    private fun hideAllIndicators(){
        binding.vShowPower.isVisible = false
        binding.vShowSignal.isVisible = false
        binding.vShowTime.isVisible = false
        binding.vShowLocate.isVisible = false
    }

    /**
     * Stops redraws on detach; they resume only on the next setPet call.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeTimer()
    }

    fun setPet(pet: BasePetRecord, type: PetCardGuideType) {
        // Clears every highlight first, so at most one is visible; NONE and unlisted types show
        // none.
        hideAllIndicators()
        this.pet = pet
        val extras = pet.notNullTrackerExtras
        this.type = type
        binding.ivPetHeader.refreshFrom(pet, extras.isOnline, true)
        // Disposes the previous timer before a new one starts, so only one timer drives
        // updateCard.
        disposeTimer()
        when (type) {
            PetCardGuideType.CHARGING, PetCardGuideType.LOW_POWER -> {
                binding.vShowPower.isVisible = true
            }
            PetCardGuideType.NO_SIGNAL, PetCardGuideType.SIGNAL -> {
                binding.vShowSignal.isVisible = true
            }
            PetCardGuideType.LOCATION_TIME -> {
                binding.vShowTime.isVisible = true
            }
            PetCardGuideType.GPS_WEAK, PetCardGuideType.GPS_FOUND -> {
                binding.vShowLocate.isVisible = true
            }
            else -> {
                //does nothing
            }
        }
        // Interval emits its first tick after 500 ms, so this call draws the card immediately.
        updateCard()
        timerSubscription = Observable.interval(500, TimeUnit.MILLISECONDS).observeOnMainThread()
            .subscribe({
                updateCard()
            }, {})

    }
}
