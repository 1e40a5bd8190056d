/*
 * An image view that works as a press-and-hold button: holding it runs a timed countdown and
 * reports progress from 0 to 1, while lifting early or sliding off cancels it. ACTION_DOWN resets
 * the per-gesture flags and starts an RxJava interval on the main thread that derives progress
 * from elapsed wall-clock time. Later touch events read those same flags to decide between finish
 * and cancel. The finish, cancel and zero-duration paths all dispose the interval, and reset also
 * drops every listener.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.ext.disposeQuietly
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@StabilityInferred(parameters = 0)
class ProgressPressImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    /**
     * Hold duration in milliseconds. It is read once on each ACTION_DOWN, so a change takes effect
     * from the next press; 0 skips the timer, and releasing the finger then reports finish at
     * once.
     */
    var countDownTime = 0L
    private var startTime = 0L
    private var countDownDisposable: Disposable? = null
    private var cancelled = false
    private var zeroDurationReached = false
    /**
     * Prevents a second finish callback: it is set when the timer expires or when ACTION_UP
     * finishes a zero-duration press, and both ACTION_UP and ACTION_CANCEL check it.
     */
    private var finishNotified = false
    private var released = false

    var onCountDownProgressStartListener: (() -> Unit)? = null
    var onCountDownProgressListener: ((progress: Float) -> Unit)? = null
    var onCountDownFinishListener: (() -> Unit)? = null
    var onCountDownCancelListener: (() -> Unit)? = null


    /**
     * Notifies the cancel listener before marking the gesture cancelled, so the remaining MOVE, UP
     * and CANCEL events of the same press are ignored.
     */
    private fun cancelCountDown() {
        onCountDownCancelListener?.invoke()
        cancelled = true
        disposeCountDown()
    }

    private fun onZeroDuration() {
        zeroDurationReached = true
        disposeCountDown()
    }

    private fun disposeCountDown() {
        countDownDisposable = countDownDisposable?.disposeQuietly()
    }

    /**
     * 取消所有引用，不在响应外界点击
     */
    fun reset() {
        disposeCountDown()
        countDownTime = 0L
        released = true
        onCountDownProgressStartListener = null
        onCountDownProgressListener = null
        onCountDownFinishListener = null
        onCountDownCancelListener = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeCountDown()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event or a disabled view falls back to the platform handling; every other event
        // is consumed by the final return true, so this view keeps receiving the whole gesture.
        event ?: return super.onTouchEvent(event)
        if (!isEnabled) return super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                AppLog.debug("MotionEvent.ACTION_DOWN")
                cancelled = false
                zeroDurationReached = false
                finishNotified = false
                released = false
                val countDownTime = this.countDownTime
                if (countDownTime == 0L) {
                    onZeroDuration()
                } else {
                    startTime = System.currentTimeMillis()
                    //开始就更新一次
                    onCountDownProgressListener?.invoke(0f)
                    onCountDownProgressStartListener?.invoke()
                    // Ticks every 16 ms, but progress comes from the wall-clock difference rather
                    // than the tick count, so late or skipped ticks do not slow the countdown.
                    countDownDisposable = Observable.interval(16, TimeUnit.MILLISECONDS)
                        .observeOnMainThread().subscribe({
                            val different = System.currentTimeMillis() - startTime
                            // When the hold time is reached, progress is reported as 1, the timer
                            // stops and finish fires once; the later ACTION_UP then sees
                            // finishNotified and does nothing.
                            if (different >= countDownTime) {
                                val progress = 0f
                                progress.let { onCountDownProgressListener?.invoke(1 - it) }
                                onZeroDuration()
                                onCountDownFinishListener?.invoke()
                                finishNotified = true
                                return@subscribe
                            }
                            (countDownTime - different).toFloat().div(countDownTime)
                                .also {
                                    onCountDownProgressListener?.invoke(1 - it)
                                }
                        }, {
                            // An error in the timer stream is handled as a cancelled press.
                            cancelCountDown()
                        })
                }

            }
            MotionEvent.ACTION_MOVE -> {
                AppLog.debug("MotionEvent.ACTION_MOVE")
                if (released || cancelled) return true
                // Moving the finger outside the view's measured bounds cancels the countdown.
                if (x < 0 || y < 0 || x > measuredWidth || y > measuredHeight) {
                    cancelCountDown()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (cancelled || released) return true
                // A zero-duration press finishes on release; if the timer is still running and has
                // not finished, lifting early cancels it.
                if (zeroDurationReached && !finishNotified) {
                    onCountDownFinishListener?.invoke()
                    finishNotified = true
                } else if (!finishNotified) {
                    cancelCountDown()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                if (cancelled || released || finishNotified) return true
                cancelCountDown()
            }
        }
        return true
    }

}
