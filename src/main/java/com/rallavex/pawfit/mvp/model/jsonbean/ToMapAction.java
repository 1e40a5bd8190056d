/*
 * Named action that opens an id on a map from a Context; the ILatLng argument may be null.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.content.Context;

import com.rallavex.imap.ILatLng;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ToMapAction {
    void openOnMap(@NotNull Context context, @NotNull String id, @Nullable ILatLng iLatLng);

    @NotNull
    String getName();
}
