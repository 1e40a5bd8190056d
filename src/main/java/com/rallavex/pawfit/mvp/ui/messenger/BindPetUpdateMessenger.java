/*
 * Singleton messenger that forwards BindPetMsg values to registered BindPetUpdateCallback
 * listeners; the private constructor leaves INSTANCE as its only instance, shared by every sender.
 */
package com.rallavex.pawfit.mvp.ui.messenger;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.mvp.ui.messenger.callback.BindPetUpdateCallback;
import com.rallavex.pawfit.mvp.ui.messenger.message.BindPetMsg;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BindPetUpdateMessenger extends BaseMessenger<BindPetUpdateCallback, BindPetMsg> {
    public static final int stabilityFlag = 0;
    @NotNull
    public static final BindPetUpdateMessenger INSTANCE = new BindPetUpdateMessenger();

    private BindPetUpdateMessenger() {
    }
}
