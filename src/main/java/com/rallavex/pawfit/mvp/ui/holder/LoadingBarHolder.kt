/*
 * Drives a bound ProgressBar as a simulated loading indicator. startLoadingProcess raises the
 * progress on a 20 ms Rx interval toward 99. completeLoading runs an 800 ms animation that fills
 * the bar to 100 while fading it. hide and release stop every timer and the animator at once. If a
 * placeholder view is bound, it appears after 3 s of loading and also triggers the finishing
 * animation.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.core.view.isVisible
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.disposeQuietly
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 加载条容器
 *
 * 执行加载条的控制
 */
class LoadingBarHolder {

    private var progressDisposable: Disposable? = null
    private var delayDisposable: Disposable? = null
    private var animator: Animator? = null

    private var progressBar: ProgressBar? = null
    private var placeholderView: View? = null

    fun bind(progressBar: ProgressBar?, placeholderView: View?=null) {
        this.progressBar = progressBar
        this.placeholderView = placeholderView
    }

    private fun setBarToEnd() {
        val bar = progressBar ?: return
        //进度条不再更新
        progressDisposable = progressDisposable.disposeQuietly()

        val max = 100
        val progress = bar.progress
        // Distance still to fill. For example, at progress 70 realMax is 30.
        val realMax = max - progress

        ValueAnimator
            .ofFloat(1.3f, 0f)
            .apply {
                interpolator = LinearInterpolator()
                duration = 800
                addUpdateListener {
                    updateBarAnimation(
                        progressBar = bar,
                        realMax = realMax,
                        valueAnimator = it
                    )
                }

                addEndListener {
                    bar.alpha = 0f
                    animator = null
                }
                start()
                animator = this
            }
    }

    /**
     * [1.3,0]的进度动画
     * [1 , 0]为进度条 填充动画
     * [0.3,0]为进度条透明度动画
     */
    private fun updateBarAnimation(
        progressBar: ProgressBar,
        realMax: Int,
        valueAnimator: ValueAnimator,
    ) {
        val progress = valueAnimator.animatedValue as Float
        if (progress >= 1) {
            // Maps animated values from 1.3 to 1 linearly onto the fill. With realMax 30: 1.3
            // gives 70, 1.15 gives 85, and 1 gives 100.
            val progressValue = 100 - (progress - 1) * realMax / 0.3f
            progressBar.progress = progressValue.toInt()
        } else if (progressBar.progress != 100) {
            progressBar.progress = 100
        }
        // Alpha falls throughout: 1 at the start, 0.7 when the fill completes, and 0 when the
        // value reaches 0.3. The end listener then sets it to exactly 0.
        progressBar.alpha = progress - 0.3f
    }

    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    private fun disposeTimers() {
        delayDisposable = delayDisposable?.disposeQuietly()
        progressDisposable = progressDisposable.disposeQuietly()
    }

    fun release() {
        cancelAnimator()
        disposeTimers()
        progressBar?.alpha = 0f
        // Dropping the bar makes startLoadingProcess and hide return early until bind is called
        // again.
        progressBar = null
    }

    /**
     * 隐藏加载条 加载将被终止
     */
    fun hide() {
        val bar = progressBar ?: return

        cancelAnimator()
        disposeTimers()

        placeholderView?.isVisible = false
        bar.alpha = 0f
    }

    /**
     * 完成加载
     *
     * 完成加载意味着加载条会快速拖带到100%的进度 并消失
     *
     * 隐藏被预置的View
     */
    fun completeLoading() {
        // Stopping the 3 s timer here keeps the placeholder from reappearing after loading has
        // finished.
        disposeTimers()

        //隐藏占位view
        placeholderView?.isVisible = false

        setBarToEnd()
    }

    /**
     * 计算过程如下
     *
     * 1. 0→400  0→60
     * 2. 400→600  60→62
     * 3. 600→5985 80→99
     */
    fun startLoadingProcess() {
        //初始化进度条
        val bar = progressBar ?: return

        bar.progress = 0
        bar.alpha = 1f

        disposeTimers()
        cancelAnimator()

        val max = 100

        progressDisposable = Observable
            .interval(
                20L,
                TimeUnit.MILLISECONDS
            )
            .observeOnMainThread()
            .subscribe(
                {
                    val timer = (it + 1).toInt()
                    val timerMs = timer * 20
                    // Tick n gives timerMs = 20n, using integer math. Up to 400 ms the progress is
                    // 3n, reaching 60. It then climbs 1 per 100 ms to 62 at 600 ms, jumps to 80 at
                    // 620 ms, creeps to 98 at 5980 ms, and stays at 99 from 6000 ms on.
                    val progress = if (timerMs <= 400) {
                        timer * 1200 / 400
                    } else if (timerMs <= 600) {
                        (timerMs - 400) / 100 + 60
                    } else if (timerMs <= 5985) {
                        (timerMs - 600) * 19 / 5385 + 80
                    } else {
                        max - 1
                    }
                    bar.progress = progress
                },
                {
                    //do nothing
                }
            )

        // After 3 s the placeholder shows and setBarToEnd stops the ticker, unless completeLoading
        // or hide disposed this timer first.
        if (placeholderView != null) {
            delayDisposable = Observable
                .just(0)
                .delay(
                    3L,
                    TimeUnit.SECONDS
                )
                .observeOnMainThread()
                .subscribe(
                    {
                        //显示占位view
                        placeholderView?.isVisible = true

                        setBarToEnd()
                    },
                    {
                        //do nothing
                    }
                )
        }


        placeholderView?.isVisible = false
        bar.isVisible = true
        bar.alpha = 1f
    }
}
