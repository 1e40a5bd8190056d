/*
 * Opens the pet profile screen on its bind-tracker setting route for a result under request code
 * 4722, carrying the restore action's request time.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.model.jsonbean.PetProfileRoute
import com.rallavex.pawfit.mvp.model.jsonbean.PetRestoreResult

class ShowPetProfileAction(
    private val action: PetRestoreResult.RestoreAction,
    private val activity: BaseMainActivity
) : () -> Unit {
    override fun invoke() {
        (action as PetRestoreResult.RestoreAction.ShowProfileDialogAction).getRequestTime()
        // The action must be a ShowProfileDialogAction, or the cast throws ClassCastException
        // before any activity starts.
        activity.startActivityForResult(
            PetProfileActivity.createIntent(
                activity,
                (action as PetRestoreResult.RestoreAction.ShowProfileDialogAction).getRequestTime(),
                PetProfileRoute.PetSetting.BindTracker()
            ),
            4722
        )
    }
}
