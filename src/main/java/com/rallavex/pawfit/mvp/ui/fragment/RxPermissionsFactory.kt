/*
 * Factory building a new RxPermissions bound to the fragment on each invocation, not shared.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.tbruyelle.rxpermissions2.RxPermissions

class RxPermissionsFactory(private val fragment: BaseMainMapFragment) : () -> RxPermissions {
    override fun invoke(): RxPermissions {
        return RxPermissions(fragment)
    }
}
