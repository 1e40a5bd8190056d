/*
 * Tracks the system notification id posted for each host and friend sharing pair, so a newer
 * notification for the same pair replaces the older one.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.app.NotificationManager
import android.content.Context
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationMsg

class ShareLocationNotificationManager(private val context: Context) {

    private val notificationIds = hashMapOf<ShareId, Int>()

    fun getNotificationManager(): NotificationManager {
        return context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
    }

    fun saveNotificationId(msg: ShareLocationMsg, notificationId: Int) {
        // Cancelling first means at most one notification per pair stays posted.
        val id = cancelNotification(msg)
        notificationIds[id] = notificationId
    }

    fun cancelNotification(msg: ShareLocationMsg): ShareId {
        val id = ShareId(msg.hostId, msg.friendId)
        val existId = notificationIds[id]
        if (existId != null) {
            getNotificationManager().cancel(existId)
        }
        notificationIds.remove(id)
        return id
    }

    /**
     * Data class equality lets the host and friend id pair serve as the map key.
     */
    data class ShareId(
        val hostId: Long,
        val friendId: Long
    )
}
