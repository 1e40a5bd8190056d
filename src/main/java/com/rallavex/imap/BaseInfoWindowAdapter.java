/*
 * Supplies views for an IMarker's whole info window and for its contents.
 */
package com.rallavex.imap;

import android.view.View;

public interface BaseInfoWindowAdapter {

    View getInfoWindow(IMarker marker);

    View getInfoContents(IMarker marker);

}
