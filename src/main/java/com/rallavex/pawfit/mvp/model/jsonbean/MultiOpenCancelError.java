/*
 * Throwable subclass with no extra state; catch (Exception) does not catch it.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class MultiOpenCancelError extends Throwable {
    public static final int $stable = 0;
}
