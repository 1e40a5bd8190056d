/*
 * Callback notified when a map starts loading and when loading finishes.
 */
package com.rallavex.imap;

public interface OnMapLoadCallback {

    void onMapLoading();

    void onMapLoaded();
}
