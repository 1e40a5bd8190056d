/*
 * A Throwable, not an Exception, built with a fixed message and no cause set, so catch (Exception)
 * does not catch it.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class TrackerStatusOfflineError extends Throwable {
    public static final int $stable = 0;

    public TrackerStatusOfflineError() {
        super("");
    }
}
