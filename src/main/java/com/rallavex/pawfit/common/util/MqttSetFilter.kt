package com.rallavex.pawfit.common.util

/**
 * Keeps, for the life of the process, the set of messages seen (session, message type and id),
 * and the sequence ids already handled.
 */
class MqttSetFilter : IMqttSetFilter {

    private val seen = HashSet<String>()

    private val handled = HashMap<String, Long>()

    /**
     * True the first time a message (session, type and id) comes; a repeat is false. A message with
     * an older id than one seen before is still new: pushes are handled in parallel, and a pull
     * brings the ones missed before a later push.
     */
    @Synchronized
    override fun isNewMessage(sessionId: Long, seqNo: Int, receiveMs: Long): Boolean {
        return seen.add("$sessionId-$seqNo-$receiveMs")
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
