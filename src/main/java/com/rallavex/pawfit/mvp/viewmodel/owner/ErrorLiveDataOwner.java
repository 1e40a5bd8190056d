/*
 * Holds one MutableLiveData of Throwable, created empty and returned unchanged by every
 * getLiveData call, so writers and observers share it.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ErrorLiveDataOwner implements IErrorLiveDataOwner {

    private final MutableLiveData<Throwable> liveData = new MutableLiveData<>();

    @Override
    public @NotNull MutableLiveData<Throwable> getLiveData() {
        return liveData;
    }

}
