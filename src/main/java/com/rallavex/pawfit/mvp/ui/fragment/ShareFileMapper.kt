/*
 * Turns a share screenshot into an image file by handing it, with the fragment's host activity, to
 * ShareUtils.prepareShareImage and returning that observable.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.graphics.Bitmap
import com.rallavex.pawfit.common.util.ShareUtils
import io.reactivex.ObservableSource
import java.io.File

class ShareFileMapper(
    private val fragment: MainActivityKtFragment
) {
    operator fun invoke(shareScreenshot: Bitmap): ObservableSource<out File> {
        return with(fragment) {
            ShareUtils.prepareShareImage(hostActivity, shareScreenshot)
        }
    }
}
