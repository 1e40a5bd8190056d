/*
 * Hands each BluetoothResponse broadcast to any number of OnBluetoothResponseListener instances,
 * not to a single callback. createIntent and getIntentFilter share the action and extra key, and
 * are JvmStatic so Java code can call them on the class.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.broadcast.listener.OnBluetoothResponseListener
import com.rallavex.pawfit.common.interfaces.Listeners
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothResponse
import java.util.AbstractCollection

class BluetoothResponseBroadcast : BroadcastReceiver(), Listeners<OnBluetoothResponseListener> {

    companion object {
        private const val ACTION = "com.bluetooth.resp"
        private const val EXTRA_KEY = "BluetoothResponse"

        @JvmStatic
        fun createIntent(resp: BluetoothResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        @JvmStatic
        fun getIntentFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }

    /**
     * Backed by a HashSet, so a listener equal to one already present is stored only once, and the
     * order in which listeners are notified is not defined.
     */
    override val listeners: AbstractCollection<OnBluetoothResponseListener> = HashSet()

    /**
     * Returns without notifying anyone when the intent or its response extra is missing; otherwise
     * each registered listener gets the same response object.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val resp = intent.getParcelableExtra<BluetoothResponse>(EXTRA_KEY) ?: return
        for (listener in listeners) {
            listener.onBluetoothResponse(resp)
        }
    }
}
