/*
 * Holds sign-up form state and turns it into a request map. Each validation method passes its
 * fields to one shared UserProfileChecker and returns that checker's String? result.
 * buildRequestMap always sends email, formatted name, password, OS, timezone, code, country and
 * language, and adds optional fields only when they are non-empty. recordSendTime stamps the time
 * that getRemainingSeconds counts down from.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import java.util.TimeZone

class UserRegister(
    var firstName: String = "",
    var lastName: String = "",
    var email: String = "",
    var password: String = "",
    var mobile: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var postcode: String? = null,
    var code: String = "",
    var image: String? = null,
    var sn: String = "",
    var type: Int = 1,
    var socialImageUrl : String = ""
) {

    companion object {
        const val osAndroid = 1
        const val typeTwo = 2
        const val typeThree = 3
        /**
         * Sixty seconds, the window that getRemainingSeconds measures from lastSendTimeMillis.
         */
        const val resendIntervalMillis = 60 * 1000L
    }

    /**
     * Stays zero until recordSendTime runs, so before any send getRemainingSeconds is strongly
     * negative.
     */
    private var lastSendTimeMillis = 0L

    var passwordConfirm = ""

    fun recordSendTime() {
        lastSendTimeMillis = System.currentTimeMillis()
    }

    private val profileChecker = UserProfileChecker()

    fun buildRequestMap(): HashMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            put("email", email)
            // The "user" key carries the name as formatted for the current language, not a user
            // id.
            put("user", buildLanguage())
            put("pwd", password)
            put("os", osAndroid)
            // Device default zone id, read each time the map is built.
            put("timezone", TimeZone.getDefault().id)
            put("code", code)
            // Empty strings are dropped just like null, so the key is absent rather than blank.
            if (!image.isNullOrEmpty()) put("image", image)
            if (!mobile.isNullOrEmpty()) put("mobile", mobile)
            if (!address1.isNullOrEmpty()) put("address1", address1)
            // address2 is only sent when address1 is filled in
            if (!address1.isNullOrEmpty()) put("address2", address2)
            if (!postcode.isNullOrEmpty()) put("postcode", postcode)
            if (sn.isNotEmpty()) put("sn", sn)
            put("country", language.locale.country)
            put("language", language.tag)
        }
    }

    fun validateAddress(): String? {
        return profileChecker.validateOptionalAddress(
            address1 = address1,
            address2 = address2
        )
    }

    fun validateEmail(): String? {
        return profileChecker.validateEmail(email)
    }

    fun validateName() : String?{
        return profileChecker.validateName(
            firstName = firstName,
            lastName = lastName
        )
    }

    fun checkPasswords(password: String, passwordAgain: String): String? {
        return profileChecker.validatePassword(password, passwordAgain)
    }

    fun validateMobile(): String? {
        return profileChecker.validateContact(mobile)
    }

    fun validatePostcode(): String? {
        return profileChecker.validatePostcode(
            postCode = postcode
        )
    }

    fun buildLanguage(): String {
        return LanguageBuilder.currentLanguage().formatName(firstName, lastName)
    }

    /**
     * Example: a send 15,000 ms ago gives (60,000 − 15,000) / 1000 = 45. Long division truncates
     * toward zero, so a send 59,500 ms ago gives 0.
     */
    fun getRemainingSeconds(): Long =
        (resendIntervalMillis - System.currentTimeMillis() + lastSendTimeMillis) / 1000

    fun canResend(): Boolean = (getRemainingSeconds() > 0)

}
