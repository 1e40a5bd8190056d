/*
 * Callback that resets the fragment's extension float-action button, whatever its current state.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class RightMapResetAction(
    private val fragment: BaseMainMapFragment,
) :
    () -> Unit {
    override fun invoke() {
        fragment.extensionFloatActionButton.reset()
    }

}
