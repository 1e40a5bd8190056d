/*
 * Immutable holder for a single pid, with equality and hashing by that number alone. getPid is
 * private, so outside code reaches the value only through toString or equality, not through a
 * getter. copy builds a new instance, and no method changes an existing one.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class BindSuccessMsg {
    public static final int $stable = 0;
    private final long pid;

    public BindSuccessMsg(long pid) {
        this.pid = pid;
    }

    private final long getPid() {
        return this.pid;
    }

    /**
     * Bit 1 of the mask makes the copy keep source.pid and ignore the pid argument; with mask 0
     * the argument is used. The marker parameter is unused.
     */
    public static BindSuccessMsg copy$default(BindSuccessMsg source, long pid, int mask, Object marker) {
        if ((mask & 1) != 0) {
            pid = source.pid;
        }

        return source.copy(pid);
    }

    @NotNull
    public final BindSuccessMsg copy(long pid) {
        return new BindSuccessMsg(pid);
    }

    @NotNull
    public String toString() {
        return "BindSuccessMsg(pid=" + this.pid + ")";
    }

    public int hashCode() {
        return Long.hashCode(this.pid);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BindSuccessMsg)) {
            return false;
        } else {
            BindSuccessMsg that = (BindSuccessMsg) other;
            return this.pid == that.pid;
        }
    }
}
