/*
 * Receives a breed lookup map and writes the pet's breed text, resolved through that map, to the
 * profile screen.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.breedText

internal class PetBreedMapUpdate(private val activity: PetProfileActivity) : (Map<String, String>) -> Unit {
    override fun invoke(t: Map<String, String>) {
        updateBreed(t)
    }

    private fun updateBreed(map: Map<String, String>) {
        // Sets the activity's petEnabled flag before the breed row is filled.
        activity.petEnabled = true
        activity.contentBinding.apply {
            ppivBreed.setContent(activity.pet.breedText(map))
        }
    }

}
