/*
 * Listener that pushes the user's full pet list into the pet switch adapter.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class RefreshPetsIfNotDeletedListener(
    private val fragment: NewMainProfileFragment
) : (PropertyChangeEventWrapper) -> Unit {
    override fun invoke(wrapper: PropertyChangeEventWrapper) {
        // Events flagged as initial are ignored, so only later changes refresh the list.
        if (!wrapper.isInit) {
            fragment.run { fragment.rvPetsSwitchAdapter.setPets(fragment.user.allPets) }
        }
    }
}
