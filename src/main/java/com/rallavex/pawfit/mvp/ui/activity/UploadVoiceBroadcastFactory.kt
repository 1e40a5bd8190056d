/*
 * Creates a new UpdateVoiceBroadcast instance on every call.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.broadcast.UpdateVoiceBroadcast

internal object UploadVoiceBroadcastFactory : () -> UpdateVoiceBroadcast by ({
    UpdateVoiceBroadcast()
}) {
}
