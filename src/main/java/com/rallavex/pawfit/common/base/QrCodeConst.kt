package com.rallavex.pawfit.common.base

import android.net.Uri
import android.util.Base64
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.getString2
import java.io.IOException

object QrCodeConst {

    @Throws(IOException::class)
    fun stripNonAlphanumeric(input: String?): String {
        if (input.isNullOrEmpty()) {
            return ""
        }

        return buildString {
            // Keeps only ASCII letters and digits, so "ab-12 é" becomes "ab12".
            input.forEach { char ->
                if (isAlphanumeric(char)) {
                    append(char)
                }
            }
        }
    }

    private fun isAlphanumeric(char: Char) = (char in 'A'..'Z') || (char in 'a'..'z') || (char in '0'..'9')

    /**
     * @return true if the input is exactly 8 ASCII letters or digits
     */
    fun isEightCharCode(input: String?): Boolean {
        // "a1b2c3d4" passes, while "a1b2-3d4" or a 9-character string fails.
        if (input == null || input.length != 8) return false
        return input.all { isAlphanumeric(it) }
    }

    fun isWatchLoginQr(input: String?): Boolean {
        // Watch-login links are only recognised when alwaysAllow() is true.
        if (!alwaysAllow()) return false

        return try {
            val uri = Uri.parse(input)
            uri.scheme == "pawfit" && uri.host == "watchlogin"
                    && !uri.getQueryParameter("uuid").isNullOrEmpty()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * @return uuid and osCode
     */
    fun parseWatchLoginQr(input: String?): Pair<String, Int>? {
        return try {
            val uri = Uri.parse(input)

            // Unlike isWatchLoginQr, this does not consult alwaysAllow().
            if (uri.scheme != "pawfit" || uri.host != "watchlogin") {
                return null
            }

            val uuid = uri.getQueryParameter("uuid").orEmpty()

            // A missing, blank or non-numeric os falls back to 0, so ?uuid=abc&os=x gives ("abc",
            // 0) and os=2 gives ("abc", 2).
            val osCode = try {
                val raw = uri.getQueryParameter("os")
                if (raw.isNullOrBlank()) 0 else raw.toInt()
            } catch (e: Exception) {
                0
            }

            if (uuid.isEmpty()) {
                null
            } else {
                uuid to osCode
            }

        } catch (e: Exception) {
            null
        }
    }

    fun isMapUrl(input: String?): Boolean = (input == "https://www.app.example/scode/map1.html"
            || input == "https://www.app.example/scode/map0.html"
            || input == "https://www.app.example/scode/coord.html")

    fun hasToken(url: String?): Boolean {
        return try {
            val uri = Uri.parse(url)
            !uri.getQueryParameter("token").isNullOrEmpty()
        } catch (e: Exception) {
            false
        }
    }

    fun isAddFriendQr(url: String?): Boolean {
        try {
            val uri = Uri.parse(url)
            val userId = uri.getQueryParameter("id")
            // The type must equal the text of R.string.type_add_friend, and id must be non-empty.
            return !userId.isNullOrEmpty() && uri.getQueryParameter("type") == getString2(R.string.type_add_friend)
        }catch (ignored: Exception){}
        return false
    }

    fun isForeignBusinessQr(currentUid:Long,url: String?):Boolean{
        try {
            if (url.isNullOrEmpty()) return false
            val input = Uri.parse(url)
            val uid = input.getQueryParameter("type") == getString2(R.string.type_business)
            if (!uid) return false
            val encodedId = input.getQueryParameter("uid")
            AppLog.debugTagged("QrCodeConst","encodedId = $encodedId")
            // uid is Base64 of decimal digits, e.g. "MTIz" decodes to "123", giving 123L. Bad
            // encoding gives null, which rejects the code.
            val remoteUid = decodeBase64Long(encodedId)
            val hasId = input.getQueryParameter("id") != null
            // True only for a business link carrying an id parameter, even an empty one, whose
            // decoded uid differs from currentUid.
            return remoteUid != null && hasId && remoteUid != currentUid
        }catch (e:Throwable){
            AppLog.errorTagged("QrCodeConst",AppLog.getStackTrace(e))
        }
        return false
    }

    fun decodeBase64Long(encoded: String?): Long? {
        return try {
            if (encoded.isNullOrEmpty()) return null

            val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)

            // Non-digit text or a value outside the Long range throws NumberFormatException, which
            // becomes null.
            String(decodedBytes, Charsets.UTF_8).toLong()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Same decoding as decodeBase64Long but returns the text. Invalid Base64 gives null.
     */
    fun decodeBase64(encoded: String?): String? {
        try {
            if (encoded.isNullOrEmpty()) return null
            val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
            return String(decodedBytes, Charsets.UTF_8)
        }catch (e:Throwable){}
        return null
    }

}
