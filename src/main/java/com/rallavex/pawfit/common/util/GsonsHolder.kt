package com.rallavex.pawfit.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValuesTypeAdapter

/**
 * The one Gson the app shares for its json beans, caches and request bodies.
 */
object GsonsHolder {

    @JvmStatic
    val gson: Gson = GsonBuilder().registerTypeAdapter(TemplateValues::class.java, TemplateValuesTypeAdapter()).create()

    private val mapConverter = MapConverter()

    @JvmStatic
    fun getConvertor(): Gson = gson

    @JvmStatic
    fun gsonOf(): Gson = gson

    @JvmStatic
    fun getMapConverter(): MapConverter = mapConverter

    /**
     * Turns a bean into request parameters: one entry a non-null field, its json value as text.
     */
    class MapConverter {
        fun toMap(src: Any): Map<String, Any> {
            val tree = gson.toJsonTree(src) as JsonObject
            val map = LinkedHashMap<String, Any>()
            for ((key, value) in tree.entrySet()) {
                if (value.isJsonNull) continue
                map[key] = if (value.isJsonPrimitive) value.asString else value.toString()
            }
            return map
        }
    }
}
