/*
 * Closes a WalkMarkerDialog on invoke, doing nothing when the dialog is not attached.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.dialog.WalkMarkerDialog

class DismissWalkMarkerDialog(
    private val dialog: WalkMarkerDialog
) : Function0<Unit> {
    override fun invoke() {
        if (dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
