// Replacement for LoadingView (not served): a drawable that spins while started.
package name.gudong.loading

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var duration = 1000L
    private var animator: ValueAnimator? = null

    var loadingDrawable: Int = 0
        set(value) {
            field = value
            if (value != 0) setImageResource(value)
        }

    fun setDuration(duration: Int) {
        this.duration = duration.toLong()
        if (animator != null) start()
    }

    fun start() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            this.duration = this@LoadingView.duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { rotation = it.animatedValue as Float }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        rotation = 0f
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
