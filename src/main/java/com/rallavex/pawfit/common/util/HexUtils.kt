/*
 * Returns the SHA-256 of the UTF-8 text as 64 lower-case hex characters, through the single shared
 * instance.
 */
package com.rallavex.pawfit.common.util

import java.security.MessageDigest

/**
 * Hex digests for request signatures.
 */
class HexUtils private constructor() {

    fun sha256Hex(text: String): String {
        val bytes = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // A negative byte formats as its unsigned value, so each byte gives exactly two
            // digits.
            hex.append(String.format("%02x", b))
        }
        return hex.toString()
    }

    companion object {
        @JvmStatic
        val instance = HexUtils()
    }
}
