/*
 * Parses the messages stored under key 4 into FriendRequestMessage objects and passes them to
 * handleFriendRequestMessages in their input order. A missing key sends an empty list.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.runOrNull
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage
import com.rallavex.pawfit.mvp.model.jsonbean.FriendRequestMessage

internal class FriendRequestMessagesHandler(
    private val messages: Map<Int, List<AppMessage>>,
    private val service: BaseAppMessageService
) : () -> Unit {
    override fun invoke() {
        // Any entry for which runOrNull yields null is dropped by mapNotNull.
        val list = messages[4]?.mapNotNull {
            runOrNull {
                GsonsHolder.getConvertor().fromJson<FriendRequestMessage>(
                    it.content,
                    object : TypeToken<FriendRequestMessage>() {}.type
                ).apply {
                    // The wrapper's id becomes requestId, and createTime becomes time, overwriting
                    // the parsed values.
                    this.requestId = it.id
                    this.time = it.createTime
                }
            }
        } ?: emptyList()
        service.handleFriendRequestMessages(list)
    }
}
