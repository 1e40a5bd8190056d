/*
 * Wraps a ByteArray so that equality, hashing and toString follow its contents, which lets it
 * serve as a map key; the array is held by reference, so changing its bytes changes the hash.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class ByteArrayKey(
    private val bytes: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        return this === other || other is ByteArrayKey && bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    override fun toString(): String {
        return bytes.contentToString()
    }
}
