/*
 * Final message class with no instance state; it declares only the constant stabilityFlag field.
 */
package com.rallavex.pawfit.mvp.ui.messenger;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class HandleMessageFinishMsg {
    public static final int stabilityFlag = 0;
}
