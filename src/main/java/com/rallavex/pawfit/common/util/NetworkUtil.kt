package com.rallavex.pawfit.common.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.rallavex.pawfit.App

/**
 * The phone's network state.
 */
object NetworkUtil {

    private fun capabilities(): NetworkCapabilities? {
        val manager = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return null
        val network = manager.activeNetwork ?: return null
        return manager.getNetworkCapabilities(network)
    }

    /**
     * True when a network is connected.
     */
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        return capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    /**
     * True when the connected network has been validated as reaching the internet.
     */
    @JvmStatic
    fun isInternetReachable(): Boolean {
        return capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
    }
}
