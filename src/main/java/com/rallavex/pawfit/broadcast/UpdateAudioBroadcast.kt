/*
 * Reports an audio update outcome to one callback as a track id plus a success flag, accepting two
 * intent shapes on the same action. createDataIntent carries a JSON string that is parsed into
 * FireBaseUpdateAudioResponse. createResultIntent carries the id and the flag as separate extras.
 * The JSON shape is checked first, so an intent holding both is treated as JSON.
 */
package com.rallavex.pawfit.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseUpdateAudioResponse

class UpdateAudioBroadcast : BroadcastReceiver() {

    private var listener: ((trackId: Long, success: Boolean) -> Unit)? = null

    fun setListener(listener: (trackId: Long, success: Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        // Malformed JSON raises JsonSyntaxException, which is caught below, so a bad payload
        // produces no callback.
        try {
            // When the JSON key is present, the id and flag branch is never tried, even if the
            // string read back is null.
            if (intent.hasExtra(RESPONSE_EXTRA_KEY)) {
                val result = intent.getStringExtra(RESPONSE_EXTRA_KEY)
                if (result != null) {
                    val gson: Gson = GsonsHolder.getConvertor()
                    val resp = gson.fromJson<FireBaseUpdateAudioResponse>(
                        result,
                        object : TypeToken<FireBaseUpdateAudioResponse>() {}.type
                    )
                    val id = resp.trackId
                    val success = resp.isSuccess
                    // Success is reported only when the parsed id is not -1 and isSuccess is true,
                    // but the id is passed even when it is -1. For example, trackId -1 with
                    // isSuccess true gives (-1, false).
                    listener?.invoke(resp.trackId, id != -1L && success)
                }
            } else if (intent.hasExtra(TID_EXTRA_KEY) && intent.hasExtra(SUCCESS_EXTRA_KEY)) {
                val id = intent.getLongExtra(TID_EXTRA_KEY, -1)
                val success = intent.getBooleanExtra(SUCCESS_EXTRA_KEY, false)
                if (id != -1L) {
                    listener?.invoke(id, success)
                }
            }
        } catch (e: JsonSyntaxException) {
            //do nothing
        }
    }


    companion object {
        private const val ACTION_NAME = "com.update.audio"

        private const val RESPONSE_EXTRA_KEY = "UpdateAudioResp"
        private const val TID_EXTRA_KEY = "Tid"
        private const val SUCCESS_EXTRA_KEY = "Success"

        fun createResultIntent(trackId: Long, success: Boolean) =
            Intent(ACTION_NAME).apply {
                putExtra(TID_EXTRA_KEY, trackId)
                putExtra(SUCCESS_EXTRA_KEY, success)
            }

        fun createDataIntent(data: String) = Intent(ACTION_NAME).apply {
            putExtra(RESPONSE_EXTRA_KEY, data)
        }

        fun createIntentFilter(): IntentFilter {
            return IntentFilter(ACTION_NAME)
        }
    }
}
