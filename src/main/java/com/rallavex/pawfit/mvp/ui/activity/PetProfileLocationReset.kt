/*
 * Drops the activity's reference to its location dialog, so the activity no longer holds it.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class PetProfileLocationReset(
    private val activity: PetProfileActivity
) : () -> Unit {
    override fun invoke() {
        activity.locationDialog = null
    }
}
