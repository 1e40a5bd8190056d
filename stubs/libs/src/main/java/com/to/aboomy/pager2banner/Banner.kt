// Replacement for pager2banner (not served): a banner that pages through its adapter's items.
package com.to.aboomy.pager2banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val viewPager2 = ViewPager2(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun setAdapter(adapter: RecyclerView.Adapter<*>): Banner = apply { viewPager2.adapter = adapter }

    fun getAdapter(): RecyclerView.Adapter<*>? = viewPager2.adapter

    private var autoPlay = false
    private var turningTime = 3000L

    // Moves to the next page, wrapping to the first, while auto play is on and there is more than one page.
    private val turner = object : Runnable {
        override fun run() {
            val count = viewPager2.adapter?.itemCount ?: 0
            if (autoPlay && count > 1) {
                viewPager2.currentItem = (viewPager2.currentItem + 1) % count
                postDelayed(this, turningTime)
            }
        }
    }

    fun setAutoPlay(autoPlay: Boolean): Banner = apply {
        this.autoPlay = autoPlay
        restartTurning()
    }

    fun setAutoTurningTime(time: Long): Banner = apply {
        turningTime = time
        restartTurning()
    }

    private fun restartTurning() {
        removeCallbacks(turner)
        if (autoPlay && isAttachedToWindow) postDelayed(turner, turningTime)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartTurning()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turner)
        super.onDetachedFromWindow()
    }
}
