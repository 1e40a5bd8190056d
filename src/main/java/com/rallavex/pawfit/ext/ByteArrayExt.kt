package com.rallavex.pawfit.ext

//bytes to int(pos3 pos2 pos1 pos0)
fun ByteArray.bytesToInt(start: Int, end: Int): Int {

    // Little-endian: the byte at end - 1 is the most significant. Only it keeps its sign, so the
    // result is sign-extended; e.g. [0x01, 0xFF] over 0 until 2 gives -255.
    var result = 0
    for (pos in end - 1 downTo start) {
        val b = if (pos == end - 1) this[pos].toInt()
        else (this[pos] + 256) % 256 //symbol to unsigned
        result = result * 256 + b
    }

    return result
}

//bytes to long(pos0 pos1 pos2 pos3)
fun ByteArray.bytesToLong(start: Int, end: Int): Long {

    var result = 0L
    for (pos in start until end) {
        // Big-endian, unlike bytesToInt: the first byte keeps its sign, e.g. [0xFF, 0x01] gives
        // -255.
        val b = if (pos == start) this[pos].toLong()
        else (this[pos] + 256L) % 256L //symbol to unsigned
        result = result * 256 + b
    }

    return result
}

//byte => hex
fun Byte.toHexString(prefix: String = "0x"): String {
    val hex = this.toUByte().toString(16)

    // Pads to two digits, e.g. 10 gives "0x0a" and -1 gives "0xff".
    return if (hex.length < 2) {
        "$prefix" + "0" + hex
    } else {
        "$prefix" + hex
    }
}

//bytes => hex, comma separated
fun ByteArray.to16String(): String {
    return joinToString(",") { it.toHexString() }
}

/**
 * One byte per char, keeping only the low 8 bits of each char code, so this is not UTF-8.
 */
fun String.stringToBytes(): ByteArray =
    ByteArray(this.length) { this[it].code.toByte() }

//int to bytes, low byte first
fun Int.intToBytes(len: Int = 1): ByteArray {

    val result = ByteArray(len)

    var num = this
    for (pos in 0 until len) {
        // Low byte first; bytes past len are dropped, e.g. 0x1234 with len 1 gives [0x34].
        result[pos] = (num % 256).toByte()
        num = num shr 8
    }

    return result
}
