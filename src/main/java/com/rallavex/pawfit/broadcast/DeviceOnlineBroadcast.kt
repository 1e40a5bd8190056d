/*
 * Forwards a FireBaseOnlineResponse from a broadcast to one listener set through setListener;
 * createIntent and getIntentFilter share the action string, and the response travels under one
 * extra key.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseOnlineResponse

class DeviceOnlineBroadcast : BroadcastReceiver() {

    companion object {
        private const val ACTION = "com.device.online"
        private const val EXTRA_KEY = "online"

        fun createIntent(resp: FireBaseOnlineResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun getIntentFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }

    internal var listener: ((FireBaseOnlineResponse) -> Unit)? = null

    fun setListener(listener: ((FireBaseOnlineResponse) -> Unit)) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        // The listener is checked before the extra is read, so with no listener the intent is
        // ignored. With a listener set, a missing extra throws a NullPointerException from the !!
        // assertion.
        val listener = listener ?: return
        listener(intent.getParcelableExtra<FireBaseOnlineResponse>(EXTRA_KEY)!!)
    }
}
