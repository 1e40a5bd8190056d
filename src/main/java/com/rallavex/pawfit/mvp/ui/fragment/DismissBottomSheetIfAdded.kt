/*
 * Dismisses the held BottomSheetItemDialog, allowing state loss, and does nothing if it is not
 * currently added.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog

internal class DismissBottomSheetIfAdded(
    private val dlg: BottomSheetItemDialog
) : () -> Unit {
    override fun invoke() {
        if (dlg.isAdded) {
            dlg.dismissAllowingStateLoss()
        }
    }

}
