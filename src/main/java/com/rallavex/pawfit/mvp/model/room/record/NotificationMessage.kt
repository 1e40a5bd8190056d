/*
 * Holds one notification's text, time and optional tag and channel id.
 */
package com.rallavex.pawfit.mvp.model.room.record

data class NotificationMessage(
    val title: String?,
    val content: String?,
    val time: Long?,
    val tag: String? = null,
    val channelId: String? = null,
)
