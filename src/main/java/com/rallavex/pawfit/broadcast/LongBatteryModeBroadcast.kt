/*
 * Delivers a LongBatteryModeResp through an Android broadcast. toIntent and createFilter share
 * ACTION, so intents that are sent reach a receiver registered with that filter. onReceive passes
 * each unpacked response to listener.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.mvp.model.jsonbean.LongBatteryModeResp

@StabilityInferred(parameters = 0)
class LongBatteryModeBroadcast : BroadcastReceiver() {

    var listener: ((resp: LongBatteryModeResp) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val parcelableExtra =
            intent?.getParcelableExtra<LongBatteryModeResp>(EXTRA_KEY)
        // Nothing is invoked when the intent is null, the extra is absent, or listener is unset.
        if (parcelableExtra != null) {
            listener?.invoke(parcelableExtra)
        }
    }

    companion object {
        private const val ACTION = "com.long_battery_mode.resp"
        /**
         * toIntent writes this key and onReceive reads it; changing it on one side alone loses the
         * payload.
         */
        private const val EXTRA_KEY = "resp"
        fun toIntent(resp: LongBatteryModeResp): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun createFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }
}
