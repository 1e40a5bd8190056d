package com.rallavex.stub.gms;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device stand-in for Google Play services (robolectric.properties lists it): the phone the
 * app runs on has them, as Robolectric's own device does not. (Robolectric's shadows-playservices
 * was last served at 4.13 and fails under 4.18.1.)
 */
@Implements(GoogleApiAvailability.class)
public class PlayServicesShadow {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
