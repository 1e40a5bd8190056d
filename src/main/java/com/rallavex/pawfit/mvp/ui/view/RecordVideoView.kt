/*
 * Records a video from either an activity or a fragment. First attach a host, then call
 * recordVideo, which requests permissions and starts the CameraX recording screen for a result.
 * Pass the host's activity result to parseRecordedFile to get the recorded file. The attach
 * methods keep only one host set at a time, and the start and dialog calls go to whichever host is
 * set. release clears the host, stops a pending permission request and dismisses open dialogs.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.ext.requestPermissionsObservable
import com.rallavex.pawfit.mvp.ui.activity.CameraXRecordVideoActivity
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import io.reactivex.disposables.Disposable
import java.io.File

@StabilityInferred(parameters = 0)
open class RecordVideoView {

    private var hostFragment: Fragment? = null
    private var hostActivity: FragmentActivity? = null
    private var permissionDisposable: Disposable? = null
    private val dialogCompose = DialogCompose()
    private var recordedFile: File? = null

    open fun attachFragment(fragment: Fragment) {
        this.hostFragment = fragment
        hostActivity = null
    }

    open fun attachActivity(activity: FragmentActivity) {
        this.hostActivity = activity
        this.hostFragment = null
    }

    fun release() {
        this.hostFragment = null
        this.hostActivity = null
        permissionDisposable?.dispose()
        permissionDisposable = null
        dialogCompose.dismissAll()
    }

    protected fun getHostActivity() = hostActivity

    protected fun getHostFragment() = hostFragment

    protected fun setHostActivity(activity: FragmentActivity?) {
        hostActivity = activity
    }

    protected fun setHostFragment(fragment: Fragment?) {
        hostFragment = fragment
    }

    /**
     * Returns null for any other request code or for a result other than RESULT_OK; otherwise the
     * file is read from the result intent.
     */
    fun parseRecordedFile(requestCode: Int, resultCode: Int, data: Intent?): File? {
        return when {
            requestCode != REQUEST_CODE_RECORD_VIDEO -> null
            resultCode != Activity.RESULT_OK -> null
            else -> CameraXRecordVideoActivity.getResultFile(data)
        }
    }


    fun recordVideo() {
        // Requires an attached host: if neither host is set, the !! throws before any permission
        // is requested.
        val activity = (hostActivity ?: hostFragment?.activity)!!
        // Evaluated lazily, so the fragment manager is looked up only when the permission dialog
        // has to be shown; a fragment host uses its child manager.
        val manager = lazy {
            val activity = getHostActivity()
            val fragment = getHostFragment()
            when {
                activity != null -> activity.supportFragmentManager
                fragment != null -> fragment.childFragmentManager
                else -> error("Not attach to activity or fragment")
            }
        }
        val permissions = when {
            // Below Android 11 (R), storage read and write permissions are requested too; from R
            // on, only camera and microphone.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            else -> arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
            )
        }
        // A granted result opens the recording screen; a denial or an error in the request shows
        // the permission dialog instead.
        permissionDisposable = activity.requestPermissionsObservable(*permissions).subscribe({
            when {
                it -> {
                    CameraXRecordVideoActivity.createIntent(activity).let {
                        // After attachActivity or attachFragment only one of these hosts is
                        // non-null, so the intent starts once and its result returns to that host.
                        getHostActivity()?.startActivityForResult(it, REQUEST_CODE_RECORD_VIDEO)
                        getHostFragment()?.startActivityForResult(it, REQUEST_CODE_RECORD_VIDEO)
                    }
                }
                else -> {
                    PermissionDialog.newInstance(activity).show(manager.value, "CameraPermissionDialog")
                }
            }
        }, {
            PermissionDialog.newInstance(activity).show(manager.value, "CameraPermissionDialog")
        })
    }

    companion object {
        /**
         * The request code that parseRecordedFile checks for.
         */
        const val REQUEST_CODE_RECORD_VIDEO = 1417
    }
}
