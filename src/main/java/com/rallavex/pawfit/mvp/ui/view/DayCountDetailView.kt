/*
 * Shows an hourly count in a detail box with a thin vertical line, both centered horizontally on a
 * given x. showCount fills in the texts, makes both views visible at full alpha and centers them
 * once they have a width. hideWithAnimation fades both out linearly before hiding them, and
 * hideImmediately hides them at once. The single animator field is cancelled before each of these
 * acts and on detach, so at most one fade runs.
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
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.databinding.LayoutDayCountDetailBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.is12HourFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs

class DayCountDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : FrameLayout(context, attrs, style), IThemeView, IThemeExclude {

    companion object {
        const val HIDDEN_VISIBILITY = View.GONE
    }

    private val binding = LayoutDayCountDetailBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds the fade currently running, or null when none is.
     */
    private var animator: Animator? = null

    override fun setDarkMode(dark: Boolean) {

    }

    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    private fun setViewAlpha(alpha: Float) {
        binding.vLine.alpha = alpha
        binding.flDayCountDetail.alpha = alpha
    }

    private fun setViewVisibility(visibility: Int) {
        binding.flDayCountDetail.visibility = visibility
        binding.vLine.visibility = visibility
    }

    fun hideWithAnimation() {
        cancelAnimator()
        val startValue = binding.flDayCountDetail.alpha
        val endValue = 0F
        // Duration scales with the remaining alpha, so a partly faded view hides faster
        val diff = abs(endValue - binding.flDayCountDetail.alpha)
        // Example: from alpha 0.4 the fade takes 200 ms, and from full alpha it takes 500 ms.
        val time = (500 * diff).toLong()
        // Alpha already at 0 gives a zero duration, so the views are hidden directly without
        // animating.
        if (time != 0L) {
            animator = ValueAnimator.ofFloat(startValue, endValue).apply {
                interpolator = LinearInterpolator()
                duration = time
                addUpdateListener {
                    val newAlpha = it.animatedValue as Float
                    setViewAlpha(newAlpha)
                }
                addEndListener {
                    setViewVisibility(HIDDEN_VISIBILITY)
                    setViewAlpha(0F)
                }
                start()
            }
        } else {
            setViewVisibility(HIDDEN_VISIBILITY)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    fun hideImmediately() {
        cancelAnimator()
        setViewVisibility(HIDDEN_VISIBILITY)
        setViewAlpha(0F)
    }

    private val timeDf: SimpleDateFormat by lazy {
        // The pattern is picked once per view instance, so a later switch between 12- and 24-hour
        // time is not reflected.
        createFormat(if (is12HourFormat()) "ha" else "H':00'")
    }

    fun showCount(centerX: Float, hour: Calendar, count: Int) {
        // Pads the count to three characters, so 7 shows as "  7".
        binding.tvCount.text = String.format("%3d", count)
        // A Calendar one hour later gives the end of the range, for example "14:00-15:00" in
        // 24-hour form.
        val c = hour.timeInMillis.calendar().also {
            it.add(Calendar.HOUR, 1)
        }
        binding.tvTime.text =
            "${timeDf.format(hour.timeInMillis)}-${timeDf.format(c.timeInMillis)}"
        cancelAnimator()
        setViewVisibility(View.VISIBLE)

        // Centering needs the laid-out width, for example centerX 300 and width 120 give x 180.
        ViewGlobal.runOnceLaidOut(binding.flDayCountDetail) {
            binding.flDayCountDetail.x = centerX - binding.flDayCountDetail.width / 2
        }
        ViewGlobal.runOnceLaidOut(binding.vLine) {
            binding.vLine.x = centerX - binding.vLine.width / 2
        }
        // Restores full alpha, which a cancelled fade may have left lower.
        setViewAlpha(1F)
    }
}
