/*
 * Immutable one-byte status reply used as a BLEResponseValue. Equality, hashing and text all come
 * from the single status byte, and copy builds a new instance instead of changing this one.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class AudioResponseValue implements BLEResponseValue {
    public static final int $stable = 0;
    private final byte status;
    
    public AudioResponseValue(byte status) {
        this.status = status;
    }

    // Bit 0 of the mask selects the current status instead of the given one.
    public static AudioResponseValue copy$default(AudioResponseValue value, byte status, int mask, Object marker) {
        // marker is never read. With mask 1 the result has the same status as value; with mask 0
        // it takes the passed status.
        return value.copy((mask & 1) != 0 ? value.status : status);
    }

    public final byte component1() {
        return status;
    }

    @NotNull
    public final AudioResponseValue copy(byte status) {
        return new AudioResponseValue(status);
    }
    
    public final boolean isStatusCode17() {
        return status == 17;
    }
    
    public final byte getStatus() {
        return status;
    }
    
    public final boolean isStatusCode18() {
        return status == 18;
    }

    @Override
    @NotNull
    public String toString() {
        // The int cast prints the signed decimal, so a raw byte 0xC8 shows as -56 rather than 200.
        return "AudioResponseValue(status=" + (int) status + ")";
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioResponseValue)) {
            return false;
        }
        AudioResponseValue value = (AudioResponseValue) o;
        return status == value.status;
    }

    @Override
    public int hashCode() {
        // The byte widens with its sign, so (byte) 0xF0 hashes to -16. Equal statuses always give
        // equal hashes, as equals requires.
        return status;
    }
}
