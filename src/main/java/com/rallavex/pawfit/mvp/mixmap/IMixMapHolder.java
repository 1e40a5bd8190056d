/*
 * Contract for a map host: it reports and sets an int map type, supplies a fragment manager, and
 * receives map and lifecycle callbacks.
 */
package com.rallavex.pawfit.mvp.mixmap;

import androidx.fragment.app.FragmentManager;

import com.rallavex.imap.OnMapCallback;

import org.jetbrains.annotations.NotNull;

public interface IMixMapHolder extends OnMapCallback, OnMixMapLifeCycleCallback {
    int getMapType2();
    @NotNull
    FragmentManager getMapFragmentManager();

    void setMapType(int mapType);
}
