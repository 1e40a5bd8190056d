/*
 * When invoked, removes the wrapped action from the fragment's pendingDismissCallbacks collection,
 * unregistering it there.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal class RemoveInitView8Callback(
    private val thisRef: PawfitWalkMainFragment,
    private val action: () -> Unit

) : () -> Unit {
    override fun invoke() {
        thisRef.pendingDismissCallbacks.remove(action)
    }

}
