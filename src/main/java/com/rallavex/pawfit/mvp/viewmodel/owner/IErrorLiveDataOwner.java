/*
 * Contract for an object that hands out its error LiveData of Throwable.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public interface IErrorLiveDataOwner {
    public @NotNull MutableLiveData<Throwable> getLiveData();
}
