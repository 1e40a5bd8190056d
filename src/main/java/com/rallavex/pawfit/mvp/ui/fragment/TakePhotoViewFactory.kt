/*
 * Creates a new TakePhotoView on every call, for use as a factory function.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.ui.view.TakePhotoView

object TakePhotoViewFactory : Function0<TakePhotoView> {
    override fun invoke(): TakePhotoView {
        return TakePhotoView()
    }
}
