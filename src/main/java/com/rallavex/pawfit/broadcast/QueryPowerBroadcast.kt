/*
 * Delivers a FireBasePowerResponse broadcast to two kinds of subscriber: each
 * OnQueryPowerResponseListener in listenerSet, which listeners exposes for the Listeners
 * interface, and one optional lambda set with setListener. onReceive unpacks the response,
 * notifies the set first and then the lambda. toIntent builds the matching Intent, and
 * createFilter or its alias getIntentFilter gives the filter.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.broadcast.listener.OnQueryPowerResponseListener
import com.rallavex.pawfit.common.interfaces.Listeners
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse

import java.util.AbstractCollection
import java.util.HashSet

@StabilityInferred(parameters = 0)
class QueryPowerBroadcast : BroadcastReceiver(), Listeners<OnQueryPowerResponseListener> {

    internal var listener: ((resp: FireBasePowerResponse) -> Unit)? = null

    /**
     * A HashSet holds equal listeners only once and iterates in no fixed order, so members are not
     * called in a set sequence.
     */
    private val listenerSet = HashSet<OnQueryPowerResponseListener>()

    override val listeners: AbstractCollection<OnQueryPowerResponseListener>
        get() = listenerSet

    fun setListener(listener: (resp: FireBasePowerResponse) -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            val parcelableExtra: FireBasePowerResponse? =
                it.getParcelableExtra(EXTRA_KEY)
            // A null intent or a missing extra reaches neither the set nor the lambda.
            if (parcelableExtra == null) {
                return
            }
            listeners.forEach {
                it.onPowerResponse(parcelableExtra)
            }
            listener?.let {
                it(parcelableExtra)
            }
        }
    }

    companion object {
        private const val ACTION = "com.sendSignal.power"
        private const val EXTRA_KEY = "success"
        fun toIntent(resp: FireBasePowerResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun createFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }

        /**
         * Returns the same filter as createFilter, under a second name.
         */
        fun getIntentFilter(): IntentFilter = createFilter()
    }
}
