/*
 * Immutable value pairing uid and tid, with equals, hashCode and toString built from both numbers,
 * plus copy and component1 and component2 for destructuring in that order. equals requires both
 * longs to match, and hashCode computes Long.hashCode(uid) * 31 + Long.hashCode(tid), so equal
 * pairs always hash alike.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class BindPetUidAndTid {
    public static final int $stable = 0;
    private final long uid;
    private final long tid;

    public BindPetUidAndTid(long uid, long tid) {
        this.uid = uid;
        this.tid = tid;
    }

    public final long component1() {
        return this.uid;
    }

    public final long component2() {
        return this.tid;
    }

    public final long getUid() {
        return this.uid;
    }

    public final long getTid() {
        return this.tid;
    }

    /**
     * The mask chooses which arguments are replaced by the source's values: bit 1 keeps source.uid
     * and bit 2 keeps source.tid. For example, mask 2 with uid 5 yields (5, source.tid). The
     * marker argument is ignored.
     */
    public static BindPetUidAndTid copy$default(BindPetUidAndTid source, long uid, long tid, int mask, Object marker) {
        if ((mask & 1) != 0) {
            uid = source.uid;
        }

        if ((mask & 2) != 0) {
            tid = source.tid;
        }

        return source.copy(uid, tid);
    }

    @NotNull
    public final BindPetUidAndTid copy(long uid, long tid) {
        return new BindPetUidAndTid(uid, tid);
    }

    @NotNull
    public String toString() {
        return "BindPetUidAndTid(uid=" + this.uid + ", tid=" + this.tid + ")";
    }

    public int hashCode() {
        int result = Long.hashCode(this.uid);
        result = result * 31 + Long.hashCode(this.tid);
        return result;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BindPetUidAndTid)) {
            return false;
        } else {
            BindPetUidAndTid that = (BindPetUidAndTid) other;
            if (this.uid != that.uid) {
                return false;
            } else {
                return this.tid == that.tid;
            }
        }
    }
}
