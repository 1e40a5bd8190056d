package com.rallavex.pawfit.mvp.viewmodel.owner;

import com.rallavex.pawfit.mvp.ui.holder.NoLiveData;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * NoLiveData form of ISuccessLiveDataOwner; values are Unit and carry no payload.
 */
public interface ISuccessNoLiveDataOwner {
    public @NotNull NoLiveData<Unit> getLiveData();

    /** The same live data under the name the view models and screens read. */
    default @NotNull NoLiveData<Unit> getSuccessLiveData() {
        return getLiveData();
    }
}
