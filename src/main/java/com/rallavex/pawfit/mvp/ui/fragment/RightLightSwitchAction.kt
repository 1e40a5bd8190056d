/*
 * Callback that hands the given pet record and the float-action light switch to
 * BaseMainMapFragment.handleRecordSwitch, with the switch looked up at each call.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

internal class RightLightSwitchAction(
    private val fragment: BaseMainMapFragment,
    private val record: BasePetRecord,
) :
    () -> Unit {
    override fun invoke() {
        val fsLight = fragment.extensionFloatActionButton.binding.fsLight
        BaseMainMapFragment.handleRecordSwitch(fragment, record, fsLight)
    }

}
