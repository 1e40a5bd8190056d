/*
 * Converts strings to and from Base64 text encrypted with AES, with the password's UTF-8 bytes
 * used directly as the key and NO_WRAP Base64 for the text form.
 */
package com.rallavex.pawfit.common.util

import android.util.Base64
import java.nio.charset.Charset
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AESTools {
    fun decrypt(content: String, password: String):String {
        val key: Key = SecretKeySpec(
            password.toByteArray(Charsets.UTF_8),
            "AES/CBC/PKCS5PADDING"
        )
        val c = Cipher.getInstance("AES")
        // The key length is the password's UTF-8 byte count, so init throws unless that count is
        // one AES accepts, such as 16, 24 or 32.
        c.init(Cipher.DECRYPT_MODE, key)
        // Errors from Base64 decoding or the cipher propagate to the caller, unlike AesKt, which
        // returns null.
        return String(c.doFinal(Base64.decode(content, Base64.NO_WRAP)),Charsets.UTF_8)

    }

    fun encrypt(content: String, password: String):String {
        val key: Key = SecretKeySpec(
            password.toByteArray(Charsets.UTF_8),
            "AES/CBC/PKCS5PADDING"
        )
        val c = Cipher.getInstance("AES")
        c.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(
            c.doFinal(
                content.toByteArray(Charset.forName("UTF-8"))
            ),
            Base64.NO_WRAP
        )

    }
}
