package com.rallavex.stub.gms;

import android.content.Context;

import com.google.android.gms.maps.MapsInitializer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Device stand-in for Google Play services' maps initializer (robolectric.properties lists it):
 * it gives the camera-update and bitmap-descriptor factories their {@link MapStandIn} delegates
 * and answers success (0), as the device's maps module would.
 */
@Implements(MapsInitializer.class)
public class MapsInitializerShadow {
    @Implementation
    protected static synchronized int initialize(Context context) {
        MapStandIn.initFactories();
        return 0;
    }
}
