/*
 * Contract for one editable value of type T, read as LiveData and written through setValue.
 */
package com.rallavex.pawfit.mvp.uiviewmodel;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface BaseEditValueUIViewModel<T> {
    @NotNull
    public LiveData<T> getLiveData();

    public void setValue(T value);
}
