package com.rallavex.pawfit.common.util

/**
 * Keeps, for the life of the process, the newest time seen for each session and message type, and
 * the sequence ids already handled.
 */
class MqttSetFilter : IMqttSetFilter {

    private val latest = HashMap<String, Long>()

    private val handled = HashMap<String, Long>()

    /**
     * True when receiveMs is newer than every message seen before for the session and type; the
     * time is then kept.
     */
    @Synchronized
    override fun isNewMessage(sessionId: Long, seqNo: Int, receiveMs: Long): Boolean {
        val key = "$sessionId-$seqNo"
        val last = latest[key]
        if (last != null && last >= receiveMs) {
            return false
        }
        latest[key] = receiveMs
        return true
    }

    @Synchronized
    override fun markSeqHandled(sessionId: String?, seqNo: Int, receiveMs: Long) {
        if (sessionId == null) return
        handled[sessionId] = receiveMs
    }

    @Synchronized
    override fun isSeqHandled(sessionId: String?): Boolean {
        return sessionId != null && handled.containsKey(sessionId)
    }
}
