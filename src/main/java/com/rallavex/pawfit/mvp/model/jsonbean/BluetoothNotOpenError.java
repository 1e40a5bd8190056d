/*
 * Throwable with an empty message, so callers tell it apart by its type rather than by getMessage.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BluetoothNotOpenError extends Throwable {
    public static final int $stable = 0;

    public BluetoothNotOpenError() {
        super("");
    }
}
