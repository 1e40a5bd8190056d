/*
 * Listener that, on any property-change event, replaces the pet switch adapter's pets with the
 * user's current full pet list.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class RefreshPetsListener(
    private val fragment: NewMainProfileFragment
) : (PropertyChangeEventWrapper) -> Unit {
    override fun invoke(event: PropertyChangeEventWrapper) {
        fragment.run { fragment.rvPetsSwitchAdapter.setPets(fragment.user.allPets) }
    }
}
