/*
 * Parses the messages stored under key 3 into PetShareMessage objects and passes them to
 * handlePetShareMessages. Unlike the other parsing handlers, it copies no id or time from the
 * wrapping AppMessage.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.ext.runOrNull
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage

internal class PetShareMessagesHandler(private val messages: Map<Int, List<AppMessage>>,private val service:BaseAppMessageService) :
    () -> Unit {
    override fun invoke() {
        // Entries for which runOrNull yields null are dropped, and a missing key gives an empty
        // list.
        val list = messages[3]?.mapNotNull {
            runOrNull {
                GsonsHolder.getConvertor().fromJson<PetShareMessage>(it.content,object : TypeToken<PetShareMessage>(){}.type)
            }
        } ?: emptyList()
        service.handlePetShareMessages(list)
    }
}
