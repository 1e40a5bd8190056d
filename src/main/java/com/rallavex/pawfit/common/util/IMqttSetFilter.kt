package com.rallavex.pawfit.common.util

/**
 * Drops MQTT and push messages that were already handled.
 */
interface IMqttSetFilter {

    fun isNewMessage(sessionId: Long, seqNo: Int, receiveMs: Long): Boolean

    fun markSeqHandled(sessionId: String?, seqNo: Int, receiveMs: Long)

    fun isSeqHandled(sessionId: String?): Boolean
}
