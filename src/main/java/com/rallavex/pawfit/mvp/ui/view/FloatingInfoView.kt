/*
 * Shows queued text messages on a floating card, one at a time. Each message fades in, stays for
 * its own duration and fades out, and only then leaves the queue so the next can start. New
 * messages are shown only while [attached] is true. The caller sets that flag through
 * onParentAttached and onParentDetached; window attachment does not set it. Detaching from the
 * window instead drops the whole queue.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.databinding.ViewFloatingInfoBinding
import com.rallavex.pawfit.ext.addEndListener
import com.orhanobut.logger.Logger

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.LinkedList
import java.util.concurrent.TimeUnit

import kotlin.math.abs

class FloatingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object{
        const val TAG = "FloatingInfoView"
    }

    /**
     * The head is removed only when its fade-out ends. It stays queued while on screen, so
     * [onParentAttached] can show it again.
     */
    private val messageQueue = LinkedList<MessageWithTime>()
    /**
     * One listener shared by all messages. Any non-null callback replaces it, even for a message
     * that is only queued.
     */
    private var clickListener: (() -> Unit)? = null
    private var currentAnimator: Animator? = null
    private var delayDisposable: Disposable? = null
    private val binding = ViewFloatingInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private var attached = false

    init{
        visibility = GONE
        alpha = 0F
        binding.cardRoot.setOnMultiClickListener{
            clickListener?.invoke()
        }
    }

    /**
     * Shows the head again from the start with its full duration, and leaves the click listener
     * unchanged.
     */
    fun onParentAttached(){
        attached = true
        Logger.t(TAG).d("attachParent queue.size = ${messageQueue.size}")
        if (messageQueue.isNotEmpty()){
            val message = messageQueue.first
            showMessage(message.msg, message.millSec)
        }
    }

    fun clearClickListener(){
        clickListener = null
    }

    /**
     * Blocks only later messages. A message on screen keeps its timer and is still removed when it
     * fades out, but the next message waits for reattachment.
     */
    fun onParentDetached(){
        Logger.t(TAG).d("detachedParent queue.size = ${messageQueue.size}")
        this.attached = false
    }

    /**
     * Fades out over alpha×500 ms; for example, alpha 1 gives 500 ms.
     */
    fun fadeOutCurrent(){
        delayDisposable?.dispose()
        delayDisposable = null
        tag = null
        currentAnimator?.cancel()
        currentAnimator = null
        val value = alpha
        val target = 0F
        val duration =
            (abs(target - value) * 500).toLong()
        val animator = ValueAnimator.ofFloat(value, target)
        animator.interpolator = LinearInterpolator()
        animator.duration = duration
        animator.addUpdateListener { a -> alpha = a.animatedValue as Float}
        animator.addEndListener{
            // drop the finished message and show the next queued one
            messageQueue.pollFirst()
            visibility = GONE
            alpha = 0F
            if (attached && messageQueue.isNotEmpty()){
                showMessage(messageQueue.first.msg, messageQueue.first.millSec)
            }
        }
        animator.start()
        currentAnimator = animator
    }

    /**
     * Discards every queued message, not only the one on screen.
     */
    fun hideImmediately(){
        tag = null
        dropMessagesAndHide()
    }

    private fun dropMessagesAndHide() {
        messageQueue.clear()
        delayDisposable?.dispose()
        delayDisposable = null
        currentAnimator?.cancel()
        currentAnimator = null
        visibility = GONE
        alpha = 0F
    }

    /**
     * Shows the message at once only if the queue was empty and the parent is attached. Otherwise
     * it waits for the current message's fade-out or for [onParentAttached].
     */
    fun enqueue(message: String = "", duration: Long, callback: (()->Unit)? = null){
        if (callback != null) {
            clickListener = callback
        }
        val m = MessageWithTime(message, duration)
        val immediately = messageQueue.isEmpty() && attached
        messageQueue.add(m)
        if (immediately) showMessage(message, duration, callback)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dropMessagesAndHide()
    }

    /**
     * Fades in over (1 − alpha)×500 ms, for example 250 ms from alpha 0.5. It also schedules
     * [fadeOutCurrent] after [duration] ms on the main thread. The timer starts together with the
     * fade-in, so the fade-in time counts toward the duration. A timer error also triggers the
     * fade-out.
     */
    fun showMessage(message: String = "", duration: Long, callback: (()->Unit)? = null) {
        Logger.t(TAG).d("show")
        delayDisposable?.dispose()
        delayDisposable = null
        if (callback != null) {
            clickListener = callback
        }
        currentAnimator?.cancel()
        binding.tvInfoText.text = message
        visibility = View.VISIBLE
        val value = alpha
        val targetAlpha = 1F
        val animator = ValueAnimator.ofFloat(value, targetAlpha)
        animator.interpolator = LinearInterpolator()
        animator.duration = ((targetAlpha - value) * 500).toLong()
        animator.addUpdateListener { a -> alpha = a.animatedValue as Float}
        animator.addEndListener{
            alpha = 1F
        }
        animator.start()
        currentAnimator = animator
        delayDisposable = Observable.just(0).delay(duration, TimeUnit.MILLISECONDS).observeOnMainThread().subscribe ({
            fadeOutCurrent()
        }, {
            fadeOutCurrent()
        })
    }

    private data class MessageWithTime(val msg: String, val millSec: Long)
}
