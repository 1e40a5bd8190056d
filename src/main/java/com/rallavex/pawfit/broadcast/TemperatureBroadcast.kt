/*
 * Hands a TemperatureAckResponse from createIntent's broadcast to the single callback set with
 * setListener, once the receiver is registered with createIntentFilter. setListener takes only a
 * non-null callback, so once set the callback stays until it is replaced.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.TemperatureAckResponse

class TemperatureBroadcast : BroadcastReceiver() {
    private var listener: ((TemperatureAckResponse) -> Unit)? = null

    fun setListener(listener: (TemperatureAckResponse) -> Unit){
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // The extra under EXTRA_KEY is read only when a callback is set, and `!!` makes a missing
        // extra throw.
        listener?.invoke(
                intent.getParcelableExtra(EXTRA_KEY)!!
        )
    }

    companion object {
        private const val ACTION_NAME = "com.temperature.setting"
        private const val EXTRA_KEY = "resp"

        fun createIntent(resp: TemperatureAckResponse) = Intent(ACTION_NAME).apply {
            putExtra(EXTRA_KEY, resp)
        }

        fun createIntentFilter(): IntentFilter {
            return IntentFilter(ACTION_NAME)
        }
    }
}
