/*
 * Each call creates a new, empty HashMap from Long keys to MultiPetMarkerCardView.
 */
package com.rallavex.pawfit.mvp.ui.view

private object PetMarkerCardViewSetProvider: () -> HashMap<Long, MultiPetMarkerCardView> {
    override fun invoke(): HashMap<Long, MultiPetMarkerCardView> = HashMap()
}
