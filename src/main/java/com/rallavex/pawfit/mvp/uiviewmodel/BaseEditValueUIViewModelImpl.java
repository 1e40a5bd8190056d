/*
 * Default holder for an editable value, keeping a single MutableLiveData for its whole life and
 * writing into it on each setValue call.
 */
package com.rallavex.pawfit.mvp.uiviewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BaseEditValueUIViewModelImpl<T> implements BaseEditValueUIViewModel<T> {

    /**
     * Starts with no value, so getValue returns null and observers get nothing until the first
     * setValue.
     */
    private final MutableLiveData<T> liveData = new MutableLiveData<>();

    @Override
    public void setValue(T value) {
        getLiveData().setValue(value);
    }

    /**
     * Narrows the return to MutableLiveData, so code holding this class can write directly, while
     * code holding the interface gets LiveData, whose setValue is protected.
     */
    @Override
    @NotNull
    public MutableLiveData<T> getLiveData() {
        return liveData;
    }
}
