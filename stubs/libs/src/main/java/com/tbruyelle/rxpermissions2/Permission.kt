// Replacement for RxPermissions 0.10 (not served): the answer for one permission.
package com.tbruyelle.rxpermissions2

data class Permission(
    @JvmField val name: String,
    @JvmField val granted: Boolean,
    @JvmField val shouldShowRequestPermissionRationale: Boolean = false
)
