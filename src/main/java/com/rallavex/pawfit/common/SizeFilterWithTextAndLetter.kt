package com.rallavex.pawfit.common

import android.text.InputFilter
import android.text.Spanned
import com.orhanobut.logger.Logger
import kotlin.jvm.JvmStatic

class SizeFilterWithTextAndLetter(private val maxLength: Int) : InputFilter {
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
        // Same rule as SizeFilterWithText, but with width-based weights. E.g. maxLength 10, dest
        // weight 9, source "a中" (weight 3): excess 2, result "a".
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

    private fun CharSequence.removeNotUtf8():CharSequence{
        return buildString {
            for (char in this@removeNotUtf8){
                if(char.isStrippedCharType())continue
                append(char)
            }
        }

    }

    /**
     * Surrogate halves and OTHER_SYMBOL characters are removed.
     */
    private fun Char.isStrippedCharType():Boolean{
        val type = Character.getType(this)
        return type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()
    }


    companion object {
        @JvmStatic
        fun getCharWidth(charSequence: Char):Int{
                return if (isWideChar(charSequence)){
                    2
                }else{
                    1
                }
        }

        @JvmStatic
        fun isWideChar(c: Char): Boolean {
            return c.code in 0x0100..0xFFFF
        }

        /**
         * Calculate the CharSequence weight of a segment, primarily used to get the weight of non-input segments during input
         */
        @JvmStatic
        fun countCharsOutside(
            source: CharSequence, start: Int, end: Int
        ): Int {
            // Calculate the total length of the entire source excluding the input field
            var totalLength = 0
            var globalIndex = 0
            for (charSequence in source) {
                // An empty range (start == end) is an insertion, so every char is counted.
                if (!(start != end) || !(start <= globalIndex) || !(globalIndex < end)) {
                    // Characters in [start,end) are the ones being replaced, so only the rest is counted
                    totalLength += getCharWidth(charSequence)
                }
                globalIndex++
            }
            return totalLength
        }

        @JvmStatic
        fun countChars(source: CharSequence?): Int {
            if (source == null) return 0
            if (source.isEmpty()) {
                return 0
            }
            var totalLength = 0
            source.forEach { charSequence ->
                totalLength += getCharWidth(charSequence)
            }
            return totalLength
        }

        @JvmStatic
        fun findCutIndex(
            source: CharSequence, start: Int, end: Int, maxWeight: Int
        ): Int {
            // Adds widths from end - 1 backwards until they reach maxWeight and returns that
            // index, the first char dropped. A wide char can push the dropped weight one past the
            // excess. Returns 0, keeping nothing, when the cut reaches start. E.g. "ab中" with
            // maxWeight 1 cuts at 2 and keeps "ab".
            var currentWeight = 0

            for (i in (end - 1) downTo start) {
                currentWeight += getCharWidth(source[i])
                if (currentWeight >= maxWeight) {
                    return i
                }

                if (i == start) return 0
            }
            return 0
        }

    }
}
