/*
 * Records, per pet id, whether an invitee exists, in a HashMap that lives as long as the instance.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PetInviteeCache {

    public static final int CACHE_SIZE = 8;

    @NotNull
    private final HashMap<Long, Boolean> inviteeMap;

    public PetInviteeCache() {
        this.inviteeMap = new HashMap<>();
    }

    /**
     * Looks up the boxed value and returns false for a pet id that was never set.
     */
    public final boolean getInvited(long petId) {
        Boolean it = this.inviteeMap.get(petId);
        return it == null ? false : it;
    }

    /**
     * Replaces any earlier entry for the same pet id; this class never removes entries.
     */
    public final void setInvited(long petId, boolean hasInvitee) {
        this.inviteeMap.put(petId, hasInvitee);
    }
}
