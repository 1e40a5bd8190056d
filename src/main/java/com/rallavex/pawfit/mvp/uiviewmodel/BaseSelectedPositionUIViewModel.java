/*
 * Contract for a selected position that is written as an int and read as LiveData<Integer>.
 */
package com.rallavex.pawfit.mvp.uiviewmodel;

import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

public interface BaseSelectedPositionUIViewModel {
    void setPosition(int position);

    @NotNull LiveData<Integer> getPosition();
}
