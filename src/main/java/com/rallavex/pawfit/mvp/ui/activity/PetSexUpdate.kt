/*
 * Refreshes the sex row of the pet profile screen when invoked as a property-change callback.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.genderText
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class PetSexUpdate(
    private val activity: PetProfileActivity
) : (PropertyChangeEventWrapper?) -> Unit {
    override fun invoke(t: PropertyChangeEventWrapper?) {
        updateSex(t)
    }

    /**
     * The event is ignored; the gender text is derived from the activity's current pet.
     */
    private fun updateSex(t: PropertyChangeEventWrapper?) {
        activity.contentBinding.apply {
            ppivSex.setContent(activity.pet.genderText())
        }
    }

}
