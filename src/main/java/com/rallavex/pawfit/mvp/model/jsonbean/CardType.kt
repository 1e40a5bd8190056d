/*
 * Describes a card brand by a prefix regex and a length range, and checks numbers against it.
 * findTypeByNumber picks the first built-in brand whose regex matches. validate then checks that
 * the number is digits only, its length, its prefix and the Luhn checksum. The three brand
 * instances are built once in the companion, and each one compiles its pattern lazily on first
 * use.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.text.TextUtils
import java.util.regex.Pattern

class CardType(
    regex: String,
    minLength: Int,
    maxLength: Int,
    cvcLength: Int,
    regexRelaxedPrefix: String? = null,
) {
    val regex: String
    val minLength: Int
    val maxLength: Int
    private val _pattern: Pattern by lazy { Pattern.compile(regex) }

    /**
     * 可选的宽松前缀正则，卡号不匹配 [regex] 时再用它匹配一次
     */
    val mRelaxedPrefixPattern: Pattern? by lazy { if (regexRelaxedPrefix == null) null else Pattern.compile(regexRelaxedPrefix) }
    fun validate(cardNumber: String?): Boolean {
        if (cardNumber == null || cardNumber.isEmpty()) {
            return false
        }
        if (!TextUtils.isDigitsOnly(cardNumber)) {
            return false
        }
        val cardLength = cardNumber.length
        if (cardLength < minLength || cardLength > maxLength) {
            return false
        }
        // matches() needs the whole string to match, so each pattern ends in \d* to cover the
        // remaining digits.
        if (!_pattern.matcher(cardNumber).matches()) {
            if (mRelaxedPrefixPattern?.matcher(cardNumber)?.matches() != true) {
                return false
            }
        }
        // Only a non-empty, all-digit number reaches this call, so passesLuhnCheck cannot throw
        // from here.
        return passesLuhnCheck(cardNumber)
    }

    companion object {
        private val visa = CardType("^4\\d*", 16, 16, 3)
        private val masterCard = CardType("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[0-1]|2720)\\d*", 16, 16, 3)
        private val amex = CardType("^3[47]\\d*", 15, 15, 4)
        private val allTypes = listOf(
            visa,
            masterCard,
            amex
        )

        @JvmStatic
        fun getVisa(): CardType {
            return visa
        }

        @JvmStatic
        fun getMasterCard(): CardType {
            return masterCard
        }

        @JvmStatic
        fun getAmex(): CardType {
            return amex
        }

        fun getAllTypes(): List<CardType> {
            return allTypes
        }

        /**
         * 根据卡号返回卡类型
         */
        @JvmStatic
        fun findTypeByNumber(number: String?): CardType? {
            if (number.isNullOrEmpty()) {
                return null
            }
            if (!TextUtils.isDigitsOnly(number)) {
                return null
            }
            // Brands are tried in visa, masterCard, amex order and the first full match wins; the
            // relaxed pattern is not consulted here.
            for (card in getAllTypes()) {
                if (card._pattern.matcher(number).matches()) {
                    return card
                }
            }
            return null
        }

        /**
         * 根据卡号判断是否为有效卡号（前缀、长度及Luhn校验）
         */
        @JvmStatic
        fun isValidCardNumber(number: String?): Boolean {
            // A null or unmatched number gives false, and a matched brand still has to pass its
            // own length and Luhn checks.
            return findTypeByNumber(number)?.validate(number) ?: false
        }

        /**
         * Luhn algorithm
         */
        @JvmStatic
        fun passesLuhnCheck(cardNumber: String): Boolean {
            var sum = 0
            var weightedSum = 0
            val reversedCardNumber = StringBuffer(cardNumber).reverse().toString()
            val cardNumberLength = reversedCardNumber.length

            for (i in 0 until cardNumberLength) {
                val c = reversedCardNumber[i]
                if (!Character.isDigit(c)) {
                    throw IllegalArgumentException(String.format("Not a digit: '%s'", c))
                }
                val digit = Character.digit(c, 10)

                // Counting from the rightmost digit, even positions are added unchanged and odd
                // positions are doubled.
                if (i % 2 == 0) {
                    sum += digit
                } else {
                    // Adds the digit sum of 2*digit: for 7, 14%10 + 7/5 = 4 + 1 = 5; for digits
                    // below 5 this is just 2*digit.
                    weightedSum += (digit * 2) % 10 + digit / 5
                }
            }
            // Example: "18" reversed is "81", so sum 8 plus weighted 2 gives 10 and the number
            // passes.
            return (sum + weightedSum) % 10 == 0
        }
    }

    init {
        this.regex = regex
        this.minLength = minLength
        this.maxLength = maxLength
    }
}
