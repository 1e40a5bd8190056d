/*
 * A banner that, while shown, pulses its background between two greens. show starts an endlessly
 * repeating colour animation and guards against restarting it with the showing flag. hide and
 * detachment from the window both cancel the animator and clear the flag, so a later show starts
 * fresh.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.rallavex.pawfit.R

class ShareLocationTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context,attrs,defStyleAttr) {

    private var showing = false
    private var animator: Animator? = null
    private var startColor = Color.parseColor("#93d800")
    private var endColor = Color.parseColor("#abed20")

    init {
        LayoutInflater.from(context).inflate(R.layout.view_share_location_top, this)
        gravity = Gravity.CENTER
        orientation = VERTICAL
        // The banner starts hidden, so callers must call show.
        hide()
    }

    private fun cancelAnimator(){
        animator?.cancel()
        animator = null
    }

    fun hide(){
        showing = false
        cancelAnimator()
        visibility = View.GONE
    }


    /**
     * Resetting showing here lets show run again after the view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
        showing = false
    }

    fun show(){
        if (showing) return

        showing = true
        cancelAnimator()
        visibility = View.VISIBLE
        setBackgroundColor(startColor)

        // Four evenly spaced keyframes over 2000ms give roughly 667ms per segment. The colour
        // ramps up, holds the end colour for the middle third, then ramps back.
        ValueAnimator.ofArgb(startColor, endColor, endColor, startColor).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                setBackgroundColor(it.animatedValue as Int)
            }
            duration = 2000
            start()
            animator = this
        }

    }
}
