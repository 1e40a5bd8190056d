/*
 * Refreshes the age row of the pet profile screen when invoked as a property-change callback.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.birthdayText
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class PetAgeUpdate(
    private val activity: PetProfileActivity
) : (PropertyChangeEventWrapper?) -> Unit {
    override fun invoke(t: PropertyChangeEventWrapper?) {
        updateAge(t)
    }

    /**
     * The event is ignored; the birthday text is rebuilt from the activity's current pet.
     */
    private fun updateAge(t: PropertyChangeEventWrapper?) {
        activity.contentBinding.apply {
            ppivAge.setContent(activity.pet.birthdayText())
        }
    }

}
