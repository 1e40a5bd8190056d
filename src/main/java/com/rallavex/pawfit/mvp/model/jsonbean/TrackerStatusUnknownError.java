/*
 * A Throwable rather than an Exception, built with a fixed message and no cause set.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 状态为unknow
 */
@StabilityInferred(parameters = 1)
public final class TrackerStatusUnknownError extends Throwable {
    public static final int $stable = 0;

    public TrackerStatusUnknownError() {
        super("");
    }
}
