/*
 * Immutable response value that carries a single success flag and implements BLEResponseValue. Two
 * instances are equal when their flags match, and the hash comes from Boolean.hashCode, so equal
 * values hash alike. copy returns a new instance rather than changing this one.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)

public final class PwdResponseValue implements BLEResponseValue {
    public static final int STABILITY_VERSION = 0;

    public PwdResponseValue(boolean v) {
        success = v;
    }

    private final boolean success;

    /**
     * getSuccess and isSuccess both return the same field.
     */
    public final boolean getSuccess() {
        return success;
    }

    @NotNull
    public final PwdResponseValue copy(boolean v) {
        return new PwdResponseValue(v);
    }

    public final boolean isSuccess() {
        return success;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof PwdResponseValue)) return false;
        PwdResponseValue resPwdResponseValue = (PwdResponseValue) other;
        return success == resPwdResponseValue.success;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(success);
    }

    @NotNull
    @Override
    public String toString() {
        return "PwdResponseValue(success=" + success + ")";
    }
}
