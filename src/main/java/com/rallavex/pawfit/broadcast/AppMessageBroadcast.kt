/*
 * Broadcast receiver for an app message that carries no data. The companion builds the matching
 * Intent and IntentFilter from one action string, and each received broadcast runs the registered
 * callback if one is set.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class AppMessageBroadcast : BroadcastReceiver() {

    companion object {
        private const val ACTION = "com.app.message"

        fun createIntent(): Intent {
            return Intent(ACTION)
        }

        fun getIntentFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }

    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        listener?.invoke()
    }
}
