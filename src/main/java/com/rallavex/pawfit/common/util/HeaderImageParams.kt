package com.rallavex.pawfit.common.util

/**
 * The image url sent for a profile photo carries its upload time, so that a new photo under the
 * same path is not served from a cache.
 */
object HeaderImageParams {

    @JvmStatic
    fun appendTimestamp(url: String): String {
        val separator = if (url.contains('?')) '&' else '?'
        return "$url${separator}t=${System.currentTimeMillis()}"
    }
}
