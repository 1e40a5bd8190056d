/*
 * Reports whether device location is on and shows a location permission dialog when it is off.
 * showLocationPermissionDialogIfDisabled relies on isLocationEnabled and returns either the dialog
 * it showed or null.
 */
package com.rallavex.pawfit.common.util

import android.content.Context
import android.location.LocationManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog

object LocationChecker {

    fun isLocationEnabled(): Boolean {
        val service = getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = service.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Location counts as on if either provider is enabled.
        return gps || network
    }

    fun showLocationPermissionDialogIfDisabled(context: Context , fg: FragmentManager): DialogFragment? {
        // A null result means no dialog was shown.
        if (isLocationEnabled()) return null
        val dialog = PermissionDialog.createLocationPermissionDialog(context)
        dialog.show(fg, "LocationPermissionDialog")
        return dialog
    }
}
