/*
 * Snapshots the light switch on the fragment's float-action button as a FunctionSwitchStatus of
 * its status, enable state and time, read fresh on each call.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.FunctionSwitchStatus

internal class RightLightStatusProvider(
    private val fragment: BaseMainMapFragment,
) : () -> FunctionSwitchStatus {
    override fun invoke(): FunctionSwitchStatus {
        val fsLight = fragment.extensionFloatActionButton.binding.fsLight
        return FunctionSwitchStatus(
            fsLight.status,
            fsLight.getButtonEnableState(),
            fsLight.time
        )
    }
}
