/*
 * Shows the requesting indicator first, then asks the activity's export presenter to export trips,
 * passing null.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.showRequesting

class ExportTripDialogAction(private val activity: BaseMainActivity) : () -> Unit {
    override fun invoke() {
        activity.showRequesting()
        activity.getExportTripsPresenterFor().exportTrips(null)
    }
}
