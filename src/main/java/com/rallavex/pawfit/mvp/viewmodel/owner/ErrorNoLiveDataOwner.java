/*
 * Holds a single NoLiveData of Throwable for classes that keep their error state in that holder
 * type.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.mvp.ui.holder.NoLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * NoLiveData counterpart of ErrorLiveDataOwner; getLiveData2 always returns the same instance.
 */
@StabilityInferred(parameters = 0)
public final class ErrorNoLiveDataOwner implements IErrorNoLiveDataOwner {

    /**
     * Created once per owner, and through the IErrorNoLiveDataOwner default, getErrorLiveData
     * returns this same object.
     */
    private final NoLiveData<Throwable> noLiveData = new NoLiveData<>();

    @Override
    public @NotNull NoLiveData<Throwable> getLiveData2() {
        return noLiveData;
    }

}
