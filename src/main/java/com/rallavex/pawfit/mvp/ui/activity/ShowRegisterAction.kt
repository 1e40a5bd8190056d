/*
 * Turns a show-register restore action into a registration launch that the main activity runs only
 * once.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.jsonbean.PetRestoreResult

class ShowRegisterAction
    (
    private val action: PetRestoreResult.RestoreAction,
    private val activity: BaseMainActivity,
) : () -> Unit {
    override fun invoke() {
        val action = action as PetRestoreResult.RestoreAction.ShowRegisterDialogAction
        // The cast requires a ShowRegisterDialogAction, and its request time is handed to
        // RegisterPetAction, which starts registration under code 4712.
        activity.runActionOnce(RegisterPetAction(activity, action.getRequestTime()))
    }
}
