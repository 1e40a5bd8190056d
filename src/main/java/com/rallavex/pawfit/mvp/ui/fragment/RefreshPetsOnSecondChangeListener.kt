package com.rallavex.pawfit.mvp.ui.fragment

import java.beans.PropertyChangeEvent

internal class RefreshPetsOnSecondChangeListener(
    private val fragment: NewMainProfileFragment
) : (PropertyChangeEvent) -> Unit {
    override fun invoke(event: PropertyChangeEvent) {
        // Same refresh as RefreshPetsListener; the event's values are never inspected.
        fragment.run { fragment.rvPetsSwitchAdapter.setPets(fragment.user.allPets) }
    }
}
