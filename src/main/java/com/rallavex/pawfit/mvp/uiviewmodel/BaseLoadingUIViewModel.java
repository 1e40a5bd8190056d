/*
 * Contract for a loading flag that is read as LiveData<Boolean> and set from a plain boolean.
 */
package com.rallavex.pawfit.mvp.uiviewmodel;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface BaseLoadingUIViewModel {
    public @NotNull LiveData<Boolean> getLoading();
    public void setLoading(boolean loading);
}
