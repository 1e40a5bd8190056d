/*
 * Passes userRecord and the selected-pets layout's pets to the repository's update call,
 * suspending until it returns.
 */
package com.rallavex.pawfit.mvp.ui.fragment

internal suspend fun PawfitWalkMainFragment.updateWalkSelectedPets() {
    app.pawfitWalkDataRepository
        .updateUserWalkSelctedPetRecords(
            userRecord,
            binding.layoutSelectedPets.selectedPets
        )

}
