/*
 * Shows the fragment's loading dialog, then hands the captured safe zone record to the fragment's
 * delete view model for deletion.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord

internal class NeoSafetyZoneWarningDeleteConfirmAction(
    private val fragment: NeoSafetyZoneFragment,
    private val safeZone: SafeZoneRecord
) : Function0<Unit> {
    override operator fun invoke() {
        fragment.loadingDialogHolder.show()
        fragment.deleteViewModel.deleteSafetyZone(safeZone)
    }
}
