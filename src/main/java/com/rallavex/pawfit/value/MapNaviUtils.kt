/*
 * Provides a single map action, which opens a place in Google Maps through a geo: intent and shows
 * an error message when that app cannot take it. navActions lists GMapNavAction; its openOnMap
 * calls openInGoogleMaps, which builds the URI and hands the intent to tryStartActivity.
 */
package com.rallavex.pawfit.value

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.rallavex.base.ext.canResolve
import com.rallavex.imap.ILatLng
import com.rallavex.imap.distance
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.model.jsonbean.ToMapAction

object MapNaviUtils {

    // true when the last known position is unavailable or farther than 0.7 from lng
    private fun isNearby(lng: ILatLng): Boolean {
        val coordinator = App.useApp { recordDataRepository }.getLastLatLng()
        if (coordinator?.isValid() == true) {
            return coordinator.distance(lng) > 0.7
        }
        return true
    }

    /**
     * Starts the intent only if some activity can resolve it; a failed check or any exception from
     * starting it returns false instead of propagating.
     */
    private fun tryStartActivity(context: Context, intent: Intent): Boolean {
        try {
            if (intent.canResolve()) {
                context.startActivity(intent)
                return true
            }
        } catch (ignore: Throwable) {
        }

        return false
    }

    /**
     * Read by ConstValue.mapActions.
     */
    val navActions: List<ToMapAction> = listOf(GMapNavAction)

    object GMapNavAction : ToMapAction {

        private fun openInGoogleMaps(context: Context, addressName: String, lng: ILatLng?): Boolean {
            val encode = Uri.encode(addressName)
            // With coordinates the query pins a point and labels it, e.g. name "Home Park" at
            // 51.5, -0.1 gives "geo:0,0?q=51.5,-0.1(Home%20Park)"; without them only the encoded
            // name is searched.
            val uri = if (lng != null) "geo:0,0?q=${lng.latitude},${lng.longitude}($encode)" else "geo:0,0?q=$encode"
            val intentUri =
                Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // Limiting the intent to the Google Maps package means no other map app can take it,
            // so when Google Maps is missing the resolve check fails.
            intentUri.setPackage("com.google.android.apps.maps")
            return tryStartActivity(context, intentUri)
        }

        override fun getName(): String = getString2(R.string.Show_on_google_maps)

        override fun openOnMap(context: Context, addressName: String, lng: ILatLng?) {
            if (!openInGoogleMaps(
                    context,
                    addressName,
                    lng
                )
            ) {
                // The missing-app message is a format string that receives the Google Maps name.
                val fmt = getString2(R.string.missing_app_client)
                context.showErrorText(fmt.format(getString2(R.string.Google_map)))
            }
        }
    }
}
