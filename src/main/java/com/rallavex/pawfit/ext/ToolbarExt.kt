package com.rallavex.pawfit.ext

import android.app.Activity
import android.view.View
import com.rallavex.pawfit.common.util.BarUtils

/**
 * Grows this view's layoutParams.height by the status bar height and adds the same amount
 * to its top padding, so its content sits below the status bar.
 */
fun View.applyToolbarInset() {
    val statusBarHeight = if (context is Activity){
        BarUtils.getStatusBarHeight(context as Activity)
    } else getStatusBarHeight()
    // layoutParams must already be set with a fixed height. Each call adds the inset again, so
    // apply it once per view.
    layoutParams.height += statusBarHeight
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
}

fun View.getToolbarInset(): Int {
    if (isInEditMode) {
        // rendered in the layout editor
        return 0
    }
    // Non-Activity contexts use the View's own getStatusBarHeight.
    return if (context is Activity) {
        BarUtils.getStatusBarHeight(context as Activity)
    } else getStatusBarHeight()
}
