package com.rallavex.stub.gms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Device stand-in for Google Play services' map in a SupportMapFragment (robolectric.properties
 * lists it): the fragment's view is a plain, empty frame that takes the touches on it (as a map's
 * view takes its gestures), and getMapAsync hands the callback, on
 * the main thread, the fragment's one {@link MapStandIn} map.
 */
@Implements(SupportMapFragment.class)
public class MapFragmentShadow {
    @RealObject
    private SupportMapFragment fragment;
    private MapStandIn map;

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout map = new FrameLayout(inflater.getContext());
        map.setClickable(true); // a map's view takes the gestures that land on it
        return map;
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new MapStandIn(() -> fragment.getView());
        MapStandIn ready = map;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onMapReady(ready.googleMap));
    }
}
