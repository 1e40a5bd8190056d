/*
 * Reports a chosen non-null breed name and changes in the breed loading state.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import org.jetbrains.annotations.NotNull;

public interface OnBreedSelectedListener {

    void onBreedSelected(@NotNull String breed);
    void onBreedLoading(boolean loading);
}
