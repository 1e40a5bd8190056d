/*
 * Wraps a message with the selected pet and the pet it came from; contentId and contentTime read
 * mid and time from it.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

/**
 * walkPet and selected are body properties, so the generated equals and hashCode ignore them.
 */
data class ReportMessageContent(
    val messageContent: MessageContent,
    /**当前选择的petid*/
    val selectedPetId: Long,
    /**消息产生的petid*/
    val originPetId: Long
) {
    /**
     * 消息id
     */
    val contentId: Long
        get() = messageContent.mid

    /**
     * 时间戳
     */
    val contentTime: Long
        get() = messageContent.time

    /**
     * 内容
     */
    val content: MessageContent
        get() = messageContent
    /**
     * 宠物
     */
    var walkPet: IWalkPet? = null

    /**
     * ui 上被选为最新的需要显示的
     */
    var selected: Boolean = false
}
