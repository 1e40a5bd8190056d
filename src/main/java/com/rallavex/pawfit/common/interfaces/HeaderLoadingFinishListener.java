/*
 * Callback with a single no-argument method, onLoadingFinished, for signalling that loading has
 * finished.
 */
package com.rallavex.pawfit.common.interfaces;

public interface HeaderLoadingFinishListener {
    void onLoadingFinished();
}
