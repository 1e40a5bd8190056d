/*
 * Launches the breed editor already filled with the pet's pid, current breed and mixed flag, so it
 * opens on the values already stored.
 */
package com.rallavex.pawfit.mvp.ui.activity

internal class PetProfileBreedEdit(
    private val activity: PetProfileActivity
) : () -> Unit {
    override fun invoke() {
        val pet = activity.pet
        activity.startActivity(
            UpdatePetBreedActivity.createIntent(
                activity,
                pet.pid,
                activity.pet.breed,
                activity.pet.isMixed
            )
        )
    }
}
