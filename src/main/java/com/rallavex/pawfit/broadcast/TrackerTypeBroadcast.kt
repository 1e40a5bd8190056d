/*
 * Relays a TrackerTypeResponse from a broadcast built by createIntent to the callback stored here.
 * The receiver must be registered with createIntentFilter, which shares createIntent's action, and
 * given a callback through setListener. With a null callback, incoming responses are received but
 * passed to nothing.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerTypeResponse

class TrackerTypeBroadcast : BroadcastReceiver() {

    private var listener: ((TrackerTypeResponse) -> Unit)? = null

    fun getListener(): ((TrackerTypeResponse) -> Unit)? {
        return listener
    }

    fun setListener(listener: ((TrackerTypeResponse) -> Unit)?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // Intents lacking the extra under the TrackerResp key are dropped here.
        val resp = intent.getParcelableExtra<TrackerTypeResponse>(EXTRA_KEY) ?: return
        listener?.invoke(
            resp
        )

    }


    companion object {
        private const val ACTION_NAME = "com.trackertype.resp"
        private const val EXTRA_KEY = "TrackerResp"

        fun createIntent(resp: TrackerTypeResponse) = Intent(ACTION_NAME).apply {
            putExtra(EXTRA_KEY, resp)
        }

        fun createIntentFilter(): IntentFilter {
            return IntentFilter(ACTION_NAME)
        }
    }

}
