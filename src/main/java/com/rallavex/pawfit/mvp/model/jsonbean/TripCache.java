/*
 * Holds only one static int constant, zero, and no instance state.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class TripCache {

    public static final int DEFAULT_VALUE = 0;
}
