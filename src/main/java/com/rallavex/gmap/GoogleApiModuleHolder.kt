/*
 * Holds a GoogleApiClient for the location services API, built from the context the first time
 * connect2, disconnect2 or googleApiClient2 touches it.
 */
package com.rallavex.gmap

import android.content.Context
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices

class GoogleApiModuleHolder(context: Context) {
    private val googleApiClient = lazy {
        GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .build()
    }

    fun connect2() {
        googleApiClient.value.connect()
    }

    fun disconnect2() {
        // Disconnects only a connected client, though this check still builds the client if
        // nothing else has touched it yet.
        if (googleApiClient.value.isConnected) {
            googleApiClient.value.disconnect()
        }
    }


    val googleApiClient2: GoogleApiClient get() = googleApiClient.value
}
