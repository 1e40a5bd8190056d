/*
 * Wraps a received MessageContent together with the friend-request payload decoded from it. parse
 * returns an instance only when msgType is TYPE_FRIEND_REQUEST and the record's values map holds a
 * non-empty string under "FRIEND_REQUEST_MSG", which the shared Gson convertor turns into a
 * FriendRequestMessage; in every other case result stays null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.runSafely

data class FriendRequestMessgeContent(
    val content: MessageContent,
    val message: FriendRequestMessage
) {
    companion object {
        const val TYPE_FRIEND_REQUEST = 30001L

        @JvmStatic
        fun parse(messageContent: MessageContent):FriendRequestMessgeContent? {
            var result: FriendRequestMessgeContent? = null
            if (messageContent.msgType == TYPE_FRIEND_REQUEST) {
                runSafely {
                     // as? String? yields null for a missing or non-string entry instead of
                     // throwing.
                     val friendRequestMsg =
                        messageContent.record.values.values["FRIEND_REQUEST_MSG"] as? String?
                    if (!friendRequestMsg.isNullOrEmpty()) {
                        result = FriendRequestMessgeContent(
                            messageContent,
                            GsonsHolder.getConvertor().fromJson(
                                friendRequestMsg,
                                object : TypeToken<FriendRequestMessage>() {}.type
                            )
                        )
                    }
                }
            }
            return result

        }
    }

}
