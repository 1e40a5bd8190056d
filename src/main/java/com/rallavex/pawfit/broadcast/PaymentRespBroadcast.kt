/*
 * Carries a PaymentResponse as an Android broadcast. toIntent stores it under EXTRA_KEY with
 * ACTION, createFilter matches that action, and onReceive invokes listener with the unpacked
 * response.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.mvp.model.jsonbean.PaymentResponse

@StabilityInferred(parameters = 0)
class PaymentRespBroadcast : BroadcastReceiver() {

    var listener: ((resp: PaymentResponse) -> Unit)? = null

    /** Sets [listener] in the call form the subscription screens use. */
    @JvmName("listenWith")
    fun setListener(listener: (resp: PaymentResponse) -> Unit) {
        // The JvmName keeps this method apart on the JVM from setListener, the setter generated
        // for the public listener property, which would otherwise clash with it; both write the
        // same field.
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val parcelableExtra = intent?.getParcelableExtra<PaymentResponse>(
            EXTRA_KEY
        )
        // No callback runs when the intent is null or the extra is missing.
        if (parcelableExtra != null) {
            listener?.invoke(parcelableExtra)
        }
    }

    companion object {
        private const val ACTION = "com.payment.resp"
        private const val EXTRA_KEY = "PaymentResp"

        fun toIntent(resp: PaymentResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun createFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }
}
