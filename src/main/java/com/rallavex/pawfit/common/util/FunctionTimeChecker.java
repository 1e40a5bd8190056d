package com.rallavex.pawfit.common.util;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.common.base.Const;

import org.jetbrains.annotations.NotNull;

/**
 * 关于function的时间校验
 */
@StabilityInferred(parameters = 1)
public final class FunctionTimeChecker {
    public static final int STABILITY_PARAMETERS = 0;
    @NotNull
    public static final FunctionTimeChecker INSTANCE = new FunctionTimeChecker();

    public final boolean isWithin600Seconds(long timestamp) {
        long time = elapsedSeconds(timestamp);
        // A future timestamp gives negative elapsed time and fails the >= 0 check.
        return time >= 0L && time < 600L;
    }

    public final boolean isWithinConstLimit(boolean timestamp, long limitS) {
        long time = elapsedSeconds(limitS);
        // The boolean picks the limit in Const.getLocateIntervalSeconds; limitS is the timestamp
        // measured.
        return time >= 0L && time < (Const.getLocateIntervalSeconds(timestamp));
    }


    public final boolean isWithin4Seconds(long timestamp) {
        long time = elapsedSeconds(timestamp);
        return time >= 0L && time < 4L;
    }

    public final boolean isWithinConstLimitFlagged(boolean timestamp, long s_timestamp) {
        long time = elapsedSeconds(s_timestamp);
        return time >= 0L && time < Const.getLocateIntervalSeconds(timestamp);
    }

    /**
     * Whole seconds since a millisecond timestamp, truncated toward zero. Example: 1500 ms ago
     * gives 1.
     */
    public final long elapsedSeconds(long timestamp) {
        return (System.currentTimeMillis() - timestamp) / 1000L;
    }

    public final long remainingSeconds(long timestamp) {
        // Negative once more than 600 seconds have passed.
        return 600L - this.elapsedSeconds(timestamp);
    }

    private FunctionTimeChecker() {
    }
}
