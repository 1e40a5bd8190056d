package com.rallavex.pawfit.mvp.ui.callback;

import org.jetbrains.annotations.NotNull;

public interface PetSelectedStatusRefreshListener {
    void onStatusLoading();

    boolean isStatusRefreshing();

    void onStatusRefreshed();

    void onStatusError();

    void onStatusEmpty();

    void onStatusStart();

    void onStatusStop();

    /**
     * Empty default bodies for four callbacks. isStatusRefreshing, onStatusStart and onStatusStop
     * have no default and must be implemented.
     */
    final class DefaultImpls {
        public static void onStatusLoading(@NotNull PetSelectedStatusRefreshListener listener) {
        }

        public static void onStatusRefreshed(@NotNull PetSelectedStatusRefreshListener listener) {
        }

        public static void onStatusError(@NotNull PetSelectedStatusRefreshListener listener) {
        }

        public static void onStatusEmpty(@NotNull PetSelectedStatusRefreshListener listener) {
        }
    }
}
