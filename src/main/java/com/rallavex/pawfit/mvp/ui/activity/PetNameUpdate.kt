/*
 * Shows the pet's name both in the screen title and in the name row when invoked as a
 * property-change callback.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class PetNameUpdate(
    private val activity: PetProfileActivity
) : (PropertyChangeEventWrapper?) -> Unit {

    override fun invoke(t: PropertyChangeEventWrapper?) {
        updateName(t)
    }


    /**
     * Public, unlike the other updaters; the event argument is not read.
     */
    fun updateName(t: PropertyChangeEventWrapper?) {

        activity.contentBinding.run {
            tvPetName.setText(activity.pet.name)
            ppivName.setContent(activity.pet.name)
        }
    }

}
