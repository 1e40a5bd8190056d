/*
 * Message class with no instance fields; its type alone is the signal.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class AuthUpdateMsg{
    public static final int stabilityFlag = 0;
}
