/*
 * Default loading flag holder that keeps one MutableLiveData<Boolean> and writes each setLoading
 * call into it.
 */
package com.rallavex.pawfit.mvp.uiviewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BaseLoadingUIViewModelImpl implements BaseLoadingUIViewModel {

    /**
     * Seeded with false, so an observer added before any setLoading call sees false rather than an
     * absent value.
     */
    private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>(false);

    @Override
    public @NotNull MutableLiveData<Boolean> getLoading() {
        return loadingLiveData;
    }

    @Override
    public void setLoading(boolean loading) {
        // The boolean is autoboxed to Boolean, and MutableLiveData.setValue must run on the main
        // thread.
        getLoading().setValue(loading);
    }
}
