/*
 * Lays out the `FunctionSwitch` children of the inflated layout in a column and drives their
 * enabled flags and status codes from the selected pets. Assigning `selectedPet` drops all pending
 * marks and calls `refreshStatus`. With no pet every switch is disabled. With one pet all are
 * enabled and each status comes from the pet's flags and the pending map. With several pets only
 * function ids 0 and 4 stay enabled and three statuses reset to 1. A mark set through
 * `markPending` shows only after `refreshStatus` runs again.
 */
package com.rallavex.pawfit.mvp.ui.view.functionbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.ViewExtensionFabBinding
import com.rallavex.pawfit.ext.isGpsLiveRequestActive
import com.rallavex.pawfit.ext.isLightLiveActive
import com.rallavex.pawfit.ext.isLocationLiveActive
import com.rallavex.pawfit.ext.isSpeakerLiveActive
import com.rallavex.pawfit.ext.updateGpsLive
import com.rallavex.pawfit.ext.isVoiceLiveActive
import com.rallavex.pawfit.ext.updateLightLive
import com.rallavex.pawfit.ext.updateSpeakerLive
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class ExtensionFloatActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "EFAButton"
        const val DELAY_MS = 200
    }

    /**
     * Adds the layout's views straight into this view, so `init` finds the switches as direct
     * children.
     */
    val binding = ViewExtensionFabBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Keyed by function id and only ever set to true; a missing key means not pending.
     */
    private val pendingRequests = HashMap<Int, Boolean>()

    private val functionSwitches = mutableListOf<FunctionSwitch>()

    /**
     * Set only by `refreshStatus`; while true, clicks pass through whatever the switch's alpha or
     * `canClick` say.
     */
    private var multiSelect = false

    var selectedPet: List<BasePetRecord>? = null
        set(value) {
            field = value
            // Pending marks are cleared on every assignment, even of the same list, before
            // statuses are recomputed.
            clearPending()
            refreshStatus()
        }

    private var onFunItemClickListener: ((FunctionSwitch) -> Unit)? = null

    init {
        orientation = VERTICAL
        // Only direct children are scanned, and switches are collected once here.
        val childCount = this.childCount
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            if (childAt is FunctionSwitch) {
                val status: Int
                // Both branches register the switch; only the starting status differs, 4 for
                // function id 0 and 1 otherwise.
                if (childAt.functionId == 0) {
                    functionSwitches.add(childAt)
                    status = 4
                } else {
                    functionSwitches.add(childAt)
                    status = 1
                }
                childAt.setStatus(status)
                childAt.setOnMultiClickListener() {
                    childAt.getStatus()
                    childAt.canClick
                    // Example: in single-pet mode a switch with function id 3 at alpha 0.5 is
                    // ignored, while id 2 passes whenever enabled.
                    if (childAt.alpha == 1.0f && childAt.canClick ||
                        (childAt.functionId == 2 && childAt.isButtonEnable) ||
                        multiSelect
                    ) {
                        onFunItemClickListener?.invoke(childAt)
                    }
                }
            }
        }
    }

    fun setOnFunItemClickListener(listener: (FunctionSwitch) -> Unit) {
        this.onFunItemClickListener = listener
    }

    /**
     * 更新功能按钮的状态:
     * 0. 没有选择pet时,所有按钮不可用
     * 1. 只选择一个pet时,按钮全部可用,按各功能的状态显示
     * 2. 多选pet时,只有部分按钮可用
     */
    fun refreshStatus() {
        val pets = selectedPet
        val size = pets?.size ?: 0
        // Reset first so an empty or single selection leaves multi-select mode.
        multiSelect = false
        if (size == 0) {
            // Returns before the status update, so the statuses keep their last values while
            // everything is disabled.
            disableAll()
            return
        } else if (size == 1) {
            enableAll()
        } else {
            multiSelect = true
            refreshButtons()
        }
        val currentPets = selectedPet
        if (currentPets != null) {
            updateFunctionStatus(currentPets)
        }
    }

    fun isPending(functionId: Int): Boolean {
        return pendingRequests[functionId] ?: false
    }

    fun markPending(functionId: Int) {
        pendingRequests[functionId] = true
    }

    fun clearPending() {
        pendingRequests.clear()
    }

    fun disableAll() {
        functionSwitches.forEach { it.isButtonEnable = false }
    }

    fun enableAll() {
        functionSwitches.forEach { it.isButtonEnable = true }
    }

    fun refreshButtons() {
        functionSwitches.forEach {
            if (it.functionId == 0) {
                it.isButtonEnable = true
            } else {
                // With several pets, ids 0 and 4 are enabled and every other id, such as 2, is
                // disabled.
                it.isButtonEnable = it.functionId == 4
            }
        }
    }

    fun clearPendingFor(functionId: Int) {
        pendingRequests.remove(functionId)
    }

    /**
     * 多选pet时,按钮统一为默认状态(1);
     * 单选时按优先级设置状态: 已开启(8) > 请求中(2) > 支持(4) > 默认(1)
     */
    private fun updateFunctionStatus(pets: List<BasePetRecord>) {
        val size = pets.size
        if (size > 1) {
            binding.fsLiveTracker.setStatus(1)
            binding.fsLight.setStatus(1)
            binding.fsSpeaker.setStatus(1)
        } else {
            val liveTrackerEnable = pets.any { it.isGpsLiveRequestActive() }
            val liveTrackerSupport = pets.any { it.updateGpsLive() }
            // Pending keys are 1 for the live tracker, 3 for light and 2 for the speaker; each
            // status takes the first true check in the order active, requesting, supported.
            // Example: light supported and `isPending(3)` true but not active gives 2.
            var liveTrackerRequesting = pets.any { it.isGpsRequesting() } || isPending(1)
            binding.fsLiveTracker.setStatus(
                if (liveTrackerEnable) 8
                else if (liveTrackerRequesting) 2
                else if (liveTrackerSupport) 4
                else 1
            )

            val lightEnable = pets.any { it.isLightLiveActive() }
            val lightSupport = pets.any { it.updateLightLive() }
            val lightRequesting = pets.any { it.isLightRequesting() } || isPending(3)
            binding.fsLight.setStatus(
                if (lightEnable) 8
                else if (lightRequesting) 2
                else if (lightSupport) 4
                else 1
            )
            // The speaker counts as active or requesting when either its speaker flag or its voice
            // flag says so.
            val speakerEnable = pets.any { it.isSpeakerLiveActive() } || pets.any { it.isVoiceLiveActive() }

            val speakerRequesting =
                pets.any { it.isSpeakerRequesting() } || pets.any { it.isVoiceRequesting() } || isPending(2)
            val speakerSupport = pets.any { it.updateSpeakerLive() }
            binding.fsSpeaker.setStatus(
                if (speakerEnable) 8
                else if (speakerRequesting) 2
                else if (speakerSupport) 4
                else 1
            )
        }
        val locationEnable = pets.any { it.isLocationLiveActive() }
        val locationRequesting = pets.any { it.isLocationRequesting() }
    }
}
