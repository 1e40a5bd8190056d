package com.rallavex.pawfit.service

/**
 * Codes of the app messages that BaseAppMessageService pulls from the backend (AppMessage.type);
 * the backend stand-in sends the same codes.
 */
object Constants {
    object MsgType {
        const val PET_SHARE = 1
        const val SHARE_LOCATION = 2
        const val FRIEND_REQUEST = 3
        const val FRIEND_ACCESSIBLE = 4
        const val MQTT_LIKE = 5
        const val BINDING_PET = 6
    }
}
