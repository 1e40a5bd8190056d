/*
 * Parses the messages stored under key 5 into FriendAccessibleMessage objects and passes them to
 * handleFriendAccessibleMessages in their input order. A missing key sends an empty list.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.runOrNull
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage
import com.rallavex.pawfit.mvp.model.jsonbean.FriendAccessibleMessage

internal class FriendAccessibleMessagesHandler(
    private val messages: Map<Int, List<AppMessage>>,
    private val service: BaseAppMessageService
) : () -> Unit {
    override fun invoke() {
        // Any entry for which runOrNull yields null is dropped by mapNotNull instead of being
        // passed on.
        val list = messages[5]?.mapNotNull {
            runOrNull {
                GsonsHolder.getConvertor().fromJson<FriendAccessibleMessage>(
                    it.content,
                    object : TypeToken<FriendAccessibleMessage>() {}.type
                ).apply {
                    // The id and time come from the wrapping AppMessage and overwrite what the
                    // parsed content held.
                    this.id = it.id
                    this.time = it.createTime
                }
            }
        } ?: emptyList()
        service.handleFriendAccessibleMessages(list)
    }
}
