/*
 * A shared callback that does nothing when invoked and keeps no state.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal object PetProfileEmptyAction : () -> Unit {
    override fun invoke() {}
}
