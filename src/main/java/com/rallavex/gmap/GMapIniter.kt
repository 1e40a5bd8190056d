package com.rallavex.gmap

import android.content.Context

object GMapIniter {

    /**
     * Does nothing; the context is neither used nor stored.
     */
    fun init(applicationContext: Context) {
        // Nothing to set up for Google Maps
    }
}
