/*
 * Launches uCrop from whichever host, activity or fragment, was attached last, and turns the
 * returned result into the cropped image's Uri. Each attach method clears the other host, so a
 * crop starts from at most one of them. If neither is attached, nothing is launched.
 * handleCropResult takes the host's activity-result arguments.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.getDimenPixelSize
import com.rallavex.pawfit.ext.showInfoRes
import com.yalantis.ucrop.UCrop

open class CropPhotoView {
    protected var activity: FragmentActivity? = null
    protected var fragment: Fragment? = null

    open fun attachFragment(fragment: Fragment) {
        this.fragment = fragment
        this.activity = null
    }

    open fun attachActivity(activity: FragmentActivity) {
        this.activity = activity
        this.fragment = null
    }

    fun startCrop(uri: Uri) {
        // Free-form crop with default options, written to the file from StoreConstant.tempFile().
        val ucrop = UCrop.of(uri, Uri.fromFile(StoreConstant.tempFile()))
            .withOptions(UCrop.Options())
        // The activity takes precedence, and the early return keeps the fragment path from also
        // launching.
        activity?.let {
            ucrop.start(it)
            return
        }
        fragment?.let {
            // it.context!! throws if the fragment no longer has a context.
            ucrop.start(it.context!!, it)
        }
    }

    fun startPetHeaderCrop(uri: Uri) {
        // Caps the result at pet_header_width pixels per side, on top of a fixed 1:1 frame with a
        // circular dim overlay.
        val headerSizePixel: Int = getDimenPixelSize(R.dimen.pet_header_width)
        val ucrop = UCrop.of(uri, Uri.fromFile(StoreConstant.tempFile())).withOptions(
            UCrop.Options().apply {
                setCircleDimmedLayer(true)
                setFreeStyleCropEnabled(false)
            }
        ).withAspectRatio(1f, 1f).withMaxResultSize(headerSizePixel, headerSizePixel)
        activity?.let {
            ucrop.start(it)
            return
        }
        fragment?.let {
            ucrop.start(it.requireContext(), it)
        }
    }

    fun detach() {
        activity = null
        fragment = null
    }

    fun handleCropResult(requestCode: Int, resultCode: Int, data: Intent?): Uri? {
        // Without data nothing is read, so even a uCrop error returns null here without showing a
        // message.
        if (data == null) {
            return null
        }
        // uCrop request code
        if (requestCode == UCrop.REQUEST_CROP) {
            // uCrop error result
            if (resultCode == UCrop.RESULT_ERROR) {
                // The error message goes through the attached activity, or else through the
                // fragment's activity if it still has one.
                if (activity != null) {
                    activity!!.showInfoRes(R.string.not_support_mime_type)
                }
                if (activity == null) {
                    if (fragment != null && fragment!!.activity != null) {
                        fragment!!.activity!!.showInfoRes(R.string.not_support_mime_type)
                    }
                }
                return null
            }
            if (resultCode == Activity.RESULT_OK) {
                return UCrop.getOutput(data)
            }
        }
        // Other request codes, and results such as a cancel, fall through to null.
        return null
    }

    companion object {
        const val TAG = "CropPhotoView"
    }
}
