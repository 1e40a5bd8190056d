/*
 * Click handler for the second ready-record view that ignores every click, because handleView is
 * empty.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.view.View

internal object ReadyRecordSecondViewClick : (View) -> Unit {
    override fun invoke(it: View) {
        handleView(it)
    }

    private fun handleView(it: View) {
        // no action on click
    }
}
