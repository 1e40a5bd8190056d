/*
 * Wraps one sharingId mapped by Gson from the JSON key of the same name, with value equality and
 * copy helpers; the field is not final, and setSharingId changes it in place.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class StartSharingResp {
    public static final int $stable = 8;

    @SerializedName("sharingId")
    private long sharingId;

    public StartSharingResp(long sharingId) {
        this.sharingId = sharingId;
    }

    /**
     * Bit 1 of mask keeps the source's sharingId in place of the argument, so mask 1 returns an
     * equal copy whatever id is passed.
     */
    public static /* synthetic */ StartSharingResp copy$default(StartSharingResp startSharingResp, long sharingId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            sharingId = startSharingResp.sharingId;
        }
        return startSharingResp.copy(sharingId);
    }

    public final long getSharingId() {
        return this.sharingId;
    }

    public final long component1() {
        return this.sharingId;
    }

    @NotNull
    public final StartSharingResp copy(long sharingId) {
        return new StartSharingResp(sharingId);
    }

    /**
     * equals and hashCode both read this field, so an instance held as a hash key must not be
     * changed through this setter.
     */
    public final void setSharingId(long sharingId) {
        this.sharingId = sharingId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartSharingResp)) {
            return false;
        }
        return this.sharingId == ((StartSharingResp) other).sharingId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.sharingId);
    }

    @Override
    @NotNull
    public String toString() {
        return "StartSharingResp(sharingId=" + this.sharingId + ")";
    }
}
