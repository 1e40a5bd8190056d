/*
 * Stateless message with a private constructor, so the public INSTANCE is its only object and is
 * the one sent on every refresh.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ShareLocationStatusRefreshMessage{
    public static final int stabilityFlag = 0;
    @NotNull
    public static final ShareLocationStatusRefreshMessage INSTANCE = new ShareLocationStatusRefreshMessage();

    private ShareLocationStatusRefreshMessage() {
    }
}
