/*
 * Parses an app message's JSON content into a string map with the Gson instance and type it is
 * given.
 */
package com.rallavex.pawfit.service

import com.google.gson.Gson
import com.rallavex.pawfit.mvp.model.jsonbean.AppMessage
import java.lang.reflect.Type

internal class MqttLikeMessageParser(
    private val gson: Gson,
    private val type: Type,
) : (AppMessage) -> Map<String, String> {
    override fun invoke(message: AppMessage): Map<String, String> {
        // The cast does not check element types, so type must describe a string-to-string map.
        return gson.fromJson<Any>(message.getContent(), type) as MutableMap<String, String>
    }
}
