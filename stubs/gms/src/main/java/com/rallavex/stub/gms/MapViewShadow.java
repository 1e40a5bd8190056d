package com.rallavex.stub.gms;

import android.os.Bundle;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Device stand-in for Google Play services' map in a MapView (robolectric.properties lists it):
 * the view stays empty (onCreate adds no map and no error text), and getMapAsync hands the
 * callback, on the main thread, the view's one {@link MapStandIn} map.
 */
@Implements(MapView.class)
public class MapViewShadow extends ShadowViewGroup { // a view's shadow: inflation reads it as a ShadowView
    @RealObject
    private MapView view;
    private MapStandIn map;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new MapStandIn(() -> view);
        MapStandIn ready = map;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onMapReady(ready.googleMap));
    }
}
