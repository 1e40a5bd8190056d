@file:JvmName("ShareLocationExtKt")

package com.rallavex.pawfit.ext

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.App

/**
 * Kotlin 扩展。
 */

fun getDeviceLatLng(): ILatLng {
    val latLng = App.instance.deviceLocation?.latLng
    // A missing location or coordinate yields (0.0, 0.0), which looks the same as a real
    // position there.
    return latLng ?: ILatLng(0.0, 0.0)
}
