package com.rallavex.pawfit.mvp.ui.fragment

import java.beans.PropertyChangeEvent

internal class RefreshPetsListener(
    private val fragment: NewMainProfileFragment
) : (PropertyChangeEvent) -> Unit {
    override fun invoke(event: PropertyChangeEvent) {
        // Rebuilds the adapter from the presenter's full pet list on every change.
        fragment.run { fragment.rvPetsSwitchAdapter.setPets(fragment.user.allPets) }
    }
}
