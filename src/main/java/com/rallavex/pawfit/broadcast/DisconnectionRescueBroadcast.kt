/*
 * Carries a P3DisconnectionRescueResponse between parts of the app as an Android broadcast. The
 * sender builds the Intent with toIntent, the receiving side registers an instance with the filter
 * from createFilter, and onReceive unpacks the parcel and hands it to listener.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.mvp.model.jsonbean.P3DisconnectionRescueResponse

@StabilityInferred(parameters = 0)
class DisconnectionRescueBroadcast : BroadcastReceiver() {

    /**
     * Null until a caller assigns it; while it is null, received responses are discarded.
     */
    var listener: ((resp: P3DisconnectionRescueResponse) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val parcelableExtra = intent?.getParcelableExtra<P3DisconnectionRescueResponse>(
            EXTRA_KEY
        )
        // A null intent or a missing extra skips the callback and does not fail.
        if (parcelableExtra != null) {
            listener?.invoke(parcelableExtra)
        }
    }

    companion object {
        private const val ACTION = "com.tracker.disconnection_rescue_response"
        private const val EXTRA_KEY = "P3DisconnectionRescueResponse"

        fun toIntent(resp: P3DisconnectionRescueResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun createFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }
}
