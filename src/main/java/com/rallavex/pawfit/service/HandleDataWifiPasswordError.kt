/*
 * Flags the tracker's extras as having a wrong wifi password; HandleDataLocationUpdate clears the
 * flag on an online location.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras

/**
 * tag [TrackerExtras.wifiPasswordError]为true 表示wifi密码错误
 */
internal object HandleDataWifiPasswordError : (TrackerExtras) -> Unit {
    override operator fun invoke(it: TrackerExtras) {
        it.isWifiPasswordError = true
    }
}
