/*
 * Callback that receives the IMarker whose info window was clicked.
 */
package com.rallavex.imap;

public interface OnInfoWindowClickListener {
    void onInfoWindowClick(IMarker marker);
}
