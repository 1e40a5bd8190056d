/*
 * Handles Firebase Cloud Messaging callbacks. Data payloads go to an injected FirebaseMessageProxy
 * once the app is initialized. A message with a notification part becomes a NotificationMessage
 * and is shown through NotificationHandler, with a target intent chosen from its data keys.
 * Refreshed tokens are sent as a user setting through the app's user repository for the current
 * user. instance is set in onCreate and cleared in onDestroy, and getInstance returns it.
 */
package com.rallavex.pawfit.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.mvp.model.jsonbean.UserUpdateSetting
import com.rallavex.pawfit.mvp.model.room.record.NotificationMessage
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.PopupPushActivity
import com.rallavex.pawfit.mvp.ui.module.NotificationHandler
import org.koin.android.ext.android.inject

class MyFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        private const val TAG = "FCMMessage"

        private var instance: MyFirebaseMessagingService? = null

        fun getInstance(): MyFirebaseMessagingService? {
            return instance
        }
    }

    /**
     * Koin's inject resolves the proxy lazily, on the first data message.
     */
    private val proxy: FirebaseMessageProxy by inject()
    private val gson = GsonsHolder.gson
    private val type = object : TypeToken<Map<String?, String?>?>() {}.type

    override fun onCreate() {
        instance = this
        AppLog.infoTagged(TAG, "onCreate")
        super.onCreate()
    }

    override fun onDestroy() {
        instance = null
        AppLog.infoTagged(TAG, "onDestroy")
        super.onDestroy()

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {


        AppLog.debugTagged(TAG, "onMessageReceived ")

        val notification = remoteMessage.notification

        val data = remoteMessage.data

        // Before App is initialized, data payloads are only dropped here, not stored for later.
        if ( data.isNotEmpty() && App.initialized) {
            proxy.handleData(data)
            AppLog.infoTagged(TAG, "Message data payload: $data")
        }


        notification?.let {
            // A missing MSG key gives "", which counts as a popup code further down.
            val msgCode = try {
                data["MSG"] ?: ""
            } catch (e: Throwable) {
                ""
            }
            AppLog.infoTagged(TAG, "Message Notification title: " + it.title)
            AppLog.infoTagged(TAG, "Message Notification Body: " + it.body)
            AppLog.infoTagged(TAG, "Message Notification time: " + remoteMessage.sentTime)
            AppLog.infoTagged(TAG, "Message Notification action: " + it.clickAction)
            AppLog.infoTagged(TAG, "Message Notification action: " + it.channelId)
            AppLog.infoTagged(TAG, "Message Notification msgCode: $msgCode")

            // Only the two known channel ids pass through; a null or unknown id falls back to
            // app_msg_channel.
            val channelId = when (it.channelId) {
                "app_msg_channel" -> "app_msg_channel"
                "safety_zone_msg_channel" -> "safety_zone_msg_channel"
                else -> "app_msg_channel"
            }

            // Each lookup gives null when its key is absent, and the null checks below select the
            // intent.
            val targetUrl = data.getOrElse("action") {null}
            val targetPage = data.getOrElse("page") {null}
            val trackerName = data.getOrElse("TRACKER") {null}
            val petName = data.getOrElse("PET") {null}
            val message = NotificationMessage(
                    it.title,
                    it.body,
                    remoteMessage.sentTime,
                    remoteMessage.sentTime.toString(),
                    channelId
            )
            val pushIntentFactory = PopupPushActivity.Companion
            // "action" has priority. "page" is used only when it equals REMINDER, and a missing
            // actionUrl is passed as "".
            if (targetUrl != null) {
                NotificationHandler.showMessage(
                    message,
                    intent = pushIntentFactory.newActionIntent(getAppContext(), targetUrl, data.getOrElse("actionUrl") {""})
                )
            } else if (targetPage != null && targetPage == "REMINDER") {
                NotificationHandler.showMessage(
                    message,
                    intent = pushIntentFactory.newPageIntent(getAppContext(), targetPage, trackerName, petName)
                )
            } else {
                // Without a target intent, the message pops up unless msgCode is 127 or 125.
                NotificationHandler.showMessage(
                    message,
                    popup = msgCode != "127" && msgCode != "125"
                )
            }
        }
    }


    /**
     * The token is sent only when the app is initialized and the stored user passes isCurrentUser.
     * Otherwise nothing is sent here, and errors from the update are logged but not retried.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLog.infoTagged(TAG, "Refreshed token, app.isInit = ${App.initialized}")
        if (App.initialized) {
            val app = App.instance
            AppLog.infoTagged(TAG, "AppStatus = ${app.appStatus}")
            val record = AppUser.getCurrentUser()
            if (record != null && record.isCurrentUser()) {
                val setting = UserUpdateSetting().setFireBaseRefreshToken(token)
                app.userDataRepository
                    .updateUserSetting(record, setting)
                    .subscribe({}, { AppLog.errorTagged(TAG, AppLog.getStackTrace(it)) })
            }
        }
    }
}
