/*
 * Registers the app's notification channels with the system NotificationManager on Android 8.0 and
 * above, and does nothing on earlier versions. createChannels removes an old channel id, creates
 * the high-importance alerts channel and the low-importance foreground-service channel, then calls
 * createSafetyZoneChannel, which replaces the legacy safety-zone id with the current one. The id
 * constants are public so notifications can name these channels.
 */
package com.rallavex.pawfit.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getString2

object NotificationChannelCreator {
    const val inAppMsgChannel = "in_app_msg_channel"
    const val appMsgChannel = "app_msg_channel"
    const val safetyZoneMsgChannel = "safety_zone_msg_channel"
    const val legacySafetyZoneMsgChannel = "1-safety_zone_msg_channel"
    const val appForeground = "app_foreground"

    /**
     * Deletes the legacy safety-zone channel and creates the current one, using high importance and the
     * alert_safezone title.
     */
    private fun createSafetyZoneChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getAppContext().
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.deleteNotificationChannel(legacySafetyZoneMsgChannel)
            val channel = NotificationChannel(safetyZoneMsgChannel,getString2(R.string.alert_safezone), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun createChannels() {
        // 8.0 or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getAppContext().
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.deleteNotificationChannel(inAppMsgChannel)
            // If a channel with this id already exists, creating it again does not change its
            // importance, so repeated calls to createChannels are harmless.
            val channel = NotificationChannel(appMsgChannel,getString2(R.string.Pawfit_alerts), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
            val foreground = NotificationChannel(appForeground,getString2(R.string.Foreground_services), NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(foreground)
            createSafetyZoneChannel()
        }
    }
}
