/*
 * Keeps one empty MutableLiveData of Unit and returns it from every getLiveData call; setting
 * Unit.INSTANCE on it marks an event, since Unit carries no data.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class SuccessLiveDataOwner implements ISuccessLiveDataOwner {

    /**
     * Has no initial value, so a new observer gets nothing until Unit is set once.
     */
    private final MutableLiveData<Unit> liveData = new MutableLiveData<>();

    @Override
    public @NotNull MutableLiveData<Unit> getLiveData() {
        return liveData;
    }

}
