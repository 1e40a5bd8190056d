/*
 * Immutable EventMsg carrying one refresh flag, fixed at construction, for dispatch through
 * messengers typed on RefreshPetMsg.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class RefreshPetMsg implements EventMsg{
    public static final int stabilityFlag = 0;

    private final boolean refresh;

    public RefreshPetMsg(boolean refresh) {
        this.refresh = refresh;
    }

    public final boolean isRefresh() {
        return this.refresh;
    }
}
