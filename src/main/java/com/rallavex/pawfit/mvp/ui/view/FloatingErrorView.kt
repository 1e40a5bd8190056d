/*
 * Shows a floating error card that fades in and then either hides itself after a delay, fades out,
 * or hides at once. [show] uses the mode to pick the card colour, whether the reload icon is
 * visible and which of the two callbacks is live. It then fades alpha toward 1, taking longer the
 * further alpha has to go. [fadeOut] and [hideImmediately] reverse this and end with the view
 * GONE. show, fadeOut and hideImmediately each drop the pending timer and cancel the running
 * animator before acting, so the latest call decides the result.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewFloatingErrorBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.getColorInView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.math.abs

class FloatingErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Mode values for [show]. Every mode except MODE_INACTIVE uses the error colour. Only
     * MODE_RETRYABLE sends the callback to the reload icon instead of the card.
     */
    companion object{
        const val MODE_RETRYABLE = 0
        const val MODE_ERROR = 1
        const val MODE_INACTIVE = 2
        const val MODE_ERROR_RETRY = 3
    }

    /**
     * The fade now running. It is cancelled before the next fade starts so that two animators do
     * not both write alpha.
     */
    private var currentAnimator: Animator? = null
    private var refreshListener: (() -> Unit)? = null
    private var cardClickListener : (() -> Unit)? = null
    /**
     * True only after a fade-in has finished, or at once if alpha was already 1. It gates the
     * reload icon, so taps during a fade-in or after hiding are ignored.
     */
    private var shown : Boolean = false
    /**
     * Auto-hide timer set by [show] when the delay is positive. Each show and hide disposes it so
     * that an old timer cannot fade out a newer message.
     */
    private var delayDisposable: Disposable? = null

    /**
     * A caller-owned marker, separate from the View tag. It is cleared whenever the view is shown,
     * hidden or detached.
     */
    private var tagClearOnShow : Any? = null

    private val binding = ViewFloatingErrorBinding.inflate(LayoutInflater.from(context), this, true)

    init{
        visibility = GONE
        alpha = 0F
        tagClearOnShow = null
        binding.ivReload.setOnMultiClickListener{
            if (shown) {
                refreshListener?.invoke()
            }
        }
        binding.cardRoot.setOnMultiClickListener{
            cardClickListener?.invoke()
        }
    }

    /**
     * Returns the reload icon view.
     */
    fun getIcon(): ImageView = binding.ivReload

    /**
     * Returns the tag that is cleared by [show] and the hide methods.
     */
    fun getTagClearOnShow() = tagClearOnShow

    /**
     * Sets a tag that is cleared by [show] and the hide methods.
     */
    fun setTagClearOnShow(value: Any?) {
        tagClearOnShow = value
    }

    /**
     * Fades alpha from its current value to 0 over alpha×500 ms, then sets GONE; for example,
     * alpha 0.6 gives 300 ms. If alpha is already 0, the view goes GONE at once. Both tags and
     * [shown] are cleared first, so the reload icon stops responding during the fade.
     */
    fun fadeOut(){
        delayDisposable = delayDisposable?.let {
            it.disposeQuietly()
        }
        tag = null
        tagClearOnShow = null
        currentAnimator?.cancel()
        currentAnimator = null
        shown = false
        val value = alpha
        val targetAlpha = 0F
        val duration =
            (abs(targetAlpha - value) * 500).toLong()
        if (duration != 0L) {
            val animator = ValueAnimator.ofFloat(value, targetAlpha)
            animator.interpolator = LinearInterpolator()
            animator.duration = duration
            animator.addUpdateListener { a -> alpha = a.animatedValue as Float}
            animator.addEndListener{
                visibility = GONE
                alpha = 0F
            }
            animator.start()
            currentAnimator = animator
        } else {
            visibility = GONE
        }
    }

    /**
     * The same reset as [fadeOut] but without animation. Because alpha is forced to 0, a later
     * [show] fades in over the full 500 ms.
     */
    fun hideImmediately(){
        delayDisposable = delayDisposable?.let {
            it.disposeQuietly()
        }
        tag = null
        tagClearOnShow = null
        currentAnimator?.cancel()
        currentAnimator = null
        visibility = GONE
        alpha = 0F
        shown = false
    }

    /**
     * A null text is shown as empty. A delay of 0 or less keeps the card up until it is hidden. A
     * null callback keeps any listener the mode's branch does not clear; for example,
     * MODE_RETRYABLE without a callback keeps a listener set through [setOnRefreshClickListener].
     */
    fun show(text: String? = "", mode : Int = MODE_RETRYABLE, delay : Long = -1, callback: (()->Unit)? = null) {
        tagClearOnShow = null
        delayDisposable = delayDisposable?.let {
            it.disposeQuietly()
        }
        // A mode outside the four constants matches no branch. Colour, icon and listeners stay as
        // they were, but the card still fades in.
        when (mode) {
            MODE_INACTIVE -> {
                binding.cardRoot.setCardBackgroundColor(Color.parseColor("#A0A3AA"))
                binding.ivReload.visibility = GONE
                refreshListener = null
                if (callback != null) {
                    cardClickListener = callback
                }
            }

            MODE_ERROR -> {
                binding.cardRoot.setCardBackgroundColor(getColorInView(R.color.colorInfoError))
                binding.ivReload.visibility = GONE
                refreshListener = null
                if (callback != null) {
                    cardClickListener = callback
                }
            }

            // The icon is shown but [refreshListener] is cleared, so tapping it does nothing
            // unless [setOnRefreshClickListener] is called after this.
            MODE_ERROR_RETRY -> {
                binding.cardRoot.setCardBackgroundColor(getColorInView(R.color.colorInfoError))
                binding.ivReload.visibility = View.VISIBLE
                refreshListener = null
                if (callback != null) {
                    cardClickListener = callback
                }
            }

            MODE_RETRYABLE -> {
                binding.cardRoot.setCardBackgroundColor(getColorInView(R.color.colorInfoError))
                binding.ivReload.visibility = View.VISIBLE
                cardClickListener = null
                if (callback != null) {
                    refreshListener = callback
                }
            }
        }
        currentAnimator?.cancel()
        binding.tvErrorText.text = text ?: ""
        visibility = View.VISIBLE
        shown = false
        val value = alpha
        val targetAlpha = 1F
        // 500 ms is scaled by the distance still to go: from alpha 0.4 this gives 300 ms. From
        // alpha 1 it gives 0, and the card counts as shown at once.
        val duration =
            ((targetAlpha - value) * 500).toLong()
        if (duration != 0L) {
            val animator = ValueAnimator.ofFloat(value, targetAlpha)
            animator.interpolator = LinearInterpolator()
            animator.duration = duration
            animator.addUpdateListener { a -> alpha = a.animatedValue as Float}
            animator.addEndListener{
                alpha = 1F
                shown = true
            }
            animator.start()
            currentAnimator = animator
        } else {
            shown = true
        }
        if (delay > 0) {
            // Runs [fadeOut] on the main thread once the delay has passed. Errors are ignored.
            delayDisposable = Observable.just(0).delay(delay, TimeUnit.MILLISECONDS).observeOnMainThread().subscribe ({
                fadeOut()
            }, {

            })
        }
    }

    /**
     * Disposes the auto-hide timer so that [fadeOut] does not run against a detached view. A
     * running animator is left as it is.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        tag = null
        tagClearOnShow = null
        delayDisposable = delayDisposable?.let {
            it.disposeQuietly()
        }
    }

    fun setOnRefreshClickListener (func: ()->Unit){
        refreshListener = func
    }
}
