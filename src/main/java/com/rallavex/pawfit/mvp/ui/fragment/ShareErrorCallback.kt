/*
 * Resets the fragment's sharing and touch flags after a share error, ignoring the error.
 */
package com.rallavex.pawfit.mvp.ui.fragment

class ShareErrorCallback(private val fragment: MainActivityKtFragment) {
    fun onShareError(t: Throwable) {
        with(fragment) {
            isSharing = false
            isTouchable = true
        }
    }
}
