package com.rallavex.pawfit.common.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts an edit only when the whole text stays a number no greater than max; values below min
 * (down to zero) are allowed while the number is still being typed.
 */
class InputFilterMinMax(private val min: Int, private val max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) +
            dest.subSequence(dend, dest.length)
        if (result.isEmpty()) return null
        val value = result.toLongOrNull() ?: return ""
        return if (value in minOf(min, 0)..max) null else ""
    }
}
