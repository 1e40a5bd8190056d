/*
 * Holds three string constants on a final class. The private constructor leaves INSTANCE as the
 * only object, and it carries no state of its own.
 */
package com.rallavex.pawfit.constant;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ShareConstants {

    @NotNull
    public static final ShareConstants INSTANCE = new ShareConstants();

    public static final int STABILITY_PARAMETER = 0;

    @NotNull
    public static final String SAFE_ZONE_RECORD = "SAFE_ZONE_RECORD";
    @NotNull
    public static final String SAFE_ZONE_NEW_RECORD = "SAFE_ZONE_NEW_RECORD";
    /**
     * The value is the capitalized word "User", unlike the upper-snake values above.
     */
    @NotNull
    public static final String USER_TYPE = "User";

    private ShareConstants() {
    }
}
