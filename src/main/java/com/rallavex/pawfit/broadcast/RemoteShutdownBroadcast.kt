/*
 * Relays a P3RemoteShutdownResponse from createIntent's broadcast to the one callback held by this
 * receiver. The receiver must be registered with createIntentFilter, whose action matches
 * createIntent's, and given a callback through setListener. getListener returns whatever is
 * currently set, which may be null.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.P3RemoteShutdownResponse

class RemoteShutdownBroadcast : BroadcastReceiver() {

    private var listener: ((P3RemoteShutdownResponse) -> Unit)? = null

    fun getListener(): ((P3RemoteShutdownResponse) -> Unit)? {
        return listener
    }

    fun setListener(listener: ((P3RemoteShutdownResponse) -> Unit)?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // A broadcast without the parcelable under EXTRA_KEY is dropped here without reaching the
        // callback.
        val resp = intent.getParcelableExtra<P3RemoteShutdownResponse>(EXTRA_KEY) ?: return
        listener?.invoke(
                resp
        )

    }


    companion object {
        private const val ACTION_NAME = "com.tracker.remote_shutdown"
        private const val EXTRA_KEY = "P3RemoteShutdownResponse"

        fun createIntent(resp: P3RemoteShutdownResponse) = Intent(ACTION_NAME).apply {
            putExtra(EXTRA_KEY, resp)
        }

        fun createIntentFilter(): IntentFilter {
            return IntentFilter(ACTION_NAME)
        }
    }
}
