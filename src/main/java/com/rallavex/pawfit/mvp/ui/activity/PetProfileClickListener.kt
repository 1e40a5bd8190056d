/*
 * A single shared click handler: each clicked view goes to onClick, whose body has no statements,
 * so a click has no visible effect.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.view.View

internal object PetProfileClickListener : (View) -> Unit {
    private fun onClick(it: View) {

    }

    override fun invoke(it: View) {
        onClick(it)
    }
}
