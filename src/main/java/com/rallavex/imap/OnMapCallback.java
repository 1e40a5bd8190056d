/*
 * Callback handed a non-null IMap once the map is ready.
 */
package com.rallavex.imap;

import org.jetbrains.annotations.NotNull;

public interface OnMapCallback {
    void onMapReady(@NotNull IMap map);
}
