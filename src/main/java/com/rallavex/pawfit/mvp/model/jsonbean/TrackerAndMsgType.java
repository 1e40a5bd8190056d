/*
 * Immutable key made of a tracker id and an int message type, with value equality over both
 * fields.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class TrackerAndMsgType {
    public static final int $stable = 0;
    private final long trackerId;
    private final int msgType;

    public TrackerAndMsgType(long trackerId, int msgType) {
        this.trackerId = trackerId;
        this.msgType = msgType;
    }

    /**
     * Bit 1 of mask keeps the source's trackerId and bit 2 its msgType in place of the arguments;
     * mask 2 with msgType 9 keeps the old msgType and takes the new trackerId.
     */
    public static /* synthetic */ TrackerAndMsgType copy$default(TrackerAndMsgType trackerAndMsgType, long trackerId, int msgType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            trackerId = trackerAndMsgType.trackerId;
        }
        if ((mask & 2) != 0) {
            msgType = trackerAndMsgType.msgType;
        }
        return trackerAndMsgType.copy(trackerId, msgType);
    }

    public final long getTrackerId() {
        return this.trackerId;
    }

    public final int getMsgType() {
        return this.msgType;
    }

    public final long component1() {
        return this.trackerId;
    }

    public final int component2() {
        return this.msgType;
    }

    @NotNull
    public final TrackerAndMsgType copy(long trackerId, int msgType) {
        return new TrackerAndMsgType(trackerId, msgType);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackerAndMsgType)) {
            return false;
        }
        TrackerAndMsgType trackerAndMsgType = (TrackerAndMsgType) other;
        // Both fields must match, in step with hashCode.
        return this.trackerId == trackerAndMsgType.trackerId && this.msgType == trackerAndMsgType.msgType;
    }

    @Override
    public int hashCode() {
        // For trackerId 3 and msgType 4, Long.hashCode(3) is 3, giving 3 * 31 + 4 = 97.
        return (Long.hashCode(this.trackerId) * 31) + Integer.hashCode(this.msgType);
    }

    @Override
    @NotNull
    public String toString() {
        // The text form prints trackerId under the label tid.
        return "TrackerAndMsgType(tid=" + this.trackerId + ", msgType=" + this.msgType + ")";
    }
}
