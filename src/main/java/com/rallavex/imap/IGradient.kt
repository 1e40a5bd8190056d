/*
 * Pairs an int array with a float array of gradient data, and overrides equality and hashing so
 * that both arrays are compared by content rather than by reference.
 */
package com.rallavex.imap

data class IGradient(val intArray: IntArray, val floatArray: FloatArray) {

    override fun hashCode(): Int {
        var result = intArray.contentHashCode()
        result = 31 * result + floatArray.contentHashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IGradient) return false
        return intArray.contentEquals(other.intArray) && floatArray.contentEquals(other.floatArray)
    }
}
