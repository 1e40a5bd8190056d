/*
 * Checks user profile form fields. Each public validate method returns null when the input passes
 * and a localized error message otherwise. Private helpers scan the text one character at a time
 * against allowed sets. The Optional variants let null or empty input pass and hand anything else
 * to the strict check. Address and name checks also accept whatever ConstValue allows and pass the
 * linkPad flag on to it.
 */
package com.rallavex.pawfit.common.util

import android.telephony.PhoneNumberUtils
import android.util.Patterns
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.value.ConstValue

class UserProfileChecker {

    companion object {

        /**
         * The only non-alphanumeric characters a password may contain; any other character makes
         * the password invalid.
         */
        const val passwordSymbols = "!\"£\$%^&*()_+-={}~:@<>?[]#;',/."
        /**
         * Separators allowed in addresses, including the full-width comma and full stop.
         */
        const val nameSeparators = " ,.，。/\\"

        @JvmStatic
        fun isValidEmail(email: String): Boolean {
            // matches() requires the whole string to fit the pattern, so text around a valid
            // address fails.
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

    /**
     * Null and empty strings pass. Each character must be accepted by ConstValue, be a digit, or
     * be a separator, otherwise the check fails at once.
     */
    private fun isValidAddressChars(value: String?, linkPad: Boolean = true): Boolean {
        if (value == null) return true
        for (char in value) {
            if (ConstValue.containsChar(char, linkPad)) continue
            // isDigit accepts any Unicode digit, not only ASCII 0-9.
            if (char.isDigit()) continue
            if (nameSeparators.contains(char)) continue
            return false
        }
        return true
    }

    /**
     * Needs at least one letter and one digit, and symbols only from passwordSymbols. For example,
     * "abc12345" passes, "abcdefgh" fails for having no digit, and "abc 1234" fails because of the
     * space.
     */
    private fun isValidPasswordChars(value: String): Boolean {
        var hasLetter = false
        var hasDigit = false
        for (char in value) {
            when {
                char.isAsciiLetter() -> hasLetter = true
                char.isDigit() -> hasDigit = true
                passwordSymbols.contains(char) -> Unit
                else -> return false
            }
        }
        return hasLetter && hasDigit
    }

    /**
     * Empty input passes here, because all() is true on an empty string; callers enforce a length
     * themselves.
     */
    private fun isValidPawfitIdChars(value: String): Boolean {
        return value.all { it.isAsciiLetterOrDigit() || it == '-' || it == '_' }
    }

    private fun isDigitsOnly(value: String?): Boolean {
        // Null and empty input both count as valid.
        return value?.all { it.isDigit() } ?: true
    }

    private fun isValidPostcodeChars(value: String?): Boolean {
        return value?.all { it.isAsciiLetterOrDigit() } ?: true
    }

    fun validateAddress(address1: String?, address2: String?, linkPad: Boolean = true): String? {
        // Both lines are checked, and a failure in either gives the same message.
        if (!isValidAddressChars(address1, linkPad) || !isValidAddressChars(address2, linkPad)) {
            return getString2(R.string.user_register_address_error)
        }
        return null
    }

    fun validateOptionalAddress(
        address1: String?,
        address2: String?,
        linkPad: Boolean = true,
    ): String? {
        // When both lines are null or empty, no check runs and the field counts as valid.
        val hasAddress = !address1.isNullOrEmpty() || !address2.isNullOrEmpty()
        return if (hasAddress) validateAddress(address1, address2, linkPad) else null
    }

    fun validateEmail(email: String): String? {
        // Whitespace-only input is rejected first. The untrimmed text goes to the pattern, so
        // leading or trailing spaces still fail.
        if (email.trim().isEmpty() || !isValidEmail(email)) {
            return getString2(R.string.user_register_email_invalid)
        }
        return null
    }

    /**
     * null 代表合法
     */
    fun validateOptionalEmail(email: String?): String? {
        if (email.isNullOrEmpty()) return null
        return validateEmail(email)
    }

    fun validateName(firstName: String, lastName: String, linkPad: Boolean = true): String? {
        val trimmedFirstName = firstName.trim()
        // Only the first name must be non-blank. The last name may be empty if
        // ConstValue.matchesPattern accepts it.
        if (trimmedFirstName.isEmpty()) {
            return language.format2(
                "TYPE_NOT_BE_EMPTY",
                getStringValue(R.string.name)
            ).toString()
        }
        if (!ConstValue.matchesPattern(firstName, linkPad) ||
            !ConstValue.matchesPattern(lastName, linkPad)
        ) {
            return getStringValue(R.string.user_register_name_invalid)
        }
        return null
    }

    fun validatePassword(password: String, passwordAgain: String): String? {
        if (password.isEmpty() || passwordAgain.isEmpty()) {
            return getString2(R.string.user_register_password_format_error)
        }
        // Length must be 8 to 16 inclusive, so a 17-character password is rejected.
        if (password.length > 16 || password.length < 8) {
            return getString2(R.string.user_register_password_format_error)
        }
        if (!isValidPasswordChars(password)) {
            return getString2(R.string.user_register_password_format_error)
        }
        // Format errors are reported first, so the mismatch message only appears when the first
        // password is itself valid.
        if (password != passwordAgain) {
            return getString2(R.string.user_register_password_confirmation)
        }
        return null
    }

    fun validatePawfitId(pawfitId: String, account: String, newPawfitId: String?): String? {
        val trimmedPawfitId = pawfitId.trim()
        if (trimmedPawfitId.isEmpty()) {
            return language.format2(
                "TYPE_NOT_BE_EMPTY",
                getString2(R.string.Pawfit_id)
            ).toString()
        }
        // An ID equal to the account, or to newPawfitId when that is set, skips the format check.
        // The comparison uses the untrimmed ID.
        if (account.isNotEmpty() && pawfitId == account) {
            return null
        }
        if (!newPawfitId.isNullOrEmpty() && pawfitId == newPawfitId) {
            return null
        }
        // For example, "ab-1" fails on its length of 4, and "abc.de" fails on the dot.
        if (pawfitId.length < 5 || !isValidPawfitIdChars(pawfitId)) {
            return getString2(R.string.error_pawfit_id_format)
        }
        return null
    }

    fun validateContact(priPhone: String?): String? {
        // Null and empty input pass; any non-digit character fails.
        if (!isDigitsOnly(priPhone)) {
            return getString2(R.string.user_register_contact_error)
        }
        return null
    }

    fun validateOptionalContact(contact: String?): String? {
        if (contact.isNullOrEmpty()) return null
        return validateContact(contact)
    }

    /**
     * null的返回值代表合法
     */
    fun validatePhoneNumber(phone: String?, allowEmpty: Boolean): String? {
        // When allowEmpty is false, null or empty input gets the not_be_empty message filled in
        // with the contact title.
        if (allowEmpty && phone.isNullOrEmpty()) return null
        if (phone.isNullOrEmpty()) return String.format(
            getString2(R.string.not_be_empty),
            getString2(R.string.title_user_profile_contract)
        )
        // Format is judged by the platform's global phone number check.
        if (!PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
            return getString2(R.string.user_register_contact_error)
        }
        return null
    }

    /**
     * Valid postcode characters: letters & digits
     */
    fun validatePostcode(postCode: String?): String? {
        if (!isValidPostcodeChars(postCode)) {
            return getString2(R.string.user_register_postcode_error)
        }
        return null
    }
}
