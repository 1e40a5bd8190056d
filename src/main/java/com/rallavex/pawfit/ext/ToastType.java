/*
 * Holds an immutable pair of int type and int duration, with data-class style component accessors,
 * copy and value-based equality.
 */
package com.rallavex.pawfit.ext;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(
        parameters = 1
)
public final class ToastType {
    /**
     * Compose stability marker for this class; nothing else in the class reads it.
     */
    public static final int $stable = 0;

    private final int type;
    private final int duration;

    public ToastType(int type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    /**
     * Applies copy defaults from mask: bit 1 keeps the current type and bit 2 keeps the current
     * duration, and marker is ignored. For example, with type 3, duration 9 and mask 2,
     * copy$default(self, 5, 0, 2, null) yields ToastType(5, 9).
     */
    public static ToastType copy$default(ToastType self, int type, int duration, int mask, Object marker) {
        return self.copy((mask & 1) != 0 ? self.type : type, (mask & 2) != 0 ? self.duration : duration);
    }

    public final int component1() {
        return this.type;
    }

    public final int component2() {
        return this.duration;
    }

    public final int getType() {
        return this.type;
    }

    public final int getDuration() {
        return this.duration;
    }

    @NotNull
    public final ToastType copy(int type, int duration) {
        return new ToastType(type, duration);
    }

    /**
     * Equal only to another ToastType with the same type and duration; the class is final, so
     * subclasses cannot break symmetry.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ToastType)) {
            return false;
        } else {
            ToastType that = (ToastType)other;
            if (this.type != that.type) {
                return false;
            } else {
                return this.duration == that.duration;
            }
        }
    }

    @Override
    public int hashCode() {
        // For example, type 2 and duration 3 hash to 65; because equals compares the same two
        // fields, equal objects always hash alike.
        return this.type * 31 + this.duration;
    }

    @Override
    @NotNull
    public String toString() {
        return "ToastType(type=" + this.type + ", duration=" + this.duration + ')';
    }
}
