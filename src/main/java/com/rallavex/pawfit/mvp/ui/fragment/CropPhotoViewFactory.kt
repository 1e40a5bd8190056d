/*
 * Builds a new CropPhotoView on each call, with nothing cached.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.view.CropPhotoView

internal object CropPhotoViewFactory : () -> CropPhotoView {
    override fun invoke(): CropPhotoView {
        return CropPhotoView()
    }
}
