/*
 * Shows one DeviceUpdateSuccessInfoDialog per finished update, in list order, on the fragment's
 * child fragment manager.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.ext.getTrackerModel
import com.rallavex.pawfit.mvp.model.jsonbean.VersionSuccessInfo
import com.rallavex.pawfit.mvp.ui.dialog.DeviceUpdateSuccessInfoDialog

internal fun NewMainProfileFragment.showDeviceUpdateSuccess(
    versions: List<VersionSuccessInfo>
) {
    // An empty list shows nothing; a tracker with no model gives an empty model string.
    versions.forEach { info ->
        DeviceUpdateSuccessInfoDialog.newInstance(
            info.tracker.getTrackerModel().orEmpty(),
            info.version.getVersion(),
            info.text
        ).showDialog(childFragmentManager)
    }
}
