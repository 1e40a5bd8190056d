/*
 * Immutable pair of a long pid and an int functionId with value equality; since the fields are
 * final, copy and copy$default are the way to get a changed instance.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ShortCutActionMsg {
    public static final int $stable = 0;
    private final long pid;
    private final int functionId;

    public ShortCutActionMsg(long pid, int functionId) {
        this.pid = pid;
        this.functionId = functionId;
    }

    /**
     * Each mask bit keeps a source field instead of the argument: bit 1 keeps pid, bit 2 keeps
     * functionId. With mask 3 both arguments are ignored and the copy equals the source.
     */
    public static /* synthetic */ ShortCutActionMsg copy$default(ShortCutActionMsg shortCutActionMsg, long pid, int functionId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            pid = shortCutActionMsg.pid;
        }
        if ((mask & 2) != 0) {
            functionId = shortCutActionMsg.functionId;
        }
        return shortCutActionMsg.copy(pid, functionId);
    }

    public final long getPid() {
        return this.pid;
    }

    public final int getFunctionId() {
        return this.functionId;
    }

    public final long component1() {
        return this.pid;
    }

    public final int component2() {
        return this.functionId;
    }

    @NotNull
    public final ShortCutActionMsg copy(long pid, int functionId) {
        return new ShortCutActionMsg(pid, functionId);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShortCutActionMsg)) {
            return false;
        }
        ShortCutActionMsg shortCutActionMsg = (ShortCutActionMsg) other;
        // Equal only when both fields match, in step with hashCode.
        return this.pid == shortCutActionMsg.pid && this.functionId == shortCutActionMsg.functionId;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the multiplier 31; for pid 2 and functionId 5,
        // Long.hashCode(2) is 2, so the result is 2 * 31 + 5 = 67.
        return (Long.hashCode(this.pid) * 31) + Integer.hashCode(this.functionId);
    }

    @Override
    @NotNull
    public String toString() {
        return "ShortCutActionMsg(pid=" + this.pid + ", functionId=" + this.functionId + ")";
    }
}
