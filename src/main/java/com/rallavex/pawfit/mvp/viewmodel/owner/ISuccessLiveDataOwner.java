/*
 * Contract for a success signal carried as MutableLiveData of Unit, where only the act of setting
 * matters because Unit holds no data.
 */
package com.rallavex.pawfit.mvp.viewmodel.owner;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public interface ISuccessLiveDataOwner {
    public @NotNull MutableLiveData<Unit> getLiveData();
}
