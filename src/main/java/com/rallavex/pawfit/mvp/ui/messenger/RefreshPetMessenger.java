/*
 * Singleton messenger passing RefreshPetMsg values to registered RefreshPetCallback listeners; its
 * private constructor makes INSTANCE the sole instance, shared by all senders and receivers.
 */
package com.rallavex.pawfit.mvp.ui.messenger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.mvp.ui.messenger.callback.RefreshPetCallback;
import com.rallavex.pawfit.mvp.ui.messenger.message.RefreshPetMsg;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class RefreshPetMessenger extends BaseMessenger<RefreshPetCallback, RefreshPetMsg>{
    public static final int stabilityFlag = 0;
    @NotNull
    public static final RefreshPetMessenger INSTANCE = new RefreshPetMessenger();

    private RefreshPetMessenger(){}
}
