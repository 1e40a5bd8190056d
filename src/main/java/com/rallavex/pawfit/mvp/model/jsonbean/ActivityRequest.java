/*
 * Immutable value of four longs: a query start and end, and a range start and end. component1 to
 * component4 return them in constructor order, copy builds a new instance, and copy$default
 * replaces only some of them. equals and hashCode compare all four fields, so requests with the
 * same times act as the same key in maps and sets.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class ActivityRequest {
    private final long queryStartTime;

    private final long queryEndTime;

    private final long rangeStart;

    private final long rangeEnd;

    /**
     * There is no ordering check, so a start later than its end is stored as given.
     */
    public ActivityRequest(long queryStartTime, long queryEndTime, long rangeStart, long rangeEnd) {
        this.queryStartTime = queryStartTime;
        this.queryEndTime = queryEndTime;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    public final long component1() {
        return this.queryStartTime;
    }

    public final long component2() {
        return this.queryEndTime;
    }

    public final long component3() {
        return this.rangeStart;
    }

    public final long component4() {
        return this.rangeEnd;
    }

    @NotNull
    public final ActivityRequest copy(long queryStartTime, long queryEndTime, long rangeStart, long rangeEnd) {
        return new ActivityRequest(queryStartTime, queryEndTime, rangeStart, rangeEnd);
    }

    // Bits of mask pick which values are taken from the source instance.
    public static ActivityRequest copy$default(ActivityRequest request, long queryStartTime, long queryEndTime, long rangeStart, long rangeEnd, int mask, Object marker) {
        // For example, mask 5 sets bits 1 and 4, so queryStartTime and rangeStart come from
        // request while queryEndTime and rangeEnd come from the arguments. Mask 0 uses all four
        // arguments, and mask 15 yields a copy equal to request.
        if ((mask & 1) != 0) {
            queryStartTime = request.queryStartTime;
        }

        if ((mask & 2) != 0) {
            queryEndTime = request.queryEndTime;
        }

        if ((mask & 4) != 0) {
            rangeStart = request.rangeStart;
        }

        if ((mask & 8) != 0) {
            rangeEnd = request.rangeEnd;
        }

        // Calls copy on the source, so the result is a new instance even when every value is kept.
        return request.copy(queryStartTime, queryEndTime, rangeStart, rangeEnd);
    }

    public final long getQueryEndTime() {
        return queryEndTime;
    }

    public final long getQueryStartTime() {
        return queryStartTime;
    }

    public final long getRangeEnd() {
        return rangeEnd;
    }

    public final long getRangeStart() {
        return rangeStart;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test rejects null as well as other types. Since the class is final, a
        // subclass cannot make equality asymmetric.
        if (!(o instanceof ActivityRequest)) {
            return false;
        }
        ActivityRequest request = (ActivityRequest) o;
        if (queryStartTime != request.queryStartTime) {
            return false;
        }
        if (queryEndTime != request.queryEndTime) {
            return false;
        }
        if (rangeStart != request.rangeStart) {
            return false;
        }
        return rangeEnd == request.rangeEnd;
    }

    @Override
    public int hashCode() {
        // Folds the four Long hashes with multiplier 31 in field order, and int overflow wraps.
        // Example: all four values 1 each hash to 1, giving ((1*31+1)*31+1)*31+1 = 30784.
        return ((Long.hashCode(queryStartTime) * 31 + Long.hashCode(queryEndTime)) * 31 + Long.hashCode(rangeStart)) * 31
                + Long.hashCode(rangeEnd);
    }

    @Override
    @NotNull
    public String toString() {
        return "ActivityRequest(queryStartTime=" + queryStartTime + ", queryEndTime=" + queryEndTime + ", rangeStart="
                + rangeStart + ", rangeEnd=" + rangeEnd + ")";
    }
}
