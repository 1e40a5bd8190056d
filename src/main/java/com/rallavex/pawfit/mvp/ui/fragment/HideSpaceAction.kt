/*
 * Sets the fragment's vSpace view to GONE; does nothing when it is null.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.view.View

class HideSpaceAction(private val fragment: MainActivityKtFragment) {
    fun hideSpace() {
        val vSpace = with(fragment) { binding.vSpace }
        vSpace?.visibility = View.GONE
    }
}
