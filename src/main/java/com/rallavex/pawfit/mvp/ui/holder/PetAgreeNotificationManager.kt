/*
 * Tracks pending pet-share agreement requests and posts one system notification for each distinct
 * request. enqueue drops duplicates, takes a fresh notification id from app, records it in
 * pendingMessages and shows the notification. openAll launches the confirmation activity for each
 * pending message and cancels its notification, while cancelAll only cancels. Both methods empty
 * the map, so isEmpty tells whether any request is still outstanding.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationCompat
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.withImmutableFlag
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage
import com.rallavex.pawfit.mvp.ui.activity.NotificationHandlerActivity
import com.rallavex.pawfit.mvp.ui.activity.PetShareEnsureActivity

@StabilityInferred(parameters = 0)
class PetAgreeNotificationManager(private val context: Context) {

    /**
     * Equality looks only at petId and inviteeId, so two messages for the same pet and invitee
     * count as one request even when their other fields differ.
     */
    @StabilityInferred(parameters = 0)
    class PetShareAgreeMessage(val message: PetShareMessage) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PetShareAgreeMessage

            if (message.petId != other.message.petId) return false
            if (message.inviteeId != other.message.inviteeId) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash combines the same two fields as equals with the usual 31 multiplier, which
            // keeps map lookups consistent with equality.
            var result = message.petId.hashCode()
            result = 31 * result + message.inviteeId.hashCode()
            return result
        }

    }

    /**
     * Maps each pending request to the id its notification was posted under, so the notification
     * can be cancelled later.
     */
    private val pendingMessages: MutableMap<PetShareAgreeMessage, Int> = mutableMapOf()

    /**
     * Tapping the notification opens NotificationHandlerActivity; every call uses request code 0
     * and FLAG_ONE_SHOT wrapped by withImmutableFlag.
     */
    fun showNotification(info: String, id: Int) {
        val pendingIntent =
            PendingIntent.getActivity(
                context, 0,
                NotificationHandlerActivity.createIntent(context, 0), withImmutableFlag(
                    PendingIntent.FLAG_ONE_SHOT
                )
            )

        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Auto-cancel is off, so tapping does not dismiss the notification; it stays until openAll
        // or cancelAll cancels it by id. BigTextStyle lets long info text expand.
        val notificationBuilder = NotificationCompat.Builder(context, "app_msg_channel")
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(getString2(R.string.app_name))
            .setStyle(NotificationCompat.BigTextStyle().bigText(info))
            .setContentText(info)
            .setSound(soundUri)
            .setAutoCancel(false)
            .setContentIntent(pendingIntent)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.notify(id, notificationBuilder.build())
    }

    fun cancelAll() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The explicit iterator removes each entry while looping, which would throw
        // ConcurrentModificationException if done through the map directly.
        val it = pendingMessages.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            notificationManager.cancel(entry.value)
            it.remove()
        }
    }

    fun isEmpty(): Boolean {
        return pendingMessages.isEmpty()
    }

    fun openAll() {
        // Activities are started from the application context, one per pending message, before
        // that message's notification is cancelled.
        val applicationContext = context.applicationContext
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val it = pendingMessages.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            applicationContext.startActivity(
                PetShareEnsureActivity.createNewTaskIntent(
                    applicationContext, entry.key.message)
            )
            notificationManager.cancel(entry.value)
            it.remove()
        }
    }

    /**
     * A repeat request for the same petId and inviteeId is ignored while it is still pending, even
     * if info differs; once openAll or cancelAll clears it, the same request can be queued again
     * under a new id.
     */
    fun enqueue(msg: PetShareMessage, info: String) {
        val message = PetShareAgreeMessage(msg)
        if (!pendingMessages.containsKey(message)) {
            val id = app.nextNotificationId()
            pendingMessages[message] = id
            showNotification(info, id)
        }
    }
}
