package com.rallavex.pawfit.mvp.viewmodel.owner;

import com.rallavex.pawfit.mvp.ui.holder.NoLiveData;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * NoLiveData form of ISuccessLiveDataOwner; values are Unit and carry no payload.
 */
public interface ISuccessNoLiveDataOwner {
    public @NotNull NoLiveData<Unit> getLiveData();
}
