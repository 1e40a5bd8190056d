/*
 * Shows a row of three tracker function indicators (GPS, light and speaker) for one pet and keeps
 * them current by polling on the main thread. setPet cancels any running loop, stores the pet and
 * launches a coroutine that calls updateFunctions over and over. Each pass either hides the whole
 * row, when there is no tracker or nothing is live, or shows it and gives each
 * TrackerFunctionStatusView its elapsed seconds, or 0 if that function is off. The delay at the
 * end of each pass sets the pace: 300 ms while hidden and 100 ms while shown. Only dispose or the
 * next setPet stops the loop.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewTrakcerFunctioinListBinding
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.gpsElapsedSeconds
import com.rallavex.pawfit.ext.isGpsLive
import com.rallavex.pawfit.ext.lightElapsedSeconds
import com.rallavex.pawfit.ext.speakerElapsedSeconds
import com.rallavex.pawfit.ext.updateLightLive
import com.rallavex.pawfit.ext.updateSpeakerLive
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TrackerFunctionListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "TrackerFunctionListView"

    }

    /**
     * Owns the polling coroutine. It is null when no loop is running and is replaced on every
     * setPet.
     */
    private var scope: CoroutineScope? = null
    private var pet: BasePetRecord? = null

    private val binding = ViewTrakcerFunctioinListBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Each status view needs both drawables before updateStatus runs, because it swaps between
        // them with no fallback.
        binding.vFunctionGps.enableDrawable = getDrawable(R.drawable.ic_gps_on_enable)
        binding.vFunctionGps.disableDrawable = getDrawable(R.drawable.ic_gps_on_disable)
        binding.vFunctionLight.enableDrawable = getDrawable(R.drawable.ic_light_on_enable)
        binding.vFunctionLight.disableDrawable = getDrawable(R.drawable.ic_light_on_disable)
        binding.vFunctionSpeaker.enableDrawable = getDrawable(R.drawable.ic_speak_on_enable)
        binding.vFunctionSpeaker.disableDrawable = getDrawable(R.drawable.ic_speak_on_disable)
    }


    /**
     * Cancelling the scope ends the loop at its next suspension point, which is always one of the
     * delays in updateFunctions.
     */
    private fun cancelJob() {
        AppLog.debugTagged(TAG, "cancelJob ${pet?.name}")
        scope?.cancel()
        scope = null
    }

    private suspend fun updateFunctions() {
        // The local copy lets the null and hasTracker checks smart-cast, and it keeps one pet for
        // the whole pass.
        val pet = pet

        if (pet == null || !pet.hasTracker()) {
            binding.root.isVisible = false
            // Every exit path must suspend. Without this delay the while loop in setPet would spin
            // on the main thread without yielding.
            delay(300)
            return
        }
        val isGpsLive = pet.isGpsLive
        val isLightLive = pet.updateLightLive()
        val isSpeakerLive = pet.updateSpeakerLive()

        // The row appears only if at least one of the three functions is live. The live flags are
        // read once, so a change shows up on the next pass.
        if (!isGpsLive && !isLightLive && !isSpeakerLive) {
            binding.root.isVisible = false
            delay(300)
            return
        }

        binding.root.isVisible = true
        // The Long seconds are truncated to Int. For example, 90 s gives the GPS indicator 90,
        // which it draws as 0.15 of its ten-minute bar.
        if (isGpsLive) {
            binding.vFunctionGps.updateStatus(
                pet.gpsElapsedSeconds().toInt()
            )
        } else {
            // Passing 0 makes the indicator show its disabled drawable and an empty bar.
            binding.vFunctionGps.updateStatus(
                0
            )
        }
        if (isLightLive) {
            binding.vFunctionLight.updateStatus(
                pet.lightElapsedSeconds().toInt()
            )
        } else {
            binding.vFunctionLight.updateStatus(
                0
            )
        }
        if (isSpeakerLive) {
            binding.vFunctionSpeaker.updateStatus(
                pet.speakerElapsedSeconds().toInt()
            )
        } else {
            binding.vFunctionSpeaker.updateStatus(
                0
            )
        }
        // At 100 ms per pass the visible row refreshes about ten times a second.
        delay(100)
    }

    /**
     * The polling loop runs until this is called or setPet replaces it with a new one.
     */
    fun dispose() {
        AppLog.debugTagged(TAG, "disposed ${pet?.name}")
        cancelJob()
        // Clearing the pet after cancelling means a later log line or pass cannot refer to the old
        // record.
        pet = null
    }

    fun setPet(pet: BasePetRecord) {
        cancelJob()
        this.pet = pet
        AppLog.debugTagged(TAG, "setPet ${pet.name}")
        // A fresh Job keeps this loop independent of other scopes. Main is required because
        // updateFunctions writes to views.
        scope = CoroutineScope(Job() + Dispatchers.Main)
        scope?.launch {
            // isActive turns false once cancelJob cancels the scope, so the loop exits after its
            // current delay.
            while (isActive) {
                updateFunctions()
            }
        }
    }
}
