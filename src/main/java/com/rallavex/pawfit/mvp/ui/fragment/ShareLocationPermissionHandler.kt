/*
 * Acts on a location permission result. If it is granted, the share friend list opens; if it is
 * denied, a permission dialog is shown; if it is null, nothing happens.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog

internal class ShareLocationPermissionHandler(
    private val fragment: BaseMainMapFragment
) : (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        if (it != null) {
            if (it) {
                fragment.runOnce(LaunchShareFriendList(fragment))
            } else {
                // The tag names the dialog inside the child fragment manager.
                PermissionDialog.newInstance(fragment.baseActivity).show(
                    fragment.childFragmentManager,
                    "LocationPermissionDialog"
                )
            }
        }
    }

}
