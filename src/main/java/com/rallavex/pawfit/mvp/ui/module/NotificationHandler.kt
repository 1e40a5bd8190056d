package com.rallavex.pawfit.mvp.ui.module

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.channelId
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.withImmutableFlag
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.NotificationMessage
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.PopupPushActivity
import com.rallavex.pawfit.mvp.ui.activity.TrackerUpdateNotificationHandlerActivity

object NotificationHandler {

    /**
     * Returns without notifying when there is no current user or no title template for msgTypeId,
     * or when building the text throws or yields null. A throw is only logged.
     */
    private fun sendRecordNotification(msg : MessageRecord, intent: Intent?) {
        val currentUser = AppUser.getCurrentUser() ?: return
        val template = MessageTemplates.getTitleTemplate(msg.msgTypeId) ?: return

        val textFlow: String = try {
             MessageTemplates.buildNotificationText(msg.templateId, currentUser, msg)
        } catch (e: Throwable) {
            AppLog.infoTagged("sendNotification",AppLog.getStackTrace(e))
            null
        } ?: return
        // A receiveTime of 0 counts as unknown, so the post time is used instead. The label is the
        // notify tag, with pid 5, type 3 and time 1000 giving "5_3_1000". An equal label replaces
        // the earlier notification.
        showNotification(NotificationMessage(
            title = template,
            content = textFlow,
            time = if (msg.receiveTime != 0L) msg.receiveTime else null,
            tag = "${msg.pid}_${msg.msgTypeId}_${msg.receiveTime}",
            channelId = msg.channelId
        ), intent = intent)
    }

    /**
     * this function send to notification bar. see [notifyRecord]
     */
    fun showNotification(
        msg: NotificationMessage,
        popup: Boolean = true,
        silent: Boolean = true,
        intent : Intent? = null
    ) {
        val context = getAppContext()

        // Nothing is shown while no user is signed in.
        AppUser.getCurrentUser() ?: return

        // A null heading or message becomes empty text; the notification is still posted.
        val heading = msg.title ?: ""
        val message = msg.content ?: ""

        // An explicit intent takes precedence over popup. Its request code comes from
        // nextPendingIntentCode, and PendingIntents that differ in request code are not matched to
        // an earlier one.
        val pendingIntent = if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            PendingIntent.getActivity(
                context,
                App.instance.nextPendingIntentCode(),
                intent,
                withImmutableFlag(PendingIntent.FLAG_ONE_SHOT)
            )
        } else if (popup) {
            // create an intent of PopupPushActivity
            val intent = PopupPushActivity.newIntent(context)
            // Each popup notification takes its request code from nextPendingIntentCode, so equal
            // popup intents resolve to separate PendingIntents.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // create a PendingIntent, it is going to be used in clicking to the push
            PendingIntent.getActivity(context, App.instance.nextPendingIntentCode(), intent, withImmutableFlag(PendingIntent.FLAG_ONE_SHOT))
        } else {
            // With neither an intent nor popup, tapping the notification does nothing.
            null
        }

        // A missing channel falls back to app_msg_channel. On Android 8+ that channel must already
        // exist, or nothing is displayed.
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // NotificationCompat.Builder is to create an instance of notification
        val builder = NotificationCompat.Builder(context, msg.channelId ?: "app_msg_channel")
            .setSmallIcon(R.drawable.ic_notification_icon)  // set the icon
            .setWhen(msg.time ?: System.currentTimeMillis())
            .setContentTitle(heading) // set the heading here
            .setContentText(message) // set the message here
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
            )
            .setAutoCancel(true) // make this notification auto cancel
            .setSound(alarmSound) // set alarm sound
            .apply {
                if (pendingIntent != null) {
                    setContentIntent(pendingIntent) // set the pendingIntent here
                }
            }
            .setPriority(NotificationCompat.PRIORITY_HIGH)  // set the priority here


        // getting the NotificationManager to send notification
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // call the notify method
        notificationManager.notify(msg.tag ?: "",0, builder.build())
    }

    //for service to call
    fun notifyRecord(msg: MessageRecord) {
        // With no custom intent, taps open PopupPushActivity through the popup default.
        sendRecordNotification(msg, null)
    }

    fun showMessage(msg: NotificationMessage, popup: Boolean = true, intent: Intent? = null) {
        showNotification(msg, popup, intent = intent)
    }

    //for service to call
    fun notifyFirmwareUpdate(pet: PetRecord, version: String) {
        val context = getAppContext()

        // The tag is "update-<tid>" with id 0, so a later notice for the same tid replaces the
        // earlier one.
        val intent = TrackerUpdateNotificationHandlerActivity.newIntent(context, *longArrayOf(pet.pid))
        val timeMillis = System.currentTimeMillis()

        val pendingIntent = PendingIntent.getActivity(
            context,
            App.instance.nextPendingIntentCode(),
            intent,
            withImmutableFlag(PendingIntent.FLAG_ONE_SHOT)
        )

        // create variable for Sound
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // NotificationCompat.Builder is to create an instance of notification
        val builder = NotificationCompat.Builder(context, "app_msg_channel")
            .setSmallIcon(R.drawable.ic_notification_icon)  // set the icon
            .setWhen(timeMillis)
            .setContentTitle(getString2(R.string.title_fireware_update_available)) // set the heading here
            .setContentText(String.format(getString2(R.string.content_fireware_update_available), pet.name)) // set the message here
            .setAutoCancel(true) // make this notification auto cancel
            .setSound(soundUri) // set alarm sound
            .setContentIntent(pendingIntent) // set the pending here
            .setPriority(NotificationCompat.PRIORITY_HIGH)  // set the priority here


        // getting the NotificationManager to send notification
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // call the notify method
        notificationManager.notify("update-${pet.tid}",0, builder.build())

    }

    fun notifyRecordWithIntent(msg: MessageRecord, intent: Intent? = null) {
        sendRecordNotification(msg, intent)
    }

}
