/*
 * Compares Double values within 1e-8 and Float values within 1e-6, and formats a Double as text
 * with a fixed count of digits.
 */
package com.rallavex.base.ext

import java.math.BigDecimal
import kotlin.math.abs

internal fun approximatelyEqual(a: Double, b: Double): Boolean {
    return abs(a - b) < 1e-8
}

internal fun approximatelyEqualFloat(a: Float, b: Float): Boolean {
    return abs(a - b) < 1e-6
}

/**
 * @return a [String] with the first [digits] numeric chars of this value's plain form,
 * keeping '.' and '-', padded with '0' when the value has fewer digits.
 */
fun Double.toSignificantDigits(digits: Int): String {
    // Routing through toString and stripTrailingZeros gives plain digits even for exponent forms.
    // Digits are cut without rounding: 1200.0 with 2 digits gives "12".
    val stripTailing = BigDecimal(this.toString())
        .stripTrailingZeros()
        .toPlainString()

    val result = StringBuilder()
    var counter = 0
    var index = 0
    // Leading zeros count toward digits: 0.05 with 2 digits gives "0.0". A digits value of zero or
    // less gives "".
    while (counter < digits) {
        if (index < stripTailing.length) {
            val aux = stripTailing[index++]
            when {
                aux == '.' -> result.append(aux)
                aux == '-' -> result.append(aux)

                aux.isDigit() -> {
                    result.append(aux)
                    counter++
                }
            }
        } else {
            // The '.' is added once, so padding lands after the point: -1.5 with 4 digits gives
            // "-1.500".
            if (!result.contains('.')) result.append('.')
            result.append('0')
            counter++
        }
    }
    return result.toString()
}

fun Double.approxEquals(other: Double): Boolean = approximatelyEqual(this, other)

fun Float.approxEquals(other: Float): Boolean = approximatelyEqualFloat(this, other)

fun Float.equalsApprox(other: Float): Boolean = approximatelyEqualFloat(this, other)
