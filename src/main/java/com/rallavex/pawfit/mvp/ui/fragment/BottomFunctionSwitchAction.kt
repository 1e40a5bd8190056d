/*
 * Wraps a fragment and one function switch as a no-argument callback that passes the switch to
 * handleSwitch.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.view.functionbutton.NeoFunctionSwitch

internal class BottomFunctionSwitchAction(
        private val fragment: BaseMainMapFragment,
        private val functionSwitch: NeoFunctionSwitch,
) : () -> Unit {

    override fun invoke() {
        fragment.handleSwitch(functionSwitch)
    }
}
