/*
 * Carries a parcelable BillingResponse inside a broadcast. createIntent stores it under one extra
 * key, and a receiver registered with getIntentFilter reads it back and hands it to its single
 * listener.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.BillingResponse

class BillingRespBroadcast : BroadcastReceiver() {

    companion object {
        private const val ACTION = "com.billingitem.resp"
        private const val EXTRA_KEY = "BillingResponse"

        fun createIntent(resp: BillingResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun getIntentFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }

    private var listener: ((BillingResponse) -> Unit)? = null


    fun getListener(): ((BillingResponse) -> Unit)? {
        return listener
    }

    fun setListener(listener: ((BillingResponse) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Broadcasts with no intent or without a BillingResponse extra are dropped silently, so the
     * listener only ever sees a non-null response; setting the listener to null stops delivery
     * while the receiver stays registered.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val resp = intent.getParcelableExtra<BillingResponse>(EXTRA_KEY) ?: return
        listener?.invoke(resp)
    }
}
