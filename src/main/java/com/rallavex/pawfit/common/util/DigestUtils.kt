package com.rallavex.pawfit.common.util

import java.security.MessageDigest

/**
 * Request signatures and per-user path tokens: the MD5 of the text, as lower-case hex.
 */
object DigestUtils {

    @JvmStatic
    fun digest(text: String): String {
        val bytes = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            hex.append(String.format("%02x", b))
        }
        return hex.toString()
    }
}
