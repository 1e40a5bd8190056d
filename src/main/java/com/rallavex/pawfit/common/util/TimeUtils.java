/*
 * Converts milliseconds to whole seconds, minutes or hours by chained integer division, each step
 * truncating toward zero; 3,599,999 ms gives 3599 s, 59 min and 0 h.
 */
package com.rallavex.pawfit.common.util;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class TimeUtils {

    public static final int version = 0;

    @NotNull
    public static final TimeUtils instance = new TimeUtils();

    private TimeUtils() {}

    public final long millisToSeconds(long millis) {
        return millis / 1000;
    }

    public final long millisToMinutes(long millis) {
        return millisToSeconds(millis) / 60;
    }

    public final long millisToHours(long millis) {
        return millisToMinutes(millis) / 60;
    }

}
