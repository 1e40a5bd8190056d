/*
 * Reports whether a code is one of nine fixed values: 1, 4, 7, 111, 118, 125, 134, 203 or 204. Any
 * other value gives false.
 */
package com.rallavex.pawfit.ext;

/**
 * Kotlin 扩展。
 */
public final class MqttMsgExtKt {
    public static final boolean isMqttCommandCode(int code) {
        return code == 1
                || code == 4
                || code == 7
                || code == 125
                || code == 118
                || code == 111
                || code == 203
                || code == 204
                || code == 134;
    }
}
