/*
 * Refreshes the goal row of the pet profile screen when invoked as a property-change callback.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.goalText
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper

internal class PetGoalUpdate(
    private val activity: PetProfileActivity
) : (PropertyChangeEventWrapper?) -> Unit {
    override fun invoke(t: PropertyChangeEventWrapper?) {
        updateGoal(t)
    }

    /**
     * The event argument is not read; the goal text comes from the activity's current pet.
     */
    private fun updateGoal(t: PropertyChangeEventWrapper?) {
        activity.contentBinding.apply {
            ppivGoal.setContent(activity.pet.goalText())
        }
    }

}
