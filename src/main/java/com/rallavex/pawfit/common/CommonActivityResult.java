/*
 * Shared activity result and request codes as compile-time constants, plus one INSTANCE; the
 * private constructor blocks any other instance.
 */
package com.rallavex.pawfit.common;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
@StabilityInferred(parameters = 1)
public final class CommonActivityResult {

    public static final int DEFAULT_RESULT_CODE = 0;

    public static final int ACTIVITY_REQUEST_CODE = 0x2121;

    @NotNull
    public static final CommonActivityResult INSTANCE = new CommonActivityResult();

    private CommonActivityResult() {

    }
}
