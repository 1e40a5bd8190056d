/*
 * Immutable success flag of a disconnection-rescue reply, built on ProtocolResponseValue. Its
 * equality, hash and text depend only on that flag, and copy returns a new instance.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class BLEDisconnectionRescueValue extends ProtocolResponseValue {
    public static final int $stable = 0;
    private final boolean success;
    
    public BLEDisconnectionRescueValue(boolean success) {
        // Passes null to the ProtocolResponseValue base; success is the only state this class
        // adds.
        super(null);
        this.success = success;
    }

    // Bit 0 of the mask selects the current value instead of the given one.
    public static BLEDisconnectionRescueValue copy$default(BLEDisconnectionRescueValue value, boolean success, int mask, Object marker) {
        // marker is never read. Mask 1 keeps value's flag, and mask 0 takes the argument.
        return value.copy((mask & 1) != 0 ? value.success : success);
    }

    public final boolean component1() {
        return success;
    }

    @NotNull
    public final BLEDisconnectionRescueValue copy(boolean success) {
        return new BLEDisconnectionRescueValue(success);
    }
    
    public final boolean getSuccess() {
        return success;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so this instanceof test matches an exact class check and keeps
        // equals symmetric.
        if (!(o instanceof BLEDisconnectionRescueValue)) {
            return false;
        }
        BLEDisconnectionRescueValue value = (BLEDisconnectionRescueValue) o;
        return success == value.success;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(success);
    }

    @Override
    @NotNull
    public String toString() {
        return "BLEDisconnectionRescueValue(success=" + success + ")";
    }
}
