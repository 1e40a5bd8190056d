/*
 * Runs a camera capture flow for whichever activity or fragment is attached. requestTakePhoto
 * checks the camera permission, shows PermissionDialog when a rationale or denial applies, and
 * otherwise requests the permission (plus storage permissions on API 29 and below) before
 * startCameraIntent launches the image-capture intent through TransitActivity. The output URI and
 * file are kept in pendingPhoto so that the host's activity-result handling can get them back
 * through getResultPair or getResultUri. attachActivity or attachFragment must be called first,
 * since they set the host and create the container that tracks the permission subscriptions;
 * detach clears the host, disposes those subscriptions and dismisses dialogs.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.canResolve
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.hasAllPermissions
import com.rallavex.pawfit.ext.requestPermissionsObservable
import com.rallavex.pawfit.ext.shouldShowAnyRationale
import com.rallavex.pawfit.ext.shouldShowAnyRationaleForFragment
import com.rallavex.pawfit.mvp.ui.activity.TransitActivity
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import java.io.File

open class TakePhotoView(private val cameraEnabled: Boolean = false) {

    companion object {
        /**
         * Used for both the activity and the fragment launch, and checked again in getResultPair
         * to recognise the capture result.
         */
        const val REQUEST_TAKE_PHOTO = 544
    }

    private val dialogCompose = DialogCompose()

    private var disposables: IDisposables? = null

    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    private var photoFile: File? = null
    /**
     * Set only after a capture intent is launched and handed back on an OK result; reading it does
     * not clear it.
     */
    private var pendingPhoto: Pair<Uri, File>? = null

    protected fun getFragment() = fragment

    protected fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    protected fun getActivity() = activity

    protected fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun isCameraEnabled() = cameraEnabled

    fun requestTakePhoto() {
        // The activity wins when both are set; with neither attached, the !! throws a
        // NullPointerException.
        val hostActivity = activity ?: fragment?.activity!!
        // Lazy, so the manager is looked up only when a dialog or takePhotoInternal first needs
        // it; an attached activity uses its supportFragmentManager, a fragment its
        // childFragmentManager.
        val fragmentManager by lazy {
            activity?.supportFragmentManager
                ?: fragment?.childFragmentManager
                ?: throw IllegalStateException("Not attach to activity or fragment")
        }
        if (alwaysAllow() || hasAllPermissions(Manifest.permission.CAMERA)) {
            takePhotoInternal(hostActivity, fragmentManager)
        } else {
            val shouldShowRationale =
                activity?.shouldShowAnyRationale(Manifest.permission.CAMERA)
                    ?: fragment?.shouldShowAnyRationaleForFragment(Manifest.permission.CAMERA)
            // A null result is treated like true, so the dialog that carries a retry callback is
            // shown.
            if (shouldShowRationale != false) {
                PermissionDialog.newInstanceWithCallback(hostActivity) {
                    // Retries with showDenied false, so a second denial inside this flow does not
                    // stack another PermissionDialog.
                    takePhotoInternal(hostActivity, fragmentManager, false)
                }.show(fragmentManager, "CameraPermissionDialog")
            } else {
                PermissionDialog.newInstance(hostActivity)
                    .show(fragmentManager, "CameraPermissionDialog")
            }
        }
    }

    private fun takePhotoInternal(
        hostActivity: FragmentActivity,
        manager: FragmentManager,
        showDenied: Boolean = true
    ) {
        // The result arrives on the main thread; true means the camera permission was granted, and
        // false or an error leads to the denial dialog when showDenied is set.
        hostActivity.requestPermissionsObservable(Manifest.permission.CAMERA).observeOnMainThread()
            .subscribe({
                if (it) {
                    // Only API 30 and above start the camera straight away.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        startCameraIntent()
                    } else {
                        // API 29 and below also need the storage permissions
                        hostActivity.requestPermissionsObservable(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ).observeOnMainThread().subscribe({
                            startCameraIntent()
                        }, {
                            AppLog.debug("startTakePhoto ${AppLog.getStackTrace(it)}")
                        }).apply {
                            // Tracked so that detach or a new attach disposes it; if nothing is
                            // attached, disposables is null and the subscription is not tracked.
                            disposables?.addDisposable(this)
                        }
                    }
                } else {
                    if (showDenied) {
                        PermissionDialog.newInstance(hostActivity)
                            .show(manager, "CameraPermissionDialog")
                    }
                }
            }, {
                if (showDenied) {
                    PermissionDialog.newInstance(hostActivity)
                        .show(manager, "CameraPermissionDialog")
                }
            }).apply {
                disposables?.addDisposable(this)
            }
    }

    /**
     * Looks up camera apps for ACTION_IMAGE_CAPTURE, gets a URI and file pair for a cache picture
     * named camera_<millis>.jpg, and passes the URI as EXTRA_OUTPUT before launching. Any
     * throwable is logged and nothing else happens.
     */
    private fun startCameraIntent() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val listOfCameras = getAppContext().packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            val pair = StoreConstant.externalCachePictureUri("camera_${System.currentTimeMillis()}.jpg")
            if (listOfCameras.isNotEmpty() && intent.canResolve()) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, pair.first)
                // After attachActivity or attachFragment only one of activity and fragment is
                // non-null, so only one of these two launches runs.
                activity?.startActivityForResult(
                    TransitActivity.createIntent(getAppContext().applicationContext, intent),
                    REQUEST_TAKE_PHOTO
                )
                fragment?.startActivityForResult(
                    TransitActivity.createIntent(getAppContext().applicationContext, intent),
                    REQUEST_TAKE_PHOTO
                )
                // When no camera app resolves, this is skipped and pendingPhoto keeps its earlier
                // value.
                pendingPhoto = pair
            }
        } catch (error: Throwable) {
            AppLog.debug("Take photo ${AppLog.getStackTrace(error)}")
        }
    }

    fun getAppContext(): Context {
        // Throws a NullPointerException when neither an activity nor a fragment is attached.
        return (activity ?: fragment?.activity)!!.applicationContext
    }

    open fun attachFragment(fragment: Fragment) {
        // Disposes subscriptions from the earlier host before a new container replaces them.
        disposables?.destroy()
        disposables = IDisposablesImpl()
        setFragment(fragment)
        setActivity(null)
    }

    open fun attachActivity(activity: FragmentActivity) {
        disposables?.destroy()
        disposables = IDisposablesImpl()
        setActivity(activity)
        setFragment(null)
    }

    fun getResultUri(requestCode: Int, resultCode: Int, data: Intent?): Uri? {
        return getResultPair(requestCode, resultCode, data)?.first
    }

    fun getResultPair(requestCode: Int, resultCode: Int, data: Intent?): Pair<Uri, File>? {
        // The file is scanned before the pair is returned; any other request code, or a cancelled
        // capture, gives null.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == AppCompatActivity.RESULT_OK) {
            StoreConstant.scanMediaFile(pendingPhoto?.second)
            return pendingPhoto
        }
        return null
    }

    fun detach() {
        setFragment(null)
        setActivity(null)
        disposables?.destroy()
        disposables = null
        dialogCompose.dismissAll()
    }

}
