package com.rallavex.pawfit.ext

import android.animation.Animator

/**
 * Start, cancel and repeat are ignored. Only the end event runs the callback.
 */
fun Animator.addEndListener(onEndCallback: () -> Unit){
    this.addListener(object: Animator.AnimatorListener{
        override fun onAnimationStart(p0: Animator) {
        }

        override fun onAnimationEnd(p0: Animator) {
            onEndCallback()
        }

        override fun onAnimationCancel(p0: Animator) {
        }

        override fun onAnimationRepeat(p0: Animator) {
        }
    })
}

fun Animator.addEndOrCancelListener(onEndCallback: () -> Unit){
    this.addListener(object : Animator.AnimatorListener{
        override fun onAnimationStart(p0: Animator) {
        }

        override fun onAnimationEnd(p0: Animator) {
            onEndCallback()
        }

        // The framework follows a cancel with an end event, so a cancelled animator can run the
        // callback twice.
        override fun onAnimationCancel(p0: Animator) {
            onEndCallback()
        }

        override fun onAnimationRepeat(p0: Animator) {
        }

    })
}
