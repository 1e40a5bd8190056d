/*
 * Delivers a WifiSettingResponse parcelable to one listener through a broadcast. createIntent
 * stores it under the extra key, and onReceive reads it back under that same key. The key string
 * is the same as in BillingRespBroadcast, but the two receivers use different actions and so never
 * see each other's intents.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.WifiSettingResponse

class BindWifiRespBroadcast : BroadcastReceiver() {

    companion object {
        private const val ACTION = "com.bindwifi.resp"
        private const val EXTRA_KEY = "BillingResponse"

        fun createIntent(resp: WifiSettingResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun getIntentFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }

    /**
     * Internal, so code in the same module can read or replace it directly as well as through the
     * accessors.
     */
    internal var listener: ((WifiSettingResponse) -> Unit)? = null


    fun getListener(): ((WifiSettingResponse) -> Unit)? {
        return listener
    }

    fun setListener(listener: ((WifiSettingResponse) -> Unit)?) {
        this.listener = listener
    }

    /**
     * Drops intents that lack the extra; otherwise the listener, if one is set, gets the response.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        val resp = intent.getParcelableExtra<WifiSettingResponse>(EXTRA_KEY) ?: return
        listener?.invoke(resp)
    }
}
