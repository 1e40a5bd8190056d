package com.rallavex.pawfit.common.util;

public final class CharExtKt {

    public static final boolean isAsciiLetter(char c) {
        // '[' and '{' come right after 'Z' and 'z', so these are exactly A-Z and a-z.
        return 'A' <= c && c < '[' || 'a' <= c && c < '{';
    }

    public static final boolean isAsciiLetterOrDigit(char c) {
        return isAsciiLetter(c) || Character.isDigit(c);
    }

    public static final boolean isCjkUnifiedIdeograph(char c) {
        return '\u4e00' <= c && c < '\u9fa6';
    }

    public static final boolean isJapaneseChar(char c) {
        return '\u3040' <= c && c < '\u30a0' || '\u30a0' <= c && c < '\u3100' || '\u4e00' <= c && c < '\ua000';
    }
}
