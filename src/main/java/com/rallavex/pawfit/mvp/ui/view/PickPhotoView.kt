/*
 * Lets an activity or fragment pick one image from the device gallery and read back the chosen
 * image's Uri. Callers attach a host, call pickPhoto, and then pass the host's onActivityResult
 * arguments to one of the parse methods. Below Android Q a storage permission is requested first,
 * and a denial or error shows a permission dialog. Only one host is held at a time. detach clears
 * the host, cancels any pending permission request and dismisses the dialogs, so it should be
 * called when the host is destroyed.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.Manifest.permission
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.MediaStore
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.ext.requestPermissionsObservable
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import io.reactivex.disposables.Disposable

/**
 * 从相册选取图片的模块
 *
 */
@StabilityInferred(parameters = 0)
open class PickPhotoView {

    protected var activity: FragmentActivity? = null

    protected var fragment: Fragment? = null


    /**
     * Attaching a host clears the other one, so startPickPhotoIntent launches from exactly one of
     * them.
     */
    open fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
        this.activity = null
    }

    open fun attachActivity(activity: FragmentActivity) {
        this.activity = activity
        this.fragment = null
    }

    fun detach() {
        this.activity = null
        this.fragment = null
        this.disposable?.dispose()
        this.disposable = null
        this.dialogCompose.dismissAll()
    }

    /**
     * Holds the pending permission request so that detach can cancel it.
     */
    private var disposable: Disposable? = null

    private val dialogCompose = DialogCompose()

    /**
     * Tries the gallery ACTION_PICK intent first. Only if no app handles it
     * (ActivityNotFoundException) does it retry with ACTION_GET_CONTENT. Any other failure is only
     * logged.
     */
    private fun startPickPhotoIntent() {
        AppLog.debugTagged(TAG, "startPickPhotoIntent")
        val intent = Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        try {
            activity?. startActivityForResult(intent, PICK_PHOTO_REQUEST_CODE)
            fragment?.startActivityForResult(intent, PICK_PHOTO_REQUEST_CODE)
        } catch (e: Throwable) {
            AppLog.errorTagged(TAG, AppLog.getStackTrace(e))
            if (e is ActivityNotFoundException) {
                try {
                    val intent2 = Intent(Intent.ACTION_GET_CONTENT)
                    intent2.type = "image/*"
                    activity?. startActivityForResult(intent2, PICK_PHOTO_REQUEST_CODE)
                    fragment?.startActivityForResult(intent2, PICK_PHOTO_REQUEST_CODE)
                } catch (e2: Throwable) {
                    AppLog.errorTagged(TAG, AppLog.getStackTrace(e2))
                }
            }
        }
    }


    /**
     * 调用 [pickPhoto] 后, 需要在[Fragment.onActivityResult]  或[FragmentActivity.onActivityResult] 回调中, 将参数传递过来
     */
    fun parseResultUri(requestCode: Int, resultCode: Int, intent: Intent?): Uri? {

        AppLog.debugTagged(TAG, "parseResult: $requestCode, $resultCode, $intent")
        // Returns null unless the intent is present, the result is RESULT_OK and the request code
        // is this module's own. So results meant for other requests on the same host pass through
        // as null.
        if (intent == null) {
            return null
        }
        if (resultCode != Activity.RESULT_OK) {
            return null
        }
        if (requestCode != PICK_PHOTO_REQUEST_CODE) {
            return null
        }
        return intent.data
    }

    fun parseResultUris(requestCode: Int, resultCode: Int, intent: Intent?): List<Uri> {
        AppLog.debugTagged(TAG, "parseResult: $requestCode, $resultCode, $intent")
        if (intent == null) {
            return emptyList()
        }
        if (resultCode != Activity.RESULT_OK) {
            return emptyList()
        }
        if (requestCode != PICK_PHOTO_REQUEST_CODE) {
            return emptyList()
        }
        // Reads only the single Uri in intent.data, so the list holds at most one element, and it
        // is empty when no data was returned.
        val data = intent.data?: return emptyList()
        return listOf(data)
    }

    /**
     * 挑选照片
     */
    fun pickPhoto(limit: Int? = null) {
        // Throws NullPointerException if no host is attached, or if an attached fragment has no
        // activity yet.
        val activity = activity?: (fragment?.activity)!!
        // The lazy manager is resolved only when the dialog has to be shown, so its
        // IllegalStateException can only surface inside the subscribe callbacks.
        val fragmentManager by lazy {
            this.activity?.supportFragmentManager ?: fragment?.childFragmentManager
            ?: throw IllegalStateException("Not attach to activity or fragment")
        }
        // From Android Q on, no storage permission is requested and the picker opens directly.
        if (VERSION.SDK_INT >= VERSION_CODES.Q) {
            startPickPhotoIntent()
            return
        }
        // The stored subscription is what detach disposes. A second call replaces it without
        // disposing the earlier one.
        disposable = activity.requestPermissionsObservable(permission.WRITE_EXTERNAL_STORAGE)
            .subscribe({
                if (it) {
                    startPickPhotoIntent()
                } else {
                    // 无权限
                    PermissionDialog.createDialog(activity).show(fragmentManager, "PhotoPermissionDialog")
                }
            }, {
                PermissionDialog.createDialog(activity).show(fragmentManager, "PhotoPermissionDialog")
            })
    }

    companion object {

        private const val TAG = "PickPhotoView"

        /**
         * The code is passed to startActivityForResult and compared against in both parse methods.
         */
        private const val PICK_PHOTO_REQUEST_CODE = 0x1101

    }

}
