/*
 * Callback that hands the given pet record and the float-action speaker switch to
 * BaseMainMapFragment.handleRecordSwitch; the switch is read at each call.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

internal class RightSpeakerSwitchAction(
    private val fragment: BaseMainMapFragment,
    private val record: BasePetRecord,
) :
    () -> Unit {
    override fun invoke() {
        val fsSpeaker = fragment.extensionFloatActionButton.binding.fsSpeaker
        BaseMainMapFragment.handleRecordSwitch(fragment, record, fsSpeaker)
    }

}
