/*
 * Forwards a parcelable FireBaseUpdateAudioResponse from createIntent's broadcast to the callback
 * stored in this receiver. Register the receiver with createIntentFilter so the action matches,
 * then set the callback with setListener. Passing null removes the callback, and getListener reads
 * the current one.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseUpdateAudioResponse

class UpdateVoiceBroadcast : BroadcastReceiver() {
    private var listener: ((FireBaseUpdateAudioResponse) -> Unit)? = null

    fun getListener(): ((FireBaseUpdateAudioResponse) -> Unit)? {
        return listener
    }

    fun setListener(listener: ((FireBaseUpdateAudioResponse) -> Unit)?) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // A missing extra skips the callback, so it is only called with a non-null response.
        intent.getParcelableExtra<FireBaseUpdateAudioResponse>(EXTRA_KEY)?.let {
            listener?.invoke(
                it
            )
        }

    }

    companion object {
        private const val ACTION_NAME = "com.update.voice"
        private const val EXTRA_KEY = "UpdateVoiceResp"

        fun createIntent(resp: FireBaseUpdateAudioResponse) = Intent(ACTION_NAME).apply {
            putExtra(EXTRA_KEY, resp)
        }

        fun createIntentFilter(): IntentFilter {
            return IntentFilter(ACTION_NAME)
        }
    }

}
