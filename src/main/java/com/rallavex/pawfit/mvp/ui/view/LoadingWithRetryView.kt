/*
 * Spins the image endlessly after startRotation() and stops it on cancelRotation() or when the
 * view leaves the window.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class LoadingWithRetryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var rotationAnimator: ObjectAnimator? = null

    fun cancelRotation() {
        rotationAnimator?.cancel()
        rotationAnimator = null
    }

    fun startRotation() {
        // Prevents stacking a second animator on a running one; after a cancel the field is null,
        // so a fresh animator starts again from 0°.
        if (rotationAnimator?.isRunning == true) return
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            repeatCount = ObjectAnimator.INFINITE
            // One full turn every 1200 ms, which is 300° per second at a constant speed because of
            // the linear interpolator.
            duration = 1200L
            interpolator = LinearInterpolator()
        }
        rotationAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelRotation()
    }
}
