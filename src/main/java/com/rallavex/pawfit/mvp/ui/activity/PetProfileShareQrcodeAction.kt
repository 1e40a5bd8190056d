/*
 * Opens the QR code sharing screen for the pet currently shown, passing only its pid.
 */
package com.rallavex.pawfit.mvp.ui.activity

class PetProfileShareQrcodeAction(
    private val activity: PetProfileActivity
) : () -> Unit {
    override fun invoke() {
        perform()
    }

    private fun perform() {
        activity.startActivity(
            PetShareQrcodeActivity.newIntent(
                activity,
                activity.pet.pid
            )
        )
    }
}
