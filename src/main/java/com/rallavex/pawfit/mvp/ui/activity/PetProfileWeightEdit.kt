/*
 * Opens the weight editor with its history list for the current pet, building the intent from the
 * pet's pid before starting it.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class PetProfileWeightEdit(
    private val activity: PetProfileActivity
) : () -> Unit {
    override fun invoke() {
        val pet = activity.pet
        val intent = PetWeightEditWithListActivity.buildIntent(
            activity,
            pet.pid
        )
        activity.startActivity(intent)
    }
}
