/*
 * Immutable result holding one success flag on top of ProtocolResponseValue; copying, equality,
 * hashing and the text form all derive from that flag alone.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class SetWifiResponseValue extends ProtocolResponseValue {

    public static final int $stable = 0;
    private final boolean success;

    public SetWifiResponseValue(boolean success) {
        super(null);
        this.success = success;
    }

    /**
     * Bit 1 of mask means keep the source's flag and ignore the success argument; for example,
     * mask 1 with success false on an instance holding true yields a copy holding true.
     */
    public static /* synthetic */ SetWifiResponseValue copy$default(SetWifiResponseValue setWifiResponseValue, boolean success, int mask, Object marker) {
        if ((mask & 1) != 0) {
            success = setWifiResponseValue.success;
        }
        return setWifiResponseValue.copy(success);
    }

    public final boolean getSuccess() {
        return this.success;
    }

    public final boolean component1() {
        return this.success;
    }

    @NotNull
    public final SetWifiResponseValue copy(boolean success) {
        return new SetWifiResponseValue(success);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetWifiResponseValue)) {
            return false;
        }
        // Only the flag is compared, so superclass state plays no part; any two instances both
        // holding false are equal.
        return this.success == ((SetWifiResponseValue) other).success;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.success);
    }

    @Override
    @NotNull
    public String toString() {
        return "SetWifiResponseValue(success=" + this.success + ")";
    }
}
