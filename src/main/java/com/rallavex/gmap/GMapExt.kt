/*
 * Converts between the app's map types and Google Maps and location types. Fused results are
 * reduced to their first valid fix. toFixedLocation then shifts the coordinates when MapsChecker
 * says the point needs it. Camera, point and bounds conversions map fields one to one, except
 * zoom, which goes through ZoomConverter.
 */
package com.rallavex.gmap

import android.location.Location
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.ILatLng
import com.rallavex.imap.LocationFix
import com.rallavex.imap.LocationResult
import com.rallavex.imap.PhoneLocation
import unnamed.MapsChecker

fun LocationResult.toFixedLocation(): LocationResult {
    if (!MapsChecker.shouldFixLocation(
            this.phoneLocation.latitude,
            this.phoneLocation.longitude
        )
    ) {
        return this
    }
    // Called with longitude first. The new PhoneLocation takes result[1] and then result[0], and
    // keeps the original accuracy and time.
    val result = LocationFix.INSTANCE.wgs84ToGcj02(
        this.phoneLocation.longitude,
        this.phoneLocation.latitude,
    )
    return LocationResult(
        PhoneLocation(result[1], result[0], phoneLocation.accuracy, phoneLocation.time)
    )
}

fun com.rallavex.imap.CameraPosition.toGoogleCameraPosition(scale: Int): CameraPosition {
    return CameraPosition(
        target.toGoogleLatLng(scale),
        ZoomConverter.INSTANCE.zoomIn(zoom),
        tilt,
        bearing
    )
}

fun ILatLng.toGoogleLatLng(scale: Int): LatLng {
    return LatLng(latitudeValue, longitudeValue)
}

fun BaseLatLngBounds.toGoogleBounds(scale: Int): LatLngBounds {
    // A GLatLngBounds already holds Google bounds, so it is returned as is. Any other bounds are
    // rebuilt from their points, and with no points build() throws IllegalStateException.
    return if (this is GLatLngBounds) {
        this.bounds
    } else {
        LatLngBounds.builder().run {
            for (point in points) {
                include(point.toGoogleLatLng(scale))
            }
            build()
        }
    }
}

fun LatLng.toILatLng(scale: Int): ILatLng {
    return ILatLng(
        latitude, longitude
    )
}

fun com.google.android.gms.location.LocationResult?.toLocationResult(): LocationResult? {
    if (this == null) return null
    var location: Location? = null
    for (i in this.locations) {
        if (ILatLng(i.latitude, i.longitude).isValid()) {
            location = i
            break
        }
    }
    if (location == null) return null
    return LocationResult(
        PhoneLocation.fromLocation(location)
    )
}
