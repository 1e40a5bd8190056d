/*
 * Immutable wrapper for whether a walk report exists, with value-based equality. Two instances are
 * equal exactly when their flags match. hashCode uses the same flag, so equality and hashing stay
 * consistent in hash-based collections.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class HasWalkReport {
    public static final int DEFAULT_STABILITY = 0;
    private final boolean value;

    public HasWalkReport(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return value;
    }

    /**
     * Ignores the current instance's value and returns a new object holding the argument.
     */
    @NotNull
    public final HasWalkReport copy(boolean value) {
        return new HasWalkReport(value);
    }

    /**
     * Returns the same flag as getValue.
     */
    public final boolean isValue() {
        return this.value;
    }

    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof HasWalkReport)) {
            return false;
        } else {
            HasWalkReport report = (HasWalkReport)o;
            return this.value == report.value;
        }
    }

    public int hashCode() {
        return Boolean.hashCode(this.value);
    }

    @NotNull
    public String toString() {
        return "HasWalkReport(value=" + this.value + ')';
    }
}
