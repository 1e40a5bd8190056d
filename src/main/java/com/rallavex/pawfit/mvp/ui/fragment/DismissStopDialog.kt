/*
 * Lets the stop-confirmation AppInfoDialogFragment be closed by calling this object as a plain
 * function.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

class DismissStopDialog(
    private val dialog: AppInfoDialogFragment
) : Function0<Unit> {
    override fun invoke() {
        // The check skips calls made before the dialog is shown or after it is already gone.
        if (dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
    }
}
