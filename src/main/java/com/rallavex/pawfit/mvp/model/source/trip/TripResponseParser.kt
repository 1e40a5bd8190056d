/*
 * Parses the trip API's raw body into a JsonResponse<TripResponse>, accepting either plain JSON or
 * a Base64 zlib payload that is decompressed first.
 */
package com.rallavex.pawfit.mvp.model.source.trip

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.common.util.ZlibTools
import com.rallavex.pawfit.ext.isJson
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TripResponse

internal object TripResponseParser : (String) -> JsonResponse<TripResponse> {

    override fun invoke(raw: String): JsonResponse<TripResponse> {

        // The TypeToken keeps the generic argument, so Gson builds TripResponse objects rather
        // than untyped maps.
        val typeToken = object : TypeToken<JsonResponse<TripResponse>>() {}.type

        // raw 本来就是 json 时直接解析，否则先解压
        return if (raw.isJson()) {
            GsonsHolder.getConvertor().fromJson(raw, typeToken)
        } else {
            val decompressed = ZlibTools.decompressBase64String(raw)
            GsonsHolder.getConvertor().fromJson(decompressed, typeToken)
        }
    }
}
