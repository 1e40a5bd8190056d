/*
 * Produces a spinning loading marker as a series of bitmaps. attach draws one frame, then advances
 * one of ten rotation steps every 100 ms on the main thread. Each frame is drawn from the inflated
 * layout and passed to callback. stopAnimation ends the timer but keeps frameIndex, so a later
 * attach resumes from the same angle.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.databinding.ViewWalkLoadingBinding
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.getAppContext
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 照片加载中的转圈动画标记视图。
 *
 * 内部维护一个 10 帧的动画循环，每帧旋转一个角度。
 * 内部通过定时器驱动帧切换，通过 callback 回调每帧 Bitmap。
 */
class PhotoLoadingMarkerView {
    companion object {
        const val FRAME_COUNT = 10
    }

    private val viewBinding: ViewWalkLoadingBinding by lazy {
        val layoutInflater = getAppContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        ViewWalkLoadingBinding.inflate(layoutInflater)
    }

    /**
     * Gives ten steps of 36 degrees (0, 36, ... 324), so one full turn takes 1 second at 100 ms
     * per frame.
     */
    private val angles: FloatArray = FloatArray(FRAME_COUNT) { index ->
        (360f * index) / FRAME_COUNT
    }
    private var frameIndex = 0
    private var disposable: Disposable? = null

    /**
     * 每帧渲染完成后回调，参数为当前帧的 Bitmap。
     */
    var callback: ((Bitmap) -> Unit)? = null

    /**
     * 启动 100ms 间隔的动画循环。
     */
    fun attach() {
        renderFrame()
        disposable = Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOnMainThread()
            .subscribe({
                // The modulo wraps index 9 back to 0. The index still advances while callback is
                // null, because renderFrame only skips the drawing.
                frameIndex = (frameIndex + 1) % FRAME_COUNT
                renderFrame()
            }, {})
    }

    /**
     * 停止动画循环并释放订阅。
     */
    fun stopAnimation() {
        disposable = disposable?.disposeQuietly()
    }

    fun renderFrame() {
        // With no callback set, nothing is rotated or drawn, so the lazy layout is not inflated
        // yet.
        if (callback != null) {
            viewBinding.ivPhoto.rotation = angles[frameIndex]
            callback?.invoke(viewBinding.root.drawMeasuredViewToBitmap())
        }
    }
}
