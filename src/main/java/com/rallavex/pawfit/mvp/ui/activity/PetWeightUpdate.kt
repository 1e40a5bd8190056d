/*
 * Refreshes the weight row of the pet profile screen when invoked as a property-change callback.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.weightText
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class PetWeightUpdate(
    private val activity: PetProfileActivity
) : (PropertyChangeEventWrapper?) -> Unit {
    override fun invoke(t: PropertyChangeEventWrapper?) {
        updateWeight(t)
    }

    /**
     * The event argument is not read; the weight text is rebuilt from the activity's current pet.
     */
    private fun updateWeight(t: PropertyChangeEventWrapper?) {
        activity.contentBinding.apply {
            ppivWeight.setContent(activity.pet.weightText())
        }
    }

}
