/*
 * Attach an Animator listener that forwards only the end event, or both end and cancel, to a
 * single callback while ignoring start and repeat.
 */
package com.rallavex.pawfit.ext

import android.animation.Animator

fun Animator.addEndListener(onEndCallback: () -> Unit){
    this.addListener(object: Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            onEndCallback()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    })
}

/**
 * For ValueAnimator and AnimatorSet, cancel() reports onAnimationCancel followed by
 * onAnimationEnd, so this callback can run for both events.
 */
fun Animator.addEndOrCancelListener(onEndCallback: () -> Unit){
    this.addListener(object : Animator.AnimatorListener{
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            onEndCallback()
        }

        override fun onAnimationCancel(animation: Animator) {
            onEndCallback()
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

    })
}
