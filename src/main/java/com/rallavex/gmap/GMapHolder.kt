/*
 * Connects the map abstraction to Google Maps: getFragment hands out a SupportMapFragment, initMap
 * starts loading on it, and onMapReady passes GMap.toIMap of the loaded map to the callback stored
 * by initMap. getAddress turns coordinates into a one-line address with the platform Geocoder on
 * the IO dispatcher, retrying on failure and falling back to a coordinate-only result. The
 * callback is the only shared state. prepare clears it, so a map that becomes ready after prepare
 * reaches no one.
 */
package com.rallavex.gmap

import android.content.Context
import android.location.Geocoder
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.rallavex.imap.AddressResult
import com.rallavex.imap.ILatLng
import com.rallavex.imap.ILocationRequest
import com.rallavex.imap.IMapHolder
import com.rallavex.imap.OnMapCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GMapHolder : IMapHolder, OnMapReadyCallback {

    private var callback: OnMapCallback? = null

    override fun prepare() {
        this.callback = null
    }

    override suspend fun getAddress(
        context: Context,
        latLng: ILatLng?,
        name: String,
    ): AddressResult? {
        // Null or invalid coordinates skip geocoding, and ofLatLng gets the possibly null value as
        // is.
        if (latLng == null || !latLng.isValid()) return AddressResult.ofLatLng(latLng)

        val result = withContext(Dispatchers.IO) {
            // Skips null, empty, or a part equal to the one added just before it, and puts one
            // space between kept parts. For example "12", "Main St", null, "Springfield",
            // "Springfield", "IL" gives "12 Main St Springfield IL". Only the previous part is
            // compared, so a repeat further back is kept. The inner append calls resolve to
            // StringBuilder members, which win over this extension, so there is no recursion.
            fun StringBuilder.append(parts: ArrayList<String>, part: String?) {
                part ?: return
                if (part.isEmpty()) return
                if (parts.isNotEmpty() && part == parts.last()) return
                if (this.isNotEmpty()) this.append(' ')
                parts.add(part)
                this.append(part)
            }

            // Up to three attempts, waiting a little longer after each failed one
            for (i in 1 until 4) {
                try {
                    // Asks for at most one result. Any exception from the Geocoder is caught below
                    // and counts as a failed attempt.
                    val results = Geocoder(context).getFromLocation(latLng.latitudeValue, latLng.longitudeValue, 1)
                    if (!results.isNullOrEmpty()) {
                        val element = results[0]
                        val builder = StringBuilder()
                        val parts = ArrayList<String>()
                        builder.append(parts, element.subThoroughfare)
                        builder.append(parts, element.thoroughfare)
                        builder.append(parts, element.subLocality)
                        builder.append(parts, element.locality)
                        builder.append(parts, element.subAdminArea)
                        builder.append(parts, element.adminArea)
                        builder.append(parts, element.countryName)
                        // A result whose fields are all null or empty also counts as a failure and
                        // is retried.
                        if (builder.isNotEmpty()) {
                            return@withContext AddressResult.ofAddress(builder.toString(), latLng)
                        }
                    }
                } catch (_: Exception) {

                }
                // Waits 200, 400 and then 600 ms, including after the third attempt before giving
                // up.
                delay(200L * i)
            }
            return@withContext null
        }
        // When every attempt fails, the caller still gets the coordinate-only result.
        return result ?: AddressResult.ofLatLng(latLng)
    }

    override fun initMap(fragment: Fragment, callback: OnMapCallback) {
        // Any other Fragment type throws ClassCastException here. The callback is stored before
        // getMapAsync so that onMapReady finds it.
        val f = fragment as SupportMapFragment
        this.callback = callback
        f.getMapAsync(this)
    }

    override fun getTag(): String {
        return "GMap"
    }

    override fun getLocationRequest(context: Context): ILocationRequest {
        return GLocationRequest(context)
    }

    override fun onResume() {

    }

    override fun getFragment(): SupportMapFragment {
        // Returns a new fragment on each call, which is then what initMap expects to receive.
        return SupportMapFragment()
    }

    override fun onMapReady(map: GoogleMap) {
        this.callback?.onMapReady(GMap.toIMap(map))
    }
}
