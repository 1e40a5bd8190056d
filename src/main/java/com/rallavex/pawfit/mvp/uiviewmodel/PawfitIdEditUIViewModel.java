/*
 * View model for editing an id: it keeps the id text in its own LiveData and passes every loading
 * call to a BaseLoadingUIViewModelImpl. Because of that delegate, the loading flag starts at false
 * while the id starts unset.
 */
package com.rallavex.pawfit.mvp.uiviewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PawfitIdEditUIViewModel extends ViewModel implements
        BaseLoadingUIViewModel {

    /**
     * Created with the view model and never replaced, so getLoading always returns the same
     * LiveData for observers.
     */
    private final BaseLoadingUIViewModelImpl loadingViewModel = new BaseLoadingUIViewModelImpl();

    /**
     * Has no initial value, and setId(null) also leaves getValue null, so readers cannot tell a
     * cleared id from one that was never set.
     */
    private final MutableLiveData<String> idLiveData = new MutableLiveData<>();

    @NotNull
    @Override
    public LiveData<Boolean> getLoading() {
        return loadingViewModel.getLoading();
    }

    @Override
    public void setLoading(boolean loading) {
        loadingViewModel.setLoading(loading);
    }

    /**
     * Returned as MutableLiveData, so callers can write the id directly as well as through setId.
     */
    @NotNull
    public final MutableLiveData<String> getIdLiveData() {
        return idLiveData;
    }

    public final void setId(@Nullable String id) {
        idLiveData.setValue(id);
    }
}
