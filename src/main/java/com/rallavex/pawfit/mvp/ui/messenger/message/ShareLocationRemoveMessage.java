/*
 * Immutable message carrying one long tid, set by its constructor and read through getTid.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ShareLocationRemoveMessage{
    public static final int stabilityFlag = 0;

    private final long tid;

    public ShareLocationRemoveMessage(long tid){
        this.tid = tid;
    }

    public final long getTid() {
        return this.tid;
    }
}
