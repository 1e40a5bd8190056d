/*
 * Passes a FireBaseBindingtResponse from a sender to a single listener through a broadcast.
 * createIntent stores it under one extra key, and the receiver, registered with getIntentFilter,
 * reads it back under the same key and forwards it.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseBindingtResponse

class BindTrackerBroadcast : BroadcastReceiver() {

    companion object {
        private const val ACTION = "com.bind.tracker"
        private const val EXTRA_KEY = "resp"

        fun createIntent(resp: FireBaseBindingtResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun getIntentFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }

    private var listener: ((FireBaseBindingtResponse) -> Unit)? = null

    fun setListener(listener: ((FireBaseBindingtResponse) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Returns early when the intent or its extra is missing; a null listener means the response is
     * read but goes nowhere.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val resp = intent.getParcelableExtra<FireBaseBindingtResponse>(EXTRA_KEY) ?: return
        resp.toString()
        listener?.invoke(resp)
    }
}
