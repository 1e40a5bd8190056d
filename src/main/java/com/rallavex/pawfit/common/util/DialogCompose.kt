package com.rallavex.pawfit.common.util

import android.app.Dialog

/**
 * The dialogs a screen has open, so that it can close those still showing when it goes away.
 */
class DialogCompose {

    private val dialogs = LinkedHashSet<Dialog>()

    /**
     * A null dialog is ignored.
     */
    fun track(dialog: Dialog?) {
        if (dialog != null) {
            dialogs.add(dialog)
        }
    }

    fun untrack(dialog: Dialog?) {
        if (dialog != null) {
            dialogs.remove(dialog)
        }
    }

    /**
     * Dismisses every tracked dialog that is still showing and forgets them all.
     */
    fun dismissAll() {
        val open = dialogs.toList()
        dialogs.clear()
        for (dialog in open) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }
}
