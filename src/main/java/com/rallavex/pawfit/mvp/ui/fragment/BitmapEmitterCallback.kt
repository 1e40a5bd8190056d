/*
 * Emits one bitmap to an RxJava observable and then completes it, ending the stream.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.graphics.Bitmap
import io.reactivex.ObservableEmitter

class BitmapEmitterCallback(private val emitter: ObservableEmitter<Bitmap>) {

    fun onBitmapReady(bitmap: Bitmap) {
        emitter.onNext(bitmap)
        emitter.onComplete()

    }

}
