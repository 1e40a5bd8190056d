/*
 * Immutable progress value keyed by id, holding bytesCurrent and bytesTotal. It follows data-class
 * conventions: component1 to component3 in constructor order, copy and copy$default to derive
 * changed instances, and equals, hashCode and toString over all three fields. No ratio is
 * computed, so a zero bytesTotal causes no error here.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class LoadStatus {
    public static final int $stable = 0;
    private final long bytesCurrent;
    private final long bytesTotal;
    private final int id;

    public LoadStatus(int id, long bytesCurrent, long bytesTotal) {
        this.id = id;
        this.bytesCurrent = bytesCurrent;
        this.bytesTotal = bytesTotal;
    }

    /**
     * Each set mask bit replaces the matching argument with the source value: bit 1 id, bit 2
     * bytesCurrent, bit 4 bytesTotal. Example: mask 6 keeps the passed id but takes both byte
     * counts from loadStatus.
     */
    public static /* synthetic */ LoadStatus copy$default(LoadStatus loadStatus, int id, long bytesCurrent, long bytesTotal, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = loadStatus.id;
        }
        if ((mask & 2) != 0) {
            bytesCurrent = loadStatus.bytesCurrent;
        }
        if ((mask & 4) != 0) {
            bytesTotal = loadStatus.bytesTotal;
        }
        return loadStatus.copy(id, bytesCurrent, bytesTotal);
    }

    /**
     * Destructuring order is id, bytesCurrent, bytesTotal, which differs from the field
     * declaration order.
     */
    public final int component1() {
        return this.id;
    }

    public final long component2() {
        return this.bytesCurrent;
    }

    public final long component3() {
        return this.bytesTotal;
    }

    @NotNull
    public final LoadStatus copy(int id, long bytesCurrent, long bytesTotal) {
        return new LoadStatus(id, bytesCurrent, bytesTotal);
    }

    public final int getId() {
        return this.id;
    }

    public final long getBytesCurrent() {
        return this.bytesCurrent;
    }

    public final long getBytesTotal() {
        return this.bytesTotal;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadStatus)) {
            return false;
        }
        LoadStatus loadStatus = (LoadStatus) obj;
        // Equal only when id and both byte counts all match.
        return this.id == loadStatus.id && this.bytesCurrent == loadStatus.bytesCurrent && this.bytesTotal == loadStatus.bytesTotal;
    }

    public int hashCode() {
        // Standard 31-multiplier combination. Example: id 1, bytesCurrent 0, bytesTotal 0 gives (1
        // * 31 + 0) * 31 + 0 = 961.
        return (((Integer.hashCode(this.id) * 31) + Long.hashCode(this.bytesCurrent)) * 31) + Long.hashCode(this.bytesTotal);
    }

    @NotNull
    public String toString() {
        return "LoadStatus(id=" + this.id + ", bytesCurrent=" + this.bytesCurrent + ", bytesTotal=" + this.bytesTotal + ")";
    }
}
