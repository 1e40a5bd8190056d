/*
 * Factory that builds a new MessagePushBroadcast instance on every call, never reusing one.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.broadcast.MessagePushBroadcast

class MessagePushBroadcastFactory : () -> MessagePushBroadcast {
    override fun invoke(): MessagePushBroadcast {
       return MessagePushBroadcast()
    }
}
