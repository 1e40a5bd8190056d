/*
 * Handles a permission result before a trip export: if granted, it starts the export; if denied,
 * it shows a camera permission dialog.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog

class TripSharePermissionListener(
    private val fragment: MainColorfulTripFragment,
    private val record: BasePetRecord,
    private val type: Int
) : (Boolean) -> Unit {

    override fun invoke(pass: Boolean) {
        if (pass) {
            // Exports up to the end of the selected day using the drawn trip data; type 1 picks
            // GPX and any other type picks KML.
            fragment.exportTripViewModel.exportTrips(
                record,
                fragment.binding.llDay.getSelectedDay().endMillis,
                fragment.tripDrawHolder.getTripData(),
                if (type == 1) "GPX" else "KML"
            )
        } else {
            val dialog = PermissionDialog.createCameraPermissionDialog(fragment.hostActivity)
            dialog.show(fragment.childFragmentManager, "CameraPermissionDialog")
        }
    }
}
