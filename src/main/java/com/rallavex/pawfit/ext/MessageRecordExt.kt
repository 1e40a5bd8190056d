package com.rallavex.pawfit.ext

import com.rallavex.pawfit.mvp.model.room.record.MessageRecord

/**
 * Messages with msgTypeId 202 get the safety zone channel id; every other type shares the app
 * message channel.
 */
val MessageRecord.channelId: String
    get() = if (isSafetyZoneMessage()) {
        "safety_zone_msg_channel"
    } else {
        "app_msg_channel"
    }

fun MessageRecord.isSafetyZoneMessage(): Boolean {
    return this.msgTypeId == 202L
}
