/*
 * Reports the result of binding a tracker to Wi-Fi through a broadcast that carries a tracker id
 * and a boolean. The receiver forwards both values to one listener, and clearListener detaches
 * that listener without unregistering the receiver.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class BindWifiBroadcast : BroadcastReceiver() {

    companion object {
        private const val ACTION = "com.bind.wifi"
        private const val EXTRA_WIFI_RESP = "WifiResp"
        private const val EXTRA_TRACKER_ID = "TrackerId"

        fun createIntent(trackerId: Long, resp: Boolean): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_TRACKER_ID, trackerId)
            intent.putExtra(EXTRA_WIFI_RESP, resp)
            return intent
        }

        fun getIntentFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }

    private var listener: ((Long, Boolean) -> Unit)? = null

    fun clearListener() {
        listener = null
    }

    fun setListener(listener: ((Long, Boolean) -> Unit)) {
        this.listener = listener
    }

    /**
     * A missing result extra reads as false.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val resp = intent.getBooleanExtra(EXTRA_WIFI_RESP, false);
        val trackerId = intent.getLongExtra(EXTRA_TRACKER_ID, -1L)
        // A missing tracker id reads as -1 and forces the result to false. For example, resp true
        // with no id gives (-1, false), while id 42 with resp true gives (42, true).
        listener?.invoke(trackerId, resp && trackerId != -1L)
    }
}
