/*
 * Immutable holder for one long timestamp, set in the constructor; without an equals override,
 * instances compare by identity.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class LiveCheckFinishMsg {
    public static final int $stable = 0;
    private final long timestamp;

    public LiveCheckFinishMsg(long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
