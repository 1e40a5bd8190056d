package com.rallavex.pawfit.mvp.ui.callback;

/**
 * Empty default bodies for four callbacks. isStatusRefreshing, onStatusStart and onStatusStop
 * have no default and must be implemented.
 */
public interface PetSelectedStatusRefreshListener {
    default void onStatusLoading() {
    }

    boolean isStatusRefreshing();

    default void onStatusRefreshed() {
    }

    default void onStatusError() {
    }

    default void onStatusEmpty() {
    }

    void onStatusStart();

    void onStatusStop();
}
