/*
 * Shows a horizontal strip of NeoFunctionSwitch children and keeps their look in step with the
 * selected pet records and a map of per-function request flags. setSelectedPet clears the flags
 * and calls refresh. refresh picks disable, enable or multi-select from the selection count and
 * hands the records to updateSwitches, which sets each switch's status from the records' live,
 * requesting and updating checks plus the flag map. Taps on a child reach the listener only
 * through the gate set up in init. The alias methods near the end all delegate to the flag map,
 * clickFunction or refresh.
 */
package com.rallavex.pawfit.mvp.ui.view.functionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.forEach
import androidx.core.view.isVisible
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.NeoViewExtensionFabBinding
import com.rallavex.pawfit.ext.gpsElapsedSeconds
import com.rallavex.pawfit.ext.isGpsLiveRequestActive
import com.rallavex.pawfit.ext.isLightLiveActive
import com.rallavex.pawfit.ext.isModelKindD
import com.rallavex.pawfit.ext.isSpeakerLiveActive
import com.rallavex.pawfit.ext.isVoiceLiveActive
import com.rallavex.pawfit.ext.isVoicePlayingRecent
import com.rallavex.pawfit.ext.lightElapsedSeconds
import com.rallavex.pawfit.ext.speakerElapsedSeconds
import com.rallavex.pawfit.ext.updateLightLive
import com.rallavex.pawfit.ext.updateGpsLive
import com.rallavex.pawfit.ext.updateSpeakerLive
import com.rallavex.pawfit.ext.voiceElapsedSeconds
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class NeoExtensionFloatActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "EFAButton"
        const val LIMIT = 200
    }

    val binding: NeoViewExtensionFabBinding =
        NeoViewExtensionFabBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Function id to request flag; an absent key reads as false through isRequesting, and
     * clearRequesting empties it whenever the selection changes.
     */
    private val requestingMap = HashMap<Int, Boolean>()
    /**
     * Filled once in init; disableSwitches, lockSwitches and enableSwitches iterate only this
     * list.
     */
    private var functionSwitches: MutableList<NeoFunctionSwitch> = ArrayList()

    private var selectedPetRecords: List<BasePetRecord>? = null
    fun getSelectedPet(): List<BasePetRecord>? {
        return selectedPetRecords
    }

    fun setSelectedPet(
        selectedPetRecords: List<BasePetRecord>?,
    ) {
        // Flags are cleared before refresh so that request flags set for the previous selection
        // cannot show a loading state on the new one.
        this.selectedPetRecords = selectedPetRecords
        clearRequesting()
        refresh()
    }

    /**
     * Reset to false at the start of each refresh and set to true only for two or more records;
     * while true, taps pass the click gate whatever the switch's state.
     */
    private var isMultiSelect = false
    private var onFunItemClickListener: ((NeoFunctionSwitch) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        // Property initializers run before this block in declaration order, so it walks the
        // children inflated by binding; a switch with functionId 0 starts TYPE_DISABLED and any
        // other starts TYPE_ACTIVE.
        forEach {
            if (it is NeoFunctionSwitch) {
                if (it.functionId == 0) {
                    it.setStatus(NeoFunctionSwitch.TYPE_DISABLED)
                    functionSwitches.add(it)
                } else {
                    it.setStatus(NeoFunctionSwitch.TYPE_ACTIVE)
                    functionSwitches.add(it)
                }
                it.setOnMultiClickListener { _ ->
                    val status = it.status
                    val canClick = it.canClick
                    // && binds tighter than ||, so this reads (alpha == 1 && canClick) ||
                    // isMultiSelect, and it checks the switch's own alpha, not its icon's.
                    if (it.alpha == 1f && it.canClick || isMultiSelect) {
                        onFunItemClickListener?.invoke(it)
                    }
                }
            }
        }
    }

    /**
     * 模拟用户点击按钮
     * 如果已激活,无操作发生
     * @param i 功能id
     */
    fun clickFunction(i: Int) {
        // Only switches whose id matches and whose status is exactly TYPE_ACTIVE get performClick;
        // a loading or disabled match is skipped.
        forEach {
            if (it is NeoFunctionSwitch) {
                if (it.functionId == i && it.status == NeoFunctionSwitch.TYPE_ACTIVE) {
                    it.performClick()
                }
            }
        }
    }

    fun clearRequesting() {
        requestingMap.clear()
    }

    fun isRequesting(i: Int): Boolean {
        return requestingMap[i] ?: false
    }

    fun setRequesting(i: Int) {
        requestingMap[i] = true
    }

    fun disableSwitches() {
        functionSwitches.forEach {
            it.setButtonEnable(false)
        }
    }

    /**
     * Called by refresh for multi-selection; it turns every button off, so the ACTIVE statuses
     * updateSwitches sets afterwards still draw the plain look.
     */
    fun lockSwitches() {
        functionSwitches.forEach {
            it.setButtonEnable(false)
        }

    }

    fun enableSwitches() {
        functionSwitches.forEach {
            it.setButtonEnable(true)
        }
    }


    fun removeRequesting(i: Int) {
        requestingMap.remove(i)
    }

    private fun updateSwitches(petRecord: List<BasePetRecord>) {
        // With more than one record, the tracker, light and speaker switches go to TYPE_ACTIVE and
        // the method returns before the voice switch is touched.
        if (petRecord.size > 1) {
            //一定是不活动的
            binding.fsLiveTracker.setStatus(NeoFunctionSwitch.TYPE_ACTIVE)
            binding.fsLight.setStatus(NeoFunctionSwitch.TYPE_ACTIVE)
            binding.fsSpeaker.setStatus(NeoFunctionSwitch.TYPE_ACTIVE)
            return
        }
        // Elapsed times and the model check come from the first record only, and the any checks
        // below cover the whole list.
        val basePetRecord = petRecord.firstOrNull()
        val petGpsActive = petRecord.any { it.isGpsLiveRequestActive() }
        val updating = petRecord.any { it.updateGpsLive() }
        // True if any record reports a GPS request; otherwise falls back to the flag map at key
        // TYPE_ACTIVE (1).
        val busy = petRecord.any { it.isGpsRequesting() }.let {
            if (!it) {
                return@let isRequesting(NeoFunctionSwitch.TYPE_ACTIVE)
            }
            true
        }
        val petLightActive = petRecord.any { it.isLightLiveActive() || it.isBleLightWaiting() }
        val lightUpdating = petRecord.any { it.updateLightLive() }
        val lightBusy = petRecord.any { it.isLightRequesting() }.let {
            if (!it) {
                return@let isRequesting(NeoFunctionSwitch.TYPE_WAITING)
            }
            true
        }
        binding.fsLiveTracker.time = basePetRecord?.gpsElapsedSeconds() ?: 0
        // The chain picks the first match: status 8, then loading, then disabled, then active; a
        // record that is both live-active and requesting gets 8.
        binding.fsLiveTracker.setStatus(
            if (petGpsActive) 8 else if (busy) NeoFunctionSwitch.TYPE_LOADING else if (updating) NeoFunctionSwitch.TYPE_DISABLED else NeoFunctionSwitch.TYPE_ACTIVE
        )
        binding.fsLight.time = basePetRecord?.lightElapsedSeconds() ?: 0
        binding.fsLight.setStatus(
            if (petLightActive) 8 else if (lightBusy) NeoFunctionSwitch.TYPE_LOADING else if (lightUpdating) NeoFunctionSwitch.TYPE_DISABLED else NeoFunctionSwitch.TYPE_ACTIVE
        )

        // The speaker fallback reads the flag map at key TYPE_LOADING (2), as the light one above
        // reads TYPE_WAITING (3).
        val speakerBusy = petRecord.any { it.isSpeakerRequesting() }.let {
            if (!it) {
                return@let isRequesting(NeoFunctionSwitch.TYPE_LOADING)
            }
            true
        }
        val petSpeakerLiveActive = petRecord.any { it.isSpeakerLiveActive() || it.isBleSpeakerWaiting() }
        val speakerUpdating = petRecord.any { it.updateSpeakerLive() }
        val voiceRequestingFlag = petRecord.any { it.isVoiceRequesting() }.let {
            if (!it) {
                return@let isRequesting(4)
            }
            true
        }
        val petVoiceRequestingFlag = petRecord.any { it.isVoiceLiveActive() }
        val petVoicePlaying = petRecord.any { it.isVoicePlayingRecent() }
        // While voice is live, recently playing or requesting, the speaker button is only turned
        // off, and its time and status keep their last values.
        if (petVoiceRequestingFlag || petVoicePlaying || voiceRequestingFlag) {
            binding.fsSpeaker.setButtonEnable(false)
        } else {
            binding.fsSpeaker.setButtonEnable(true)
            binding.fsSpeaker.time = basePetRecord?.speakerElapsedSeconds() ?: 0
            binding.fsSpeaker.setStatus(
                if (petSpeakerLiveActive) 8 else if (speakerBusy) NeoFunctionSwitch.TYPE_LOADING else if (
                    speakerUpdating
                ) NeoFunctionSwitch.TYPE_DISABLED else NeoFunctionSwitch.TYPE_ACTIVE
            )
        }
        // The voice switch is shown only for records where isModelKindD holds; it is turned off
        // and the method returns while the speaker is updating, live or busy.
        if (basePetRecord != null && basePetRecord.isModelKindD()) {
            binding.fsVoice.isVisible = true
            if (speakerUpdating || petSpeakerLiveActive || speakerBusy) {
                binding.fsVoice.setButtonEnable(false)
                return
            }
            binding.fsVoice.setButtonEnable(true)
            binding.fsVoice.time = basePetRecord?.voiceElapsedSeconds() ?: 0
            binding.fsVoice.setStatus(
                if (petVoiceRequestingFlag) 8 else if (voiceRequestingFlag) NeoFunctionSwitch.TYPE_LOADING else if (petVoicePlaying) NeoFunctionSwitch.TYPE_DISABLED else NeoFunctionSwitch.TYPE_ACTIVE
            )
        } else {
            binding.fsVoice.isVisible = false
        }
    }

    /**
     * For example, a selection of two records sets isMultiSelect, locks every switch and then runs
     * updateSwitches' multi-record branch; a null selection counts as zero and only disables.
     */
    fun refresh() {
        isMultiSelect = false
        val size = selectedPetRecords?.size ?: 0
        when (size) {
            0 -> {
                disableSwitches()
            }

            1 -> {
                enableSwitches()
                selectedPetRecords?.let { updateSwitches(it) }
            }

            else -> {
                isMultiSelect = true
                lockSwitches()
                selectedPetRecords?.let { updateSwitches(it) }
            }

        }
    }

    fun setOnFunItemClickListener(listener: (NeoFunctionSwitch) -> Unit) {
        onFunItemClickListener = listener
    }

    // Names the map screen uses for the request flags, clicks and repaint above.
    fun isFunctionRunning(i: Int): Boolean = isRequesting(i)

    fun isFunctionLoading(i: Int): Boolean = isRequesting(i)

    fun hasState(i: Int): Boolean = isRequesting(i)

    fun startFunctionLoading(i: Int) = setRequesting(i)

    fun setState(i: Int) = setRequesting(i)

    fun stopFunctionLoading(i: Int) = removeRequesting(i)

    fun clearState(i: Int) = removeRequesting(i)

    fun performFunction(i: Int) = clickFunction(i)

    /** Clears every request flag and repaints the switches. */
    fun reset() {
        clearRequesting()
        refresh()
    }

    /**
     * The id is ignored and every switch is repainted.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateFunction(functionId: Int) = refresh()

    /**
     * Repaints from the current records only; each switch redraws its own colors in setDarkMode.
     */
    fun refreshTheme() = refresh()


}
