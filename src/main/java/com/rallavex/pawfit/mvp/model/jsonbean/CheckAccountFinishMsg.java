/*
 * Final class with no fields besides the static $stable constant, so its instances carry no data.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class CheckAccountFinishMsg {
    public static final int $stable = 0;
}
