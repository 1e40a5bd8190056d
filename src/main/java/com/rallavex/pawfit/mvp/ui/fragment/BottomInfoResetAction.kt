/*
 * No-argument callback that calls hideImmediately on the fragment's fevInfo view binding.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class BottomInfoResetAction(
    private val fragment: BaseMainMapFragment,
) :
    () -> Unit {
    override fun invoke() {
        fragment.binding.fevInfo.hideImmediately()
    }
}
