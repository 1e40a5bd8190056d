package com.rallavex.pawfit.ext

import java.math.RoundingMode
import java.text.DecimalFormat

fun Number.toFixedFloor(precision: Int): String {
    if (precision <= 0) {
        // toInt truncates toward zero, so -1.7 gives "-1".
        return this.toInt().toString()
    }
    val builder = StringBuilder("0.")
    for (i in 0 until precision) {
        builder.append('0')
    }
    // Precision 2 builds "0.00": 3.789 gives "3.78", 3 gives "3.00", -1.231 gives "-1.24".
    return DecimalFormat(builder.toString(),getDecimalFormatSymbols()).apply {
        roundingMode = RoundingMode.FLOOR
    }.format(this)
}


fun createDecimalFormat(pattern: String) : DecimalFormat {
    return DecimalFormat(pattern,getDecimalFormatSymbols())
}

/**
 * dp to px, the receiver form of dpToPx.
 */
fun Float.dpToPx(): Int = dpToPx(this)

/**
 * sp to px, the receiver form of spToPx.
 */
fun Int.spToPx(): Int = spToPx(this)
