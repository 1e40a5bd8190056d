/*
 * Final class with no instance state; its only member is the static $stable constant, set to 0.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class BreedsHolder {
    public static final int $stable = 0;
}
