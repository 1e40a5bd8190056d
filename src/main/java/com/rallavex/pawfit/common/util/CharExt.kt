/*
 * Classify a char by Unicode range: ASCII letters ('[' and '{' follow 'Z' and 'z'), CJK
 * ideographs, and Japanese kana plus ideographs.
 */
@file:JvmName("CharExtKt")

package com.rallavex.pawfit.common.util

fun Char.isAsciiLetter(): Boolean {
    return 'A' <= this && this < '[' || 'a' <= this && this < '{'
}

fun Char.isAsciiLetterOrDigit(): Boolean {
    return isAsciiLetter() || Character.isDigit(this)
}

fun Char.isCjkUnifiedIdeograph(): Boolean {
    return '\u4e00' <= this && this < '\u9fa6'
}

fun Char.isJapaneseChar(): Boolean {
    return '\u3040' <= this && this < '\u30a0' || '\u30a0' <= this && this < '\u3100' || '\u4e00' <= this && this < '\ua000'
}
