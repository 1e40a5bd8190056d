/*
 * Relays a FireBaseUpgradeResponse as an Android broadcast on ACTION. toIntent builds the outgoing
 * Intent and createFilter the matching registration filter. onReceive forwards the unpacked
 * response to the callback stored by setListener.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseUpgradeResponse

@StabilityInferred(parameters = 0)
class FotaUpgradeBroadcast : BroadcastReceiver() {

    internal var listener: ((resp: FireBaseUpgradeResponse) -> Unit)? = null

    fun setListener(listener: (resp: FireBaseUpgradeResponse) -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // With no callback set, the intent is not read at all.
        listener?.let { callback ->
            intent?.let {
                // This path has no null guard: a missing extra makes !! throw before the callback
                // runs, and cast rejects a value of another type.
                val parcelableExtra =
                    FireBaseUpgradeResponse::class.java.cast(it.getParcelableExtra(EXTRA_KEY))!!
                callback(parcelableExtra)
            }
        }
    }

    companion object {
        private const val ACTION = "com.fota.upgrade"
        private const val EXTRA_KEY = "success"
        fun toIntent(resp: FireBaseUpgradeResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun createFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }
}
