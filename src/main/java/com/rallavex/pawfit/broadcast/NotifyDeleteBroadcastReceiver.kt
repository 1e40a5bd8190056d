/*
 * Passes an integer id through an Android broadcast. toIntent stores it under EXTRA_KEY on ACTION,
 * createFilter matches that action, and onReceive hands the id to the callback given to
 * setListener.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NotifyDeleteBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val ACTION = "com.notify.delete"
        private const val EXTRA_KEY = "Id"
        fun toIntent(id: Int): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, id)
            return intent
        }

        fun createFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }

    private var listener: ((Int) -> Unit)? = null

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        listener?.let { callback ->
            intent?.let {
                // A missing extra reads as -1, so toIntent(7) delivers 7 but an intent that lacks
                // the extra delivers -1 to the callback.
                val id: Int = it.getIntExtra(EXTRA_KEY, -1)
                callback(id)
            }
        }
    }
}
