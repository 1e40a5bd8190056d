/*
 * Drives fused location updates for one listener at a time and also answers one-off last-location
 * queries. addResultListener first calls start(), which tears down any existing callback and
 * module connection. It then builds a new callback, connects moduleHolder and requests
 * high-accuracy updates. requestingUpdates tracks whether such a request is live and is what
 * isActive() reports. removeResultListener does not stop updates; it reads the last known location
 * once. Every result reaches the listener through onLocationUnavailable and then onLocationResult,
 * after conversion by toFixedLocation, and the value is null when no usable location exists.
 */
package com.rallavex.gmap

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.rallavex.imap.ILocationRequest
import com.rallavex.imap.ILocationResultListener
import com.rallavex.imap.LocationResult
import com.rallavex.imap.MapLog
import com.rallavex.imap.PhoneLocation
import java.util.Objects

class GLocationRequest(
    private val context: Context
) : ILocationRequest {
    companion object {
        const val TAG = "GLocationRequest"
    }

    /**
     * Asks for updates about every 5000 ms and accepts them as often as every 1000 ms.
     */
    private val locationRequest: LocationRequest =
        LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            5000
        ).setMinUpdateIntervalMillis(1000).build()
    protected val moduleHolder = GoogleApiModuleHolder(context)
    private val client: FusedLocationProviderClient by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private var locationCallback: LocationCallback? = null
    private var requestingUpdates: Boolean = false
    /**
     * Stops any running request. It removes the callback from the client and disconnects
     * moduleHolder only if a callback exists, so calling it while idle just resets the fields.
     */
    override fun start() {
        MapLog.debug(TAG, "stop location")

        locationCallback?.let {
            client.removeLocationUpdates(it)
            moduleHolder.disconnect2()
        }
        locationCallback = null
        requestingUpdates = false

    }

    @SuppressLint("MissingPermission")
    override fun addResultListener(listener: ILocationResultListener?) {
        // Clearing first means a second call replaces the previous callback instead of adding to
        // it. A null listener leaves updates stopped.
        start()
        MapLog.debug(TAG, "start location ${listener != null}")
        if (listener != null) {
            locationCallback = object : LocationCallback() {
                override fun onLocationAvailability(availability: LocationAvailability) {
                    super.onLocationAvailability(availability)
                    MapLog.debug(TAG, "onLocationAvailability $availability")
                }

                override fun onLocationResult(result: com.google.android.gms.location.LocationResult) {
                    MapLog.debug(TAG, "onLocationResult $result speed = ${result.lastLocation?.speed}")

                    // Uses the first valid location in the batch. When none is valid the result is
                    // null, and that null is still delivered to the listener.
                    val locationResult = result.toLocationResult()?.toFixedLocation()
                    if (locationResult != null) {
                        MapLog.debug(
                            TAG,
                            "lat = ${locationResult.phoneLocation.latitude}, lng = ${locationResult.phoneLocation.longitude}, accuracy = ${locationResult.phoneLocation.accuracy}"
                        )
                    }
                    listener.onLocationUnavailable(
                        locationResult
                    )
                    listener.onLocationResult(
                        locationResult
                    )
                }
            }
            // Connected before updates are requested, and disconnected again by the next start().
            moduleHolder.connect2()
            locationCallback?.run {
                requestingUpdates = true
                client.requestLocationUpdates(
                    locationRequest,
                    this,
                    null
                )
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun removeResultListener(listener: ILocationResultListener?) {
        // Reads the client's cached location once and neither starts nor stops the update stream.
        client.lastLocation.addOnSuccessListener { location ->
            Objects.toString(location)
            if (location == null) {
                // A missing cached location is reported as null to both callbacks.
                listener?.onLocationUnavailable(null)
                listener?.onLocationResult(null)
                return@addOnSuccessListener
            }
            location.provider
            val locationResult = LocationResult(
                PhoneLocation.fromLocation(location)
            ).toFixedLocation()

            MapLog.debug(
                TAG,
                "requestOnce lat = ${locationResult.phoneLocation.latitude}, lng = ${locationResult.phoneLocation.longitude}, accuracy = ${locationResult.phoneLocation.accuracy}, time = ${locationResult.phoneLocation.time}"
            )
            listener?.onLocationUnavailable(
                locationResult
            )
            listener?.onLocationResult(
                locationResult
            )

        }.addOnFailureListener {
            // A failed task is reported the same way as a missing location.
            MapLog.error(TAG, "requestOnce addOnFailureListener $it")
            listener?.onLocationUnavailable(null)
            listener?.onLocationResult(null)
        }

    }

    override fun isActive(): Boolean {
        return requestingUpdates
    }
}
