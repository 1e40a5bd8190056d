/*
 * Final class with a no-op clear method, annotated for Compose stability inference.
 */
package com.rallavex.pawfit.mvp.holder;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class TrackerIntentHolder {
    public static final int $stable = 0;

    public final void clear() {
    }
}
