/*
 * Refreshes the invitee list on the pet profile screen when invoked as a property-change callback.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class PetInviteesUpdate(private val activity: PetProfileActivity) : (PropertyChangeEventWrapper?) -> Unit {
    override fun invoke(t: PropertyChangeEventWrapper?) {
        updateInvitees(t)
    }

    /**
     * The event is ignored; the list is rebuilt from the pet's inviteeRecords each time.
     */
    private fun updateInvitees(t: PropertyChangeEventWrapper?) {
        activity.contentBinding.apply {
            ppivInvitee.setInviteeList(activity.pet.inviteeRecords)
        }
    }

}
