// Plain stand-in for the Mapbox Maps SDK v10 (not served; a renderer): camera easing, which moves
// the camera when the animation's time is up.
package com.mapbox.maps.plugin.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView

/**
 * easeTo moves nothing while it runs: once the duration is up (300 ms when unset) the camera jumps
 * to the target unless the animation was canceled, whereas Mapbox moves it step by step.
 */
class MapAnimationOptions private constructor(val duration: Long?, val animatorListener: Animator.AnimatorListener?) {
    class Builder {
        private var duration: Long? = null
        private var animatorListener: Animator.AnimatorListener? = null
        fun duration(duration: Long) = apply { this.duration = duration }
        fun animatorListener(listener: Animator.AnimatorListener?) = apply { animatorListener = listener }
        fun build() = MapAnimationOptions(duration, animatorListener)
    }
}

class CameraAnimationsPlugin internal constructor(private val mapView: MapView) {
    private val running = ArrayList<ValueAnimator>()

    fun easeTo(options: CameraOptions, animationOptions: MapAnimationOptions? = null) {
        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animationOptions?.duration ?: 300L)
        animator.addListener(object : AnimatorListenerAdapter() {
            private var canceled = false
            override fun onAnimationCancel(animation: Animator) { canceled = true }
            override fun onAnimationEnd(animation: Animator) {
                running.remove(animator)
                if (!canceled) mapView.getMapboxMap().setCamera(options)
            }
        })
        animationOptions?.animatorListener?.let { animator.addListener(it) }
        running.add(animator)
        animator.start()
    }

    fun cancelAllAnimators() {
        running.toList().forEach { it.cancel() }
        running.clear()
    }
}

val MapView.camera: CameraAnimationsPlugin
    get() = plugins.getOrPut("camera") { CameraAnimationsPlugin(this) } as CameraAnimationsPlugin
