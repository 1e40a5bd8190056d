/*
 * Reverse-geocodes points and connects a mock map fragment to an IMapHolder client. initMap stores
 * the client's OnMapCallback and makes this holder the fragment's ready listener, so
 * onMockMapReady can wrap the GoogleMap and MockMapView into a MockGMap and hand it on. prepare
 * clears the stored callback, so a ready event arriving after it reaches nobody. getAddress runs
 * the platform Geocoder on Dispatchers.Default with up to three attempts and joins the address
 * parts into one space-separated string.
 */
package com.rallavex.gmap

import android.content.Context
import android.location.Address
import android.location.Geocoder
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.rallavex.imap.AddressResult
import com.rallavex.imap.ILatLng
import com.rallavex.imap.ILocationRequest
import com.rallavex.imap.IMapHolder
import com.rallavex.imap.OnMapCallback
import com.rallavex.imap.mockmap.MockMapView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class MockGMapHolder : IMapHolder, OnMockMapReadyCallback {
    override fun getTag(): String {
        return "MockGMap"
    }

    override fun prepare() {
        callback = null
    }

    override suspend fun getAddress(
        context: Context,
        latlng: ILatLng?,
        label: String
    ): AddressResult {
        // A null or invalid point skips the geocoder and yields AddressResult.ofLatLng(latlng)
        // directly.
        if (latlng != null && latlng.isValid()) {
            return withContext(Dispatchers.Default) {
                // count runs 1..3, so there are at most three lookups; after a lookup with no
                // usable text it waits count * 200 ms (200, 400, then 600 ms even after the last
                // one).
                var count = 1
                while (count < 4) {
                    try {
                        val addresses: List<Address>? =
                            Geocoder(context).getFromLocation(
                                latlng.latitudeValue, latlng.longitudeValue,
                                1
                            )
                        // Parts go from most specific to broadest, and appendPart drops a part
                        // equal to the one kept just before it.
                        if (!addresses.isNullOrEmpty()) {
                            val address: Address = addresses[0]
                            val addressBuilder = StringBuilder()
                            val pre = ArrayList<String>()
                            addressBuilder.appendPart(pre, address.subThoroughfare)
                            addressBuilder.appendPart(pre, address.thoroughfare)
                            addressBuilder.appendPart(pre, address.subLocality)
                            addressBuilder.appendPart(pre, address.locality)
                            addressBuilder.appendPart(pre, address.subAdminArea)
                            addressBuilder.appendPart(pre, address.adminArea)
                            addressBuilder.appendPart(pre, address.countryName)
                            // If every part was null or empty, nothing is returned here and the
                            // loop waits and tries again.
                            if (addressBuilder.isNotEmpty()) {
                                return@withContext AddressResult.ofAddress(
                                    addressBuilder.toString(),
                                    latlng
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // a failed lookup is retried right away, without waiting
                        count++
                        continue
                    }

                    delay(timeMillis = count * 200L)
                    count++
                }

                // Null falls through the elvis to AddressResult.ofLatLng(latlng), the same result as
                // an invalid point.
                return@withContext null
            } ?: AddressResult.ofLatLng(latlng)
        }
        return AddressResult.ofLatLng(latlng)
    }

    /**
     * Compares only with the last kept part, so only adjacent repeats are dropped: "12", "Main
     * St", "Springfield", "Springfield", "IL" gives "12 Main St Springfield IL". Null or empty
     * parts add neither text nor a space.
     */
    private fun StringBuilder.appendPart(pre: ArrayList<String>, info: String?) {
        if (!info.isNullOrEmpty()) {
            if (pre.isNotEmpty() && info == pre.last()) {
                return
            }
            if (isNotEmpty()) append(' ')
            pre.add(info)
            append(info)
        }
    }

    /**
     * Set by initMap and cleared by prepare; while null, ready events are dropped.
     */
    private var callback: OnMapCallback? = null

    /**
     * The fragment must be a MockGMapFragment, such as one from getFragment; any other Fragment
     * throws ClassCastException here.
     */
    override fun initMap(fragment: Fragment, callback: OnMapCallback) {
        val mapFragment = fragment as MockGMapFragment
        this.callback = callback
        mapFragment.callback = this
    }

    override fun getLocationRequest(context: Context): ILocationRequest {
        return GLocationRequest(context)
    }

    /**
     * Each call builds a new fragment, and that same instance must be passed to initMap.
     */
    override fun getFragment(): MockGMapFragment {
        return MockGMapFragment()
    }

    override fun onResume() {

    }

    override fun onMockMapReady(googleMap: GoogleMap, mockMapView: MockMapView) {
        callback?.onMapReady(MockGMap.create(googleMap, mockMapView))
    }

}
