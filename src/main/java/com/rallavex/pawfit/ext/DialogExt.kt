/*
 * Dialog helpers: tie a dialog to a DialogCompose until it is dismissed, size its window in dp,
 * and wrap a click lambda in DetachClickListener.
 */
package com.rallavex.pawfit.ext

import android.app.Dialog
import android.content.DialogInterface
import android.view.WindowManager
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.mvp.ui.view.DetachClickListener

fun Dialog?.attachDialogCompose(dialogCompose: DialogCompose) {
    dialogCompose.track(this)
    // track is called even for a null dialog, and setting this dismiss listener replaces any
    // listener set earlier.
    this?.setOnDismissListener {
        dialogCompose.untrack(this)
    }
}

/**
 * Sizes in dp; a null one becomes WRAP_CONTENT, both null leave the size unchanged.
 */
fun Dialog.setDialogSize(width: Float? = null, height: Float? = null) {
    if (width != null || height != null) {
        val w = width?.dpToPx() ?: WindowManager.LayoutParams.WRAP_CONTENT
        val h = height?.dpToPx() ?: WindowManager.LayoutParams.WRAP_CONTENT
        this.window?.setLayout(w, h)
    }
}

fun Dialog.createDetachClickListener(listener: (DialogInterface, Int) -> Unit) =
    DetachClickListener.wrap { dialog, which ->
        listener.invoke(dialog, which)
    }
