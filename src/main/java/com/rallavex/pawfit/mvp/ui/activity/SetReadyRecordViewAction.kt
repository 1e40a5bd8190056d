/*
 * Starts recording when the record-audio permission is already granted. Otherwise it requests the
 * permission and shows the permission dialog if the user refuses or the request fails.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.Manifest
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.ext.allowPermissions
import com.rallavex.pawfit.ext.areAllPermissionsGranted

internal class SetReadyRecordViewAction(private val activity: BaseAudioRecordActivity) : () -> Unit {
    override fun invoke() {
        if (activity.areAllPermissionsGranted(Manifest.permission.RECORD_AUDIO)) {
            activity.startRecording()
        } else {
            val obs = activity.allowPermissions(Manifest.permission.RECORD_AUDIO)
            // The result is handled on the main thread because the dialog touches the UI, and a
            // granted result does nothing further here.
            obs.observeOnMainThread()
                .subscribe(
                    { if (!it) activity.showPermissionDialog() },
                    { activity.showPermissionDialog() }
                )
        }
    }
}
