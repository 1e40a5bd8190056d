/*
 * Immutable value holding three numbers about a walk nearing its end. componentN accessors return
 * the fields in constructor order, copy builds a new instance, and equals, hashCode and toString
 * all use the same three fields, so two instances with equal numbers are interchangeable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class WalkAlmostOverInfo {
    /**
     * Stability flag read by Jetpack Compose; the class has only final primitive fields.
     */
    public static final int $stable = 0;
    private final int timeLeft;
    private final long endTime;
    private final int walkDuration;

    public WalkAlmostOverInfo(int timeLeft, long endTime, int walkDuration) {
        this.timeLeft = timeLeft;
        this.endTime = endTime;
        this.walkDuration = walkDuration;
    }

    /**
     * Each set bit in mask replaces that argument with the source's current value: bit 1 timeLeft,
     * bit 2 endTime, bit 4 walkDuration. Example: mask 5 keeps timeLeft and walkDuration from the
     * source and takes only the passed endTime; handler is not read.
     */
    public static /* synthetic */ WalkAlmostOverInfo copy$default(WalkAlmostOverInfo walkAlmostOverInfo, int timeLeft, long endTime, int walkDuration, int mask, Object handler) {
        if ((mask & 1) != 0) {
            timeLeft = walkAlmostOverInfo.timeLeft;
        }
        if ((mask & 2) != 0) {
            endTime = walkAlmostOverInfo.endTime;
        }
        if ((mask & 4) != 0) {
            walkDuration = walkAlmostOverInfo.walkDuration;
        }
        return walkAlmostOverInfo.copy(timeLeft, endTime, walkDuration);
    }

    public final int component1() {
        return this.timeLeft;
    }

    public final long component2() {
        return this.endTime;
    }

    public final int component3() {
        return this.walkDuration;
    }

    @NotNull
    public final WalkAlmostOverInfo copy(int timeLeft, long endTime, int walkDuration) {
        return new WalkAlmostOverInfo(timeLeft, endTime, walkDuration);
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final int getTimeLeft() {
        return this.timeLeft;
    }

    public final int getWalkDuration() {
        return this.walkDuration;
    }

    @Override
    public int hashCode() {
        // Combines fields with the factor 31 in int arithmetic that may wrap. Example: timeLeft 5,
        // endTime 10, walkDuration 3 gives ((5*31)+10)*31+3 = 5118.
        return (((this.timeLeft * 31) + Long.hashCode(this.endTime)) * 31) + this.walkDuration;
    }

    @Override
    @NotNull
    public String toString() {
        return "WalkAlmostOverInfo(timeLeft=" + this.timeLeft + ", endTime=" + this.endTime + ", walkDuration=" + this.walkDuration + ")";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalkAlmostOverInfo)) {
            return false;
        }
        WalkAlmostOverInfo walkAlmostOverInfo = (WalkAlmostOverInfo) obj;
        return this.timeLeft == walkAlmostOverInfo.timeLeft && this.endTime == walkAlmostOverInfo.endTime && this.walkDuration == walkAlmostOverInfo.walkDuration;
    }
}
