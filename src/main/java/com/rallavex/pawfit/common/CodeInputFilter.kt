/*
 * Restricts typed or pasted input to uppercase codes. filter passes the source to normalizeCode
 * and, when the source is spanned, copies its spans onto the result.
 */
package com.rallavex.pawfit.common

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import com.rallavex.pawfit.common.util.isAsciiLetterOrDigit
import java.util.Locale

class CodeInputFilter : InputFilter {

    fun normalizeCode(source: CharSequence): String {
        if (source == "") return source.toString()

        source.forEach {
            // One failing character rejects the whole chunk, so pasting "ab-12" inserts nothing
            // instead of "AB12".
            if (!it.isAsciiLetterOrDigit()) {
                return ""
            }
        }
        // Locale.ROOT keeps uppercasing the same whatever the device locale is.
        return source.toString().uppercase(Locale.ROOT)
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        if (source == null || source.isEmpty()) return ""

        val normalized = normalizeCode(source)
        return if (source is Spanned) {
            SpannableString(normalized).also {
                // runCatching drops copy failures, for example when a rejected chunk leaves an
                // empty result shorter than the span range.
                runCatching { TextUtils.copySpansFrom(source, start, end, null, it, 0) }
            }
        } else {
            normalized
        }
    }
}
