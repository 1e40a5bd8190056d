/*
 * Wraps an AddWalkMarkerDialog as a no-argument function that closes it, but only while it is
 * attached.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.dialog.AddWalkMarkerDialog

class DismissAddWalkMarkerDialog(
    private val dialog: AddWalkMarkerDialog
) : Function0<Unit> {
    override fun invoke() {
        if (dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
