package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

data class MessageContent(
    val mid: Long,
    val pid: Long,
    val msgType: Long,
    val contentType: Long,
    val time: Long,
    val title: String,
    private val _content: String,
    val record: MessageRecord
) {

    companion object {

        @JvmStatic
        fun create(
            user: UserRecord,
            messageTemplates: MessageTemplates,
            messageRecord: MessageRecord,
        ): MessageContent? {
            // Messages whose pid is not among MessageIdManager's pet ids are dropped and yield
            // null.
            if (!MessageIdManager.getMessageIds().contains(messageRecord.pid)){
                return null
            }
            // An unnamed message type or a template that fails to format also yields null, so
            // callers must skip nulls.
            val title = MessageTemplates.getMsgTypeName(messageRecord.msgTypeId)
                ?: return null
            val template = messageRecord.templateId
            val values = messageRecord.values
            val content = messageTemplates.formatOrNull(template, user, values)
                ?: return null
            // The last three arguments are positional after named ones, which only works because
            // they keep the declared order.
            return MessageContent(
                mid = messageRecord.mid,
                pid = messageRecord.pid,
                msgType = messageRecord.msgTypeId,
                contentType = messageRecord.templateId,
                time = messageRecord.receiveTime,
                title,
                content,
                messageRecord
            )
        }
    }

    val content: String
        get() = _content

    /**
     * Built once per instance on first access.
     */
    val petAndMsgType by lazy { PetAndMsgType(pid, msgType) }

    /**
     * Unread while newer than its pet and type's last read time; a key with no read time counts
     * as 0, so all of its messages are unread. The message center's rows and the profile tab's red
     * point go by it.
     */
    fun isUnreadIn(readTimes: Map<PetAndMsgType, Long>): Boolean = time > (readTimes[petAndMsgType] ?: 0)
}
