/*
 * Carries a FirebaseWifiEnsureResponse from a sender to one callback through an intent broadcast.
 * Senders build the intent with createIntent, and the receiver is registered with
 * createIntentFilter, whose action matches. setListener attaches the callback and clearListener
 * detaches it, after which broadcasts are dropped.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.FirebaseWifiEnsureResponse

class QueryWifiBroadcast : BroadcastReceiver() {

    /**
     * Stays null until setListener runs, and broadcasts arriving while it is null are ignored.
     */
    private var listener: ((FirebaseWifiEnsureResponse) -> Unit)? = null


    fun clearListener() {
        listener = null
    }


    fun setListener(listener: (FirebaseWifiEnsureResponse) -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // The extra under EXTRA_KEY is read only when a callback is set, and `!!` makes a missing
        // extra throw instead of being skipped.
        listener?.invoke(
                intent.getParcelableExtra(EXTRA_KEY)!!
        )

    }


    companion object {
        private const val ACTION_NAME = "com.sendSignal.wifi.list"
        private const val EXTRA_KEY = "success"

        fun createIntent(resp: FirebaseWifiEnsureResponse) = Intent(ACTION_NAME).apply {
            putExtra(EXTRA_KEY, resp)
        }

        fun createIntentFilter(): IntentFilter {
            return IntentFilter(ACTION_NAME)
        }
    }
}
