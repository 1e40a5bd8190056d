/*
 * Immutable record of a function switch, holding an int code, an enabled flag and a timestamp. All
 * three are set once in the constructor, and the class offers getters only.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class FunctionSwitchStatus {
    public static final int DEFAULT_STABILITY = 0;

    /**
     * All fields are final, so an instance shared between callers never changes after
     * construction.
     */
    private final int code;
    private final boolean enabled;
    private final long timestamp;

    public FunctionSwitchStatus(int code, boolean enabled, long timestamp) {
        this.code = code;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final int getCode() {
        return code;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
