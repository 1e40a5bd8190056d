/*
 * Creates a new PickPhotoView on each call, with nothing cached.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.view.PickPhotoView

internal object PickPhotoViewFactory : () -> PickPhotoView {
    override fun invoke(): PickPhotoView {
        return PickPhotoView()
    }

}
