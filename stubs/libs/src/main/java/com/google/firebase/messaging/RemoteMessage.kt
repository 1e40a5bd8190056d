// Plain stand-in for Firebase Cloud Messaging (a host service): one push message.
package com.google.firebase.messaging

class RemoteMessage(
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null,
    val sentTime: Long = System.currentTimeMillis()
) {
    class Notification(
        val title: String? = null,
        val body: String? = null,
        val clickAction: String? = null,
        val channelId: String? = null
    )
}
