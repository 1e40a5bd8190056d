/*
 * Refreshes the address display and the enable switch on the pet profile screen when invoked as a
 * property-change callback.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class PetEnableUpdate(
    private val activity: PetProfileActivity
) : (PropertyChangeEventWrapper?) -> Unit {

    override fun invoke(t: PropertyChangeEventWrapper?) {
        updateEnable(t)
    }

    private fun updateEnable(t: PropertyChangeEventWrapper?) {
        PetProfileInitializer.refreshAddress(activity)

        activity.contentBinding.apply {
            // Both calls depend on hasTracker, so a pet without a tracker always gets false as its
            // checked value.
            ppivEnable.setCheckEnable(activity.pet.hasTracker())
            ppivEnable.setCheckWithOutChange(activity.pet.isEnable && activity.pet.hasTracker())
        }
    }

}
