/*
 * Builds a new RxPermissions bound to the held fragment on each call, for requesting runtime
 * permissions.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.tbruyelle.rxpermissions2.RxPermissions

internal class WalkRxPermissionsFactory(
    private val thisRef: PawfitWalkMainFragment
) : () -> RxPermissions {
    override fun invoke(): RxPermissions {
        return RxPermissions(thisRef)
    }

}
