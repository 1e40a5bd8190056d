/*
 * Each call snapshots the float-action button's speaker switch into a new FunctionSwitchStatus of
 * its status, enable state and time, so values are never cached.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.FunctionSwitchStatus

internal class RightSpeakerStatusProvider(
    private val fragment: BaseMainMapFragment,
) : () -> FunctionSwitchStatus {
    override fun invoke(): FunctionSwitchStatus {
        val fsSpeaker = fragment.extensionFloatActionButton.binding.fsSpeaker
        return FunctionSwitchStatus(
            fsSpeaker.status,
            fsSpeaker.getButtonEnableState(),
            fsSpeaker.time
        )
    }
}
