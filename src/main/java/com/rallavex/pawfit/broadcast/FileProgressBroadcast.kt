/*
 * Sends FileProgressResponse values through an Android broadcast. toIntent packs one under
 * EXTRA_KEY with ACTION, createFilter matches that action, and onReceive passes the unpacked value
 * to the callback set through setListener.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

import com.rallavex.pawfit.mvp.model.jsonbean.FileProgressResponse

@StabilityInferred(parameters = 0)
class FileProgressBroadcast : BroadcastReceiver() {

    internal var listener: ((resp: FileProgressResponse) -> Unit)? = null

    fun setListener(listener: (resp: FileProgressResponse) -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The extra is read only when a callback is set; with none, the broadcast is ignored.
        listener?.let { callback ->
            intent?.let {
                // The extra is required here: cast checks the runtime type, and !! throws when the
                // intent has no value under EXTRA_KEY, so the callback never receives null.
                val parcelableExtra =
                    FileProgressResponse::class.java.cast(it.getParcelableExtra(EXTRA_KEY))!!
                callback(parcelableExtra)
            }
        }
    }

    companion object {
        private const val ACTION = "com.file.progress"
        private const val EXTRA_KEY = "progress"
        fun toIntent(resp: FileProgressResponse): Intent {
            val intent = Intent(ACTION)
            intent.putExtra(EXTRA_KEY, resp)
            return intent
        }

        fun createFilter(): IntentFilter {
            return IntentFilter(ACTION)
        }
    }
}
