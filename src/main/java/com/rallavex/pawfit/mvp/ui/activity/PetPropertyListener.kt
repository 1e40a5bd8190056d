/*
 * Reacts to pet property change events by reloading the pet by petId from the current user and
 * moving the activity's field listener onto the new pet object. It then registers a tracker
 * listener whose UI-thread updates of the tracker item are held by the activity's subscriptioner.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.base.ext.runOnUiThread
import com.rallavex.pawfit.ext.toStringOrEmpty
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable

internal class PetPropertyListener(
    private val activity: BasePetSettingActivity
) : (PropertyChangeEventWrapper) -> Unit {


    override fun invoke(wrapper: PropertyChangeEventWrapper) {
        onPetPropertyChanged(wrapper)
    }

    private fun onPetPropertyChanged(wrapper: PropertyChangeEventWrapper) {
        // Detaching from tempPet, the previous pet object, keeps that old object from still
        // driving the field listener.
        activity.tempPet?.removePropertyChangeListener(activity.petFieldListener)
        activity.pet = AppUser.getCurrentUser().getPetsById(activity.petId)
        activity.tempPet = activity.pet
        activity.pet.addPropertyChangeListener(activity.petFieldListener)
        activity.petFieldListener.addRxListener("tracker") {

            // Keep the tracker item in sync with the pet's tracker
            val disposable: Disposable =
                it.runOnUiThread { _ ->
                    activity.binding.ppivTracker.setContent(activity.pet.tracker?.identity.toStringOrEmpty())
                }
            activity.subscriptioner.addSubscription(disposable)
        }
        // Data is refreshed only while needRefresh is false, and setting it afterwards
        // suppresses refreshes on later events.
        if (! activity.needRefresh)
            activity.refreshPetData()
        activity.needRefresh = true
    }


}
