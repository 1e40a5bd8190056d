package com.rallavex.pawfit.ext;

import android.os.Build;

/**
 * Kotlin 扩展。
 */
public final class PendingIntentExtKt {

    /**
     * Below API 23 the flags come back unchanged.
     */
    public static final int withImmutableFlag(int flags) {
        return Build.VERSION.SDK_INT >= 23 ? flags | 67108864 : flags;
    }

    /**
     * Only API 31 and later get the extra bit.
     */
    public static final int withMutableFlag(int flags) {
        return Build.VERSION.SDK_INT >= 31 ? flags | 33554432 : flags;
    }

}
