/*
 * Immutable value holding one success flag, as a BLEResponseValue. It follows data-class
 * conventions: component1 and copy for destructuring and derived copies, and value-based equals,
 * hashCode and toString.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class LightResponseValue implements BLEResponseValue {
    public static final int $stable = 0;
    private final boolean success;

    public LightResponseValue(boolean success) {
        this.success = success;
    }

    /**
     * Bit 1 of mask set means the success argument is replaced by the source object's value; with
     * mask 0 the given argument is used.
     */
    public static /* synthetic */ LightResponseValue copy$default(LightResponseValue lightResponseValue, boolean success, int mask, Object marker) {
        if ((mask & 1) != 0) {
            success = lightResponseValue.success;
        }
        return lightResponseValue.copy(success);
    }

    public final boolean component1() {
        return this.success;
    }

    @NotNull
    public final LightResponseValue copy(boolean success) {
        return new LightResponseValue(success);
    }

    /**
     * Two instances are equal exactly when their success flags match, regardless of identity.
     */
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LightResponseValue)) {
            return false;
        }
        return this.success == ((LightResponseValue) obj).success;
    }

    public final boolean getSuccess() {
        return this.success;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, matching equals.
     */
    public int hashCode() {
        return Boolean.hashCode(this.success);
    }

    @NotNull
    public String toString() {
        return "LightResponseValue(success=" + this.success + ")";
    }
}
