/*
 * Parses the messages stored under key 7 into BindPetMessage objects and copies each source
 * message's createTime onto its result. It then sorts them oldest first and passes the list to
 * handleBindPetMessage. A missing key gives an empty list.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.runOrNull
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage
import com.rallavex.pawfit.mvp.model.jsonbean.BindPetMessage

internal class BindPetMessagesHandler(
    private val messages: Map<Int, List<AppMessage>>,
    private val service: BaseAppMessageService
) : () -> Unit {
    override fun invoke() {
        val list = messages[7]?.mapNotNull {
            runOrNull {
                GsonsHolder.getConvertor().fromJson<BindPetMessage>(
                    it.content,
                    object : TypeToken<BindPetMessage>() {}.type
                ).apply {
                    // The time comes from the AppMessage wrapper and replaces any value parsed
                    // from content.
                    this.createTime = it.createTime
                }
            }
        }?.toMutableList() ?: mutableListOf()
        // sortBy is ascending and stable, so messages with equal createTime keep their input
        // order.
        list.sortBy {
            it.createTime
        }
        service.handleBindPetMessage(list)
    }
}
