/*
 * Logs the delete click event, then asks the activity's deletePetPresenter to delete the shown
 * pet.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.point.submitEvent

class PetProfileDeleteAction(
    private val activity: PetProfileActivity
) : () -> Unit{
    override fun invoke() {
        perform()
    }

    private fun perform() {
        submitEvent("clk_pet_pro_delete")
        activity.deletePetPresenter.deletePet()
    }
}
