/*
 * Listener that reloads the pet switch adapter with the user's full pet list on every event,
 * whatever the event contains.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class RefreshPetsOnSecondChangeListener(
    private val fragment: NewMainProfileFragment
) : (PropertyChangeEventWrapper) -> Unit {
    override fun invoke(event: PropertyChangeEventWrapper) {
        fragment.run { fragment.rvPetsSwitchAdapter.setPets(fragment.user.allPets) }
    }
}
