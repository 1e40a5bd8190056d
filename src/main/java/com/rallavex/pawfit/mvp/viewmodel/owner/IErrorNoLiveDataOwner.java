package com.rallavex.pawfit.mvp.viewmodel.owner;

import com.rallavex.pawfit.mvp.ui.holder.NoLiveData;

import org.jetbrains.annotations.NotNull;

/**
 * Same contract as IErrorLiveDataOwner, but over NoLiveData.
 */
public interface IErrorNoLiveDataOwner {
    public @NotNull NoLiveData<Throwable> getLiveData2();

    /** The same live data under the name the view models and screens read. */
    default @NotNull NoLiveData<Throwable> getErrorLiveData() {
        return getLiveData2();
    }
}
