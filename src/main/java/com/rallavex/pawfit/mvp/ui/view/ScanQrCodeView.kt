/*
 * Launches the QR scan screen from one attached host, an activity or a fragment, and reads back
 * its result. scanQrCode checks the camera permission and may show a permission dialog through the
 * host's fragment manager. It then starts NQrCodeScanActivity for a result with scanRequestCode.
 * The host passes its onActivityResult arguments to parseScanAction for friend results or to
 * parseScanResult for all others, and release ends the permission subscriptions and closes any
 * dialogs.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.ext.allowPermissions
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.hasAllPermissions
import com.rallavex.pawfit.ext.shouldShowAnyRationale
import com.rallavex.pawfit.ext.shouldShowAnyRationaleForFragment
import com.rallavex.pawfit.mvp.model.jsonbean.ScanAction
import com.rallavex.pawfit.mvp.ui.activity.NQrCodeScanActivity
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog

@StabilityInferred(parameters = 0)
class ScanQrCodeView(
) : IDisposables by IDisposablesImpl() {

    companion object {
        /**
         * Request code used by startActivityForResult and checked by both parse methods; the
         * requestCode given to scanQrCode only goes into the intent.
         */
        const val scanRequestCode = 1300
    }

    private val dialogCompose = DialogCompose()

    protected var fragment: Fragment? = null
    protected var activity: FragmentActivity? = null

    /**
     * Attaching one host clears the other, so at most one of activity and fragment is non-null and
     * the scan starts from exactly that one.
     */
    fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
        this.activity = null
    }

    fun attachActivity(activity: FragmentActivity) {
        this.activity = activity
        this.fragment = null
    }

    /**
     * Drops both hosts, closes the dialogs and calls destroy on the delegated disposables, which
     * hold the permission subscriptions added by requestCameraAndScan.
     */
    fun release() {
        activity = null
        fragment = null
        dialogCompose.dismissAll()
        destroy()
    }

    fun parseScanAction(requestCode: Int, resultCode: Int, data: Intent?): ScanAction? {
        data ?: return null
        // Only friend results become a ScanAction; parseScanResult returns null for that result
        // code, so the two methods never both return a value.
        return if (requestCode == scanRequestCode && resultCode == NQrCodeScanActivity.RESULT_TYPE_FRIEND){
            NQrCodeScanActivity.getScanAction(data)
        }else null
    }

    fun parseScanResult(requestCode: Int, resultCode: Int, data: Intent?): Pair<Int, String>? {
        data ?: return null
        return if (requestCode == scanRequestCode){
            if (resultCode != NQrCodeScanActivity.RESULT_TYPE_FRIEND){
                val bundle = data.extras ?: return null
                val text = bundle.getString("ResultString") ?: return null
                // getInt yields 0 when the extra is absent, so a pair is still returned as long as
                // the text exists.
                val type = bundle.getInt("ResultType")
                type to text
            }else null
        }else null
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun scanQrCode(requestCode:Int) {
        // Falls back to the fragment's activity; with no host attached, the !! below throws a
        // NullPointerException.
        val ownerActivity = activity ?: fragment?.activity
        /**
         * An activity or fragment must be attached first
         */
        ownerActivity!!

        // Lazy, so the fragment manager is resolved only when it is needed: the activity's support
        // manager or the fragment's child manager.
        val lazyFragmentManager = lazy {
            when {
                activity != null -> activity!!.supportFragmentManager
                fragment != null -> fragment!!.childFragmentManager
                else -> throw IllegalStateException("Not attach to activity or fragment")
            }
        }

        if (!alwaysAllow() && !hasAllPermissions(Manifest.permission.CAMERA)){
            val permissions = arrayOf(Manifest.permission.CAMERA)
            val notShowRequest = activity?.shouldShowAnyRationale(*permissions)
                ?: fragment?.shouldShowAnyRationaleForFragment(*permissions)
            // A false rationale result shows the denied dialog and makes no request; true or null
            // leads to the request dialog.
            if (notShowRequest == false) {
                PermissionDialog.createDeniedDialog(ownerActivity).show(lazyFragmentManager.value, "CameraPermissionDialog")
                return
            }
            // Once the user confirms, the permission is requested with dialog false, so a denial
            // shows no second dialog.
            PermissionDialog.createRequestDialog(ownerActivity) {
                requestCameraAndScan(
                    requestCode,
                    ownerActivity,
                    lazyFragmentManager.value,
                    false
                )
            }.show(lazyFragmentManager.value, "CameraPermissionDialog")
        }else{
            requestCameraAndScan(requestCode,ownerActivity, lazyFragmentManager.value,true)
        }

    }

    /**
     * Handles the permission result on the main thread: a grant starts the scanner from the
     * attached host, while a denial or an error shows the denied dialog only when dialog is true.
     */
    private fun requestCameraAndScan(requestCode:Int, activity: FragmentActivity, manager:FragmentManager, dialog:Boolean = true){
        val disposable = activity.allowPermissions(
            Manifest.permission.CAMERA
        ).observeOnMainThread()
            .subscribe({ allowedPermission ->
                if (allowedPermission) {
                    val intent = NQrCodeScanActivity.createIntent(activity, requestCode)
                    this@ScanQrCodeView.activity?.startActivityForResult(intent, scanRequestCode)
                    this@ScanQrCodeView.fragment?.startActivityForResult(intent, scanRequestCode)
                } else {
                    if(dialog){
                        PermissionDialog.createDeniedDialog(activity).show(manager, "CameraPermissionDialog")
                    }
                }
            }, {
                if(dialog){
                    PermissionDialog.createDeniedDialog(activity).show(manager, "CameraPermissionDialog")
                }
            })
        addDisposable(disposable)
    }

}
