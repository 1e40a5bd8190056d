/*
 * Forwards the raw AppMessage list stored under key 2 to handleMqttLikeMessage without parsing it,
 * or an empty list.
 */
package com.rallavex.pawfit.service

import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage

internal class MqttLikeMessagesHandler(
    private val messages: Map<Int, List<AppMessage>>,
    private val service: BaseAppMessageService
) : () -> Unit {
    override fun invoke() {
        val list = messages[2] ?: emptyList()
        service.handleMqttLikeMessage(list)
    }
}
