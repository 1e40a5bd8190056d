/*
 * Delivers a SavingModeResp packed by createIntent to the callback set on this receiver, once it
 * is registered with the matching filter from createIntentFilter. Passing null to setListener
 * detaches the callback, after which broadcasts are read and discarded.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.SavingModeResp

class SavingModeBroadcast : BroadcastReceiver() {

    private var listener: ((SavingModeResp) -> Unit)? = null



    fun getListener(): ((SavingModeResp) -> Unit)? {
        return listener
    }

    fun setListener(listener: ((SavingModeResp) -> Unit)?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // A missing extra ends handling here, so the callback only ever sees a non-null response.
        val local = intent.getParcelableExtra<SavingModeResp>(EXTRA_KEY)?:return
        listener?.invoke(
            local
        )

    }


    companion object {
        private const val ACTION_NAME = "com.savingmode.resp"
        private const val EXTRA_KEY = "resp"

        fun createIntent(resp: SavingModeResp) = Intent(ACTION_NAME).apply {
            putExtra(EXTRA_KEY, resp)
        }

        fun createIntentFilter(): IntentFilter {
            return IntentFilter(ACTION_NAME)
        }
    }
}
