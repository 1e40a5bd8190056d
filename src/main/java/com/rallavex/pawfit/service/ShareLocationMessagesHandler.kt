/*
 * Parses the messages stored under key 6 into ShareLocationMsg objects and stamps each one with
 * its wrapper's id and createTime. Later messages for the same host and friend then replace
 * earlier ones. The survivors go to handleShareLocationMessage.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.runOrNull
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationMsg

internal class ShareLocationMessagesHandler(
    private val messages: Map<Int, List<AppMessage>>,
    private val service: BaseAppMessageService
) : () -> Unit {
    override fun invoke() {
        val list = messages[6]?.mapNotNull {
            runOrNull {
                GsonsHolder.getConvertor().fromJson<ShareLocationMsg>(
                    it.content,
                    object : TypeToken<ShareLocationMsg>() {}.type
                ).apply {
                    this.id = it.id
                    this.time = it.createTime
                }
            }
        } ?: emptyList()
        // Keep only the last message for each host/friend pair
        val tmp = hashMapOf<BaseAppMessageService.HostFriendKey,ShareLocationMsg>()
        // Example: given A(host 1, friend 2), then B(host 1, friend 2), then C(host 3, friend 2),
        // B overwrites A under an equal key, leaving B and C.
        list.forEach {
            val key = BaseAppMessageService.HostFriendKey(it.hostId,it.friendId)
            tmp[key] = it
        }
        // The list is built from HashMap entries, so its order is unspecified and need not follow
        // the input order.
        service.handleShareLocationMessage(ArrayList<ShareLocationMsg>().apply {
            tmp.entries.forEach {
                this.add(it.value)
            }
        })
    }
}
