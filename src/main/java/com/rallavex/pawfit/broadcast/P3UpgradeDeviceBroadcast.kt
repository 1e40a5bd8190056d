/*
 * Forwards a P3DeviceUpgradeResponse through an Android broadcast on ACTION. toIntent builds the
 * outgoing Intent, createFilter builds the filter to register with, and onReceive unpacks the
 * parcel and invokes listener.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.mvp.model.jsonbean.P3DeviceUpgradeResponse

@StabilityInferred(parameters = 0)
class P3UpgradeDeviceBroadcast : BroadcastReceiver() {

    /**
     * Public and nullable; the value assigned last replaces any earlier callback, and null means
     * responses are dropped.
     */
    var listener: ((resp: P3DeviceUpgradeResponse) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val parcelableExtra = intent?.getParcelableExtra<P3DeviceUpgradeResponse>(
            EXTRA_KEY
        )
        // Skips the callback when the intent is null or holds no value under EXTRA_KEY.
        if (parcelableExtra != null) {
            listener?.invoke(parcelableExtra)
        }
    }

    companion object {
        private const val ACTION = "com.tracker.p3_device_update"
        private const val EXTRA_KEY = "P3DeviceUpgradeResponse"

        fun toIntent(resp: P3DeviceUpgradeResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun createFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }
}
