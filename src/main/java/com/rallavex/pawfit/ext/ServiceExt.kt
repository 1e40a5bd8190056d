package com.rallavex.pawfit.ext

import android.app.Notification
import android.app.Service
import androidx.core.app.ServiceCompat

/**
 * ServiceCompat applies type only on platform versions that support foreground service types.
 */
fun Service.startForegroundWithType(id: Int, notification: Notification, type: Int) {
    ServiceCompat.startForeground(
        this,
        id,
        notification,
        type
    )
}
