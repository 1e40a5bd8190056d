/*
 * Holds a single NoLiveData of Unit, whose only use is marking that an event happened.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.pawfit.mvp.ui.holder.NoLiveData;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SuccessNoLiveDataOwner implements ISuccessNoLiveDataOwner {

    /**
     * Created once per owner, and the ISuccessNoLiveDataOwner default getSuccessLiveData returns
     * this same object.
     */
    private final NoLiveData<Unit> noLiveData = new NoLiveData<>();

    @Override
    public @NotNull NoLiveData<Unit> getLiveData() {
        return noLiveData;
    }

}
