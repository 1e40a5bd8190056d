/*
 * Turns raw location results into DeviceLocation callbacks. Subclasses implement the two abstract
 * methods, and each one receives either a location built from the phone location or null.
 */
package com.rallavex.pawfit.mvp.mixmap;

import androidx.compose.runtime.internal.StabilityInferred;

import com.rallavex.imap.ILocationResultListener;
import com.rallavex.imap.LocationResult;
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceLocation;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class LocationRequestListenerWrapper implements ILocationResultListener {

    @Override
    public void onLocationResult(@Nullable LocationResult locationResult) {

        // A null result is passed on as null rather than dropped, so onLocationReceived must
        // accept null.
        if (locationResult != null) {
            DeviceLocation deviceLocation = DeviceLocation.ofPhoneLocation(locationResult.getPhoneLocation());
            onLocationReceived(deviceLocation);
        } else {
            onLocationReceived(null);
        }
    }

    /**
     * Unavailable results go to onLocationChanged, not onLocationReceived. Null is handled the
     * same way as in onLocationResult.
     */
    @Override
    public void onLocationUnavailable(@Nullable LocationResult locationResult) {
        if (locationResult != null) {
            DeviceLocation deviceLocation = DeviceLocation.ofPhoneLocation(locationResult.getPhoneLocation());
            onLocationChanged(deviceLocation);
        } else {
            onLocationChanged(null);
        }
    }

    public abstract void onLocationReceived(@Nullable DeviceLocation deviceLocation);

    public abstract void onLocationChanged(@Nullable DeviceLocation deviceLocation);
}
