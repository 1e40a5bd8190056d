package com.rallavex.pawfit.ext

import android.app.Notification
import android.app.Service
import android.os.Build

/**
 * type is applied only on platform versions that support foreground service types.
 */
fun Service.startForegroundWithType(id: Int, notification: Notification, type: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        startForeground(id, notification, type)
    } else {
        startForeground(id, notification)
    }
}
