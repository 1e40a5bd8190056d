/*
 * Moves a FireBasePaceResponse through an Android broadcast on ACTION. toIntent packs it, and
 * createFilter gives the registration filter. onReceive casts the extra and passes it to the
 * callback in the private listener, which only setListener can change.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePaceResponse

@StabilityInferred(parameters = 0)
class PaceBroadcast : BroadcastReceiver() {

    private var listener: ((resp: FireBasePaceResponse) -> Unit)? = null

    fun setListener(listener: (resp: FireBasePaceResponse) -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Without a callback, the intent is left unread.
        listener?.let { callback ->
            intent?.let {
                // Requires the extra: an intent with no value under EXTRA_KEY makes !! throw, so
                // the callback is not reached.
                val parcelableExtra =
                    FireBasePaceResponse::class.java.cast(it.getParcelableExtra(EXTRA_KEY))!!
                callback(parcelableExtra)
            }
        }
    }

    companion object {
        private const val ACTION = "com.pace.setting"
        private const val EXTRA_KEY = "resp"
        fun toIntent(resp: FireBasePaceResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun createFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }
}
