/*
 * Passes a P3SwitchRemoteShutdownResponse from createIntent's broadcast to the callback stored in
 * this receiver. Register the receiver with createIntentFilter so its action matches, then attach
 * the callback with setListener. The receiver holds at most one callback, so a second setListener
 * call replaces the first, and null detaches it.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.P3SwitchRemoteShutdownResponse

class SwitchRemoteShutdownBroadcast : BroadcastReceiver() {

    private var listener: ((P3SwitchRemoteShutdownResponse) -> Unit)? = null

    fun getListener(): ((P3SwitchRemoteShutdownResponse) -> Unit)? {
        return listener
    }

    fun setListener(listener: ((P3SwitchRemoteShutdownResponse) -> Unit)?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // An intent lacking the extra under EXTRA_KEY ends here without invoking the callback.
        val resp = intent.getParcelableExtra<P3SwitchRemoteShutdownResponse>(EXTRA_KEY) ?: return
        listener?.invoke(
            resp
        )

    }


    companion object {
        private const val ACTION_NAME = "com.tracker.switch_remote_shutdown"
        private const val EXTRA_KEY = "P3SwitchRemoteShutdownResponse"

        fun createIntent(resp: P3SwitchRemoteShutdownResponse) = Intent(ACTION_NAME).apply {
            putExtra(EXTRA_KEY, resp)
        }

        fun createIntentFilter(): IntentFilter {
            return IntentFilter(ACTION_NAME)
        }
    }
}
