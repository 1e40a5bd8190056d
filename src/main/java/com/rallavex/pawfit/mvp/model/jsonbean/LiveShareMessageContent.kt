/*
 * Chat list item for a live-share walk that exposes its message's mid and time and picks its view
 * type from sentFlag.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 实时分享的消息列表项
 *
 * @property messageContent 对应的消息内容
 * @property walkId 遛狗记录的id
 * @property friendId 朋友的id
 */
data class LiveShareMessageContent(
    val messageContent: MessageContent,
    val walkId: Long,
    val friendId: Long,
): MultiItemEntity {

    var sentFlag: Boolean? = null
    var sequenceId: Long? = null

    fun getContentNumber(): Long {
        return messageContent.mid
    }

    fun getContentStamp(): Long {
        return messageContent.time
    }

    /**
     * Only an explicit false gives ITEM_TYPE_ALTERNATE; null and true both give ITEM_TYPE_NORMAL.
     */
    override val itemType: Int
        get() = if (sentFlag == false){
            ITEM_TYPE_ALTERNATE
        }else{
            ITEM_TYPE_NORMAL
        }

    companion object {
        const val ITEM_TYPE_NORMAL = 0
        const val ITEM_TYPE_ALTERNATE = 1
    }
}
