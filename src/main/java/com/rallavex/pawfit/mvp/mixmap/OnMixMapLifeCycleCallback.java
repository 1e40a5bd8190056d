/*
 * Callback set for a map's life: ready with its IMap, then start, stop and destroy, on top of the
 * load callbacks.
 */
package com.rallavex.pawfit.mvp.mixmap;

import com.rallavex.imap.IMap;
import com.rallavex.imap.OnMapLoadCallback;

import org.jetbrains.annotations.NotNull;

public interface OnMixMapLifeCycleCallback extends OnMapLoadCallback {
    void onMapReady(@NotNull IMap iMap);

    void onMapStart();

    void onMapStop();

    void onMapDestroy();

}
