/*
 * Reports a P3DeviceUpgradeFailResponse over an Android broadcast. toIntent and createFilter use
 * the same ACTION, so sender and receiver pair up. onReceive reads the parcel under EXTRA_KEY and
 * passes it to listener.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.mvp.model.jsonbean.P3DeviceUpgradeFailResponse

@StabilityInferred(parameters = 0)
class P3UpgradeDeviceFailBroadcast : BroadcastReceiver() {

    var listener: ((resp: P3DeviceUpgradeFailResponse) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val parcelableExtra = intent?.getParcelableExtra<P3DeviceUpgradeFailResponse>(
            EXTRA_KEY
        )
        // A null intent or an absent extra ends the call without invoking listener.
        if (parcelableExtra != null) {
            listener?.invoke(parcelableExtra)
        }
    }

    companion object {
        private const val ACTION = "com.tracker.p3_device_update_fail"
        /**
         * toIntent and onReceive both use this key; a payload written under any other key is never
         * read.
         */
        private const val EXTRA_KEY = "P3UpgradeDeviceFailBroadcast"

        fun toIntent(resp: P3DeviceUpgradeFailResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun createFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }
}
