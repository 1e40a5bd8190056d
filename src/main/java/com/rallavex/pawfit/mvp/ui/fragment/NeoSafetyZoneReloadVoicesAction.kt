/*
 * Shows the fragment's loading dialog, then asks its voice view model to load the voices for the
 * captured safe zone and tracker.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord

internal class NeoSafetyZoneReloadVoicesAction(
    private val fragment: NeoSafetyZoneFragment,
    private val safeZone: SafeZoneRecord,
    private val tracker: TrackerRecord
) : Function0<Unit> {
    override operator fun invoke() {
        fragment.loadingDialogHolder.show()
        fragment.voiceViewModel.loadVoices(safeZone, tracker)
    }
}
