/*
 * Callback that receives a non-null GoogleMap together with the MockMapView passed as coverView.
 */
package com.rallavex.gmap;

import com.google.android.gms.maps.GoogleMap;
import com.rallavex.imap.mockmap.MockMapView;

import org.jetbrains.annotations.NotNull;

public interface OnMockMapReadyCallback {

    void onMockMapReady(@NotNull GoogleMap googleMap, @NotNull MockMapView coverView);
}
