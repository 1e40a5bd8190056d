/*
 * Posts and tracks system notifications for pet-sharing state changes. showPetShareMessage turns
 * one of four known states into localized text and ignores all other states. Each distinct message
 * is recorded in notificationIds. Messages with notify set get a fresh notification id and are
 * posted; the others are stored with -1, so they are tracked but never shown. cancelAll and
 * dismissNotifications empty the map and cancel each posted notification; dismissNotifications
 * also shows each posted text as info and can open the shared-pet screen.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.withImmutableFlag
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage
import com.rallavex.pawfit.mvp.model.jsonbean.UrlExtras
import com.rallavex.pawfit.mvp.ui.activity.BaseMainActivity
import com.rallavex.pawfit.mvp.ui.activity.NotificationHandlerActivity

class PetInviteeNotificationManager(private val ctx: Context) {

    /**
     * Equality and hashing use only petId, inviteeId, ownerId and state, so info and notify do not
     * distinguish two messages.
     */
    class PetShareInviteeMessage(
        val msg: PetShareMessage,
        val info: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as PetShareInviteeMessage

            if (msg.petId != other.msg.petId) return false
            if (msg.inviteeId != other.msg.inviteeId) return false
            if (msg.ownerId != other.msg.ownerId) return false
            if (msg.state != other.msg.state) return false

            return true
        }

        override fun hashCode(): Int {
            var result = msg.petId.hashCode()
            result = 31 * result + msg.inviteeId.hashCode()
            result = 31 * result + msg.ownerId.hashCode()
            // A null state hashes to 0, which stays consistent with the null-tolerant comparison
            // in equals.
            result = 31 * result + (msg.state?.hashCode() ?: 0)
            return result
        }

    }

    /**
     * Maps each recorded message to its posted notification id, or to -1 when it was recorded
     * without being shown.
     */
    private val notificationIds = HashMap<PetShareInviteeMessage, Int>()

    private fun showNotification(text: String, notificationId: Int) {
        // Every notification uses request code 0 with FLAG_ONE_SHOT, which is passed through
        // withImmutableFlag.
        val intent = NotificationHandlerActivity.createIntent(ctx, 0)
        val contentIntent = PendingIntent.getActivity(
            ctx,
            0,
            intent,
            withImmutableFlag(PendingIntent.FLAG_ONE_SHOT),
        )
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Uses the "app_msg_channel" channel. Because auto-cancel is off, tapping does not remove
        // the notification; it stays until it is cancelled here or by the user.
        val builder = NotificationCompat.Builder(ctx, "app_msg_channel")
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setContentTitle(getString2(R.string.app_name))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(text)
            )
            .setContentText(text)
            .setSound(defaultSoundUri)
            .setAutoCancel(false)
            .setContentIntent(contentIntent)
        val notificationManager =
            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val id = notificationId
        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(id, builder.build())
    }

    fun cancelAll() {
        val notificationManager =
            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val iterator = notificationIds.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val id = next.value
            // Cancels only entries with a real id, because -1 entries were never posted. Removing
            // through the iterator avoids a ConcurrentModificationException while looping.
            if (id == null || id != -1) {
                notificationManager.cancel(id)
            }
            iterator.remove()
        }
    }

    fun dismissNotifications(gotoInvites: Boolean) {
        val context = ctx.applicationContext
        val notificationManager =
            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The navigation check counts -1 entries too, so a tracked message that was never shown
        // still opens the screen.
        if (notificationIds.isNotEmpty() && gotoInvites) {
            context.startActivity(
                BaseMainActivity.newUrlIntent(
                    context,
                    UrlExtras.SharePetExtras("")
                )
            )
        }
        val iterator = notificationIds.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val id = next.value
            if (id == null || id != -1) {
                // The info text is shown only for messages that were actually posted.
                context.showInfoText(next.key.info)
                notificationManager.cancel(id)
            }
            iterator.remove()
        }
    }

    fun showPetShareMessage(msg: PetShareMessage, petName: String) {

        // A null or unknown state returns early, so nothing is recorded.
        val info = when (msg.state) {
            "ACCEPTED" -> {
                String.format(getString2(R.string.pet_share_accept_text), petName)
            }

            "REMOVED" -> {
                String.format(getString2(R.string.pet_share_remove_text), petName)
            }

            "REMOVED_TRACKER" -> {
                String.format(getString2(R.string.pet_share_remove_tracker_text), petName)
            }

            "ADDED_TRACKER" -> {
                String.format(getString2(R.string.pet_share_add_tracker_text), petName)
            }

            else -> {
                return
            }
        }
        val message = PetShareInviteeMessage(msg, info)

        // First sighting: the message is posted under a new id if notify is set, otherwise stored
        // as -1.
        if (!notificationIds.containsKey(message)) {
            if (message.msg.notify) {
                val id = app.nextNotificationId()
                notificationIds[message] = id
                showNotification(message.info, id)
            } else {
                notificationIds[message] = -1
            }
        } else {
            // A repeat is upgraded only from silent to notifying. For example, REMOVED with
            // notify=false is stored as -1; a later equal message with notify=true replaces that
            // entry with a fresh id and is posted.
            if (message.msg.notify) {
                // containsKey cannot return the stored key, so this finds it to read the stored
                // notify flag.
                val has = notificationIds.keys.firstOrNull { it == message }
                if (has == null || has.msg.notify) {
                    return
                }
                // The old key is removed first because put with an equal key would keep the old
                // key object and its notify=false.
                notificationIds.remove(has)
                val id = app.nextNotificationId()
                notificationIds[message] = id
                showNotification(message.info, id)
            }
        }
    }
}
