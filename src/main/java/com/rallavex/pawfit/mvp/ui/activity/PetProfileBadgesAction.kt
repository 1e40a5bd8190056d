/*
 * Starts the badges screen for the pet this profile shows, keyed by the activity's pid at the
 * moment of the call.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class PetProfileBadgesAction(
    private val activity: PetProfileActivity
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(PawfitBadgesActivity.newIntent(activity, activity.pid))
    }
}
