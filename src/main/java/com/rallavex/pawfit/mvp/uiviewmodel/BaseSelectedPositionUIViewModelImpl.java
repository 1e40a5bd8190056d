/*
 * Default position holder that keeps one MutableLiveData<Integer> and stores each setPosition
 * value in it.
 */
package com.rallavex.pawfit.mvp.uiviewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BaseSelectedPositionUIViewModelImpl implements BaseSelectedPositionUIViewModel {

    /**
     * Starts empty, so getValue returns null until setPosition runs, and unboxing that null to int
     * throws NullPointerException.
     */
    private final MutableLiveData<Integer> positionLiveData = new MutableLiveData<>();

    @Override
    public void setPosition(int position) {
        // There is no range check, so any int, including a negative one, is stored as given.
        getPosition().setValue(position);
    }

    @Override
    @NotNull
    public MutableLiveData<Integer> getPosition() {
        return positionLiveData;
    }
}
