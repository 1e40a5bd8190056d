package com.rallavex.pawfit.common

import android.text.InputFilter
import android.text.Spanned
import com.orhanobut.logger.Logger
import kotlin.jvm.JvmStatic

class SizeFilterWithText(private val maxLength: Int) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Deletions arrive with an empty source, and returning "" lets them go through unchanged.
        if (source.isNullOrEmpty()) return ""
        val target = applyLimit(source, start, end, dest, dstart, dend)

        // If nothing was removed, keep the original input
        if (target == source.toString()) {
            // Returning the original keeps its spans.
            return source
        }

        return target
    }

    private fun applyLimit(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence {
        // Weight of the input plus the content kept around it, compared with the maximum length
        val inputWeight = countChars(source) + countCharsOutside(dest, dstart, dend)
        // Every char weighs 1. The whole source is counted, while the replaced range [dstart,dend)
        // of dest is left out. E.g. maxLength 10, dest "abcdefgh", source "xyz": weight 11, excess
        // 1, result "xy".
        val excess = inputWeight - maxLength

        // If the length to be added exceeds the maximum length, truncate it
        if (excess > 0) {
            val cutEnd = findCutIndex(source, 0, source.length, excess)
            return if (cutEnd > 0) {
                return source.subSequence(0, cutEnd).removeNotUtf8()
            } else {
                ""
            }
        }

        // Stripping happens after the limit check, so stripped characters still count toward the
        // limit.
        return source.removeNotUtf8().also {
            Logger.d("SizeFilterWithTextAndLetter source = $source, source.removeNotUtf8 = $it")
        }
    }

    private fun CharSequence.removeNotUtf8(): CharSequence {
        return buildString {
            for (char in this@removeNotUtf8) {
                if (char.isStrippedCharType()) continue
                append(char)
            }
        }

    }

    /**
     * Surrogate halves (any character outside the BMP, such as most emoji) and OTHER_SYMBOL
     * characters are removed.
     */
    private fun Char.isStrippedCharType(): Boolean {
        val type = Character.getType(this)
        return type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()
    }


    companion object {
        @JvmStatic
        fun getCharWeight(): Int{
            return 1
        }

        /**
         * Calculate the CharSequence weight of a segment, primarily used to get the weight of non-input segments during input
         */
        @JvmStatic
        fun countCharsOutside(
            source: CharSequence,
            start: Int,
            end: Int,
        ): Int {
            // Calculate the total length of the entire input results excluding the input field
            var totalLength = 0
            var globalIndex = 0
            for (charSequence in source) {
                // An empty range (start == end) is an insertion, so every dest char is counted.
                if (start != end && start <= globalIndex && globalIndex < end) {
                    // If globalIndex is included between start and end [start,end), skip, as these are the characters to be replaced
                } else {
                    totalLength += getCharWeight()
                }
                globalIndex++
            }
            return totalLength
        }

        @JvmStatic
        fun countChars(source: CharSequence?): Int {
            if (source.isNullOrEmpty()) return 0
            var totalLength = 0
            for (charSequence in source) {
                totalLength += getCharWeight()
            }
            return  totalLength
        }

        @JvmStatic
        fun findCutIndex(
            source: CharSequence, start: Int, end: Int, maxWeight: Int
        ): Int {
            // Walks back from end - 1, taking one weight per char until maxWeight is used up, and
            // returns that index, the first char dropped. Returns 0, keeping nothing, when the cut
            // reaches start. E.g. "xyz" with maxWeight 1 gives 2; with 3 or more it gives 0.
            var currentWeight = maxWeight

            var i = end - 1
            while (i >= start) {
                currentWeight -= getCharWeight()
                if (currentWeight <= 0) {
                    return i
                }

                if (i == start) return 0
                i--
            }
            return 0
        }

    }
}
