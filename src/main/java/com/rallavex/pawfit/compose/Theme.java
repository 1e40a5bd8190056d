/*
 * Declares a final class whose only member is one int constant.
 */
package com.rallavex.pawfit.compose;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class Theme {

    public static final int STABILITY_PARAMETER = 0;
}
