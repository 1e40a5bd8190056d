/*
 * Immutable pair of a pid and a success flag that is compared, hashed and printed using both
 * values. component1 and component2 return them in that order for destructuring. The fields are
 * final, so copy is the way to get a changed instance.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class BluetoothLocationMessage {
    public static final int $stable = 0;
    private final long pid;
    private final boolean success;

    public BluetoothLocationMessage(long pid, boolean success) {
        this.pid = pid;
        this.success = success;
    }

    public final long component1() {
        return this.pid;
    }

    public final boolean component2() {
        return this.success;
    }

    public final long getPid() {
        return this.pid;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    /**
     * Mask bit 1 keeps source.pid and bit 2 keeps source.success. For example, source (7, true)
     * with arguments (9, false) and mask 2 gives (9, true). marker is ignored.
     */
    public static BluetoothLocationMessage copy$default(BluetoothLocationMessage source, long pid, boolean success, int mask, Object marker) {
        if ((mask & 1) != 0) {
            pid = source.pid;
        }

        if ((mask & 2) != 0) {
            success = source.success;
        }

        return source.copy(pid, success);
    }

    @NotNull
    public final BluetoothLocationMessage copy(long pid, boolean success) {
        return new BluetoothLocationMessage(pid, success);
    }

    @NotNull
    public String toString() {
        return "BluetoothLocationMessage(pid=" + this.pid + ", success=" + this.success + ")";
    }

    /**
     * Long.hashCode(pid) * 31 + Boolean.hashCode(success), which is consistent with equals
     * requiring both fields to match.
     */
    public int hashCode() {
        int result = Long.hashCode(this.pid);
        result = result * 31 + Boolean.hashCode(this.success);
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BluetoothLocationMessage)) {
            return false;
        } else {
            BluetoothLocationMessage that = (BluetoothLocationMessage) other;
            if (this.pid != that.pid) {
                return false;
            } else {
                return this.success == that.success;
            }
        }
    }
}
