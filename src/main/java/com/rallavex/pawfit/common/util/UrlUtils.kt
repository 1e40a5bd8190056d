/*
 * Returns the text after the last dot in a URL as its extension and logs each input with its
 * result; blank or dotless input, or any thrown error, gives an empty string.
 */
package com.rallavex.pawfit.common.util

import com.rallavex.base.utils.AppLog

object UrlUtils {

    fun getExtension(url: String?): String {
        return extractExtension(url).also {
            AppLog.debugTagged("UrlUtils", "url = $url, result = $it")
        }
    }

    @JvmStatic
    private fun extractExtension(url: String?): String {
        try {
            if (url.isNullOrBlank()) {
                return ""
            }
            val index = url.lastIndexOf(".")
            return if (index == -1) {
                ""
            } else {
                // For a.b/c.png the result is png; a trailing dot gives an empty string.
                url.substring(index + 1)
            }
        } catch (e: Throwable) {
            // any failure yields an empty extension
        }
        return ""
    }
}
