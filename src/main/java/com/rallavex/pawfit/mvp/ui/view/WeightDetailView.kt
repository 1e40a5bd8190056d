/*
 * Shows a floating detail label and a vertical marker line at a given x for one weight chart
 * point, and fades both out on request. showDetail fills the text, makes both views visible at
 * full alpha and centers them on x after layout. hide runs one linear alpha animation to zero,
 * then hides them. The one animator lives in currentAnimator, so showDetail, hide and detaching
 * can cancel it first.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutWeightDetailBinding
import com.rallavex.pawfit.ext.addEndListener
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.WeightChartData
import com.rallavex.pawfit.mvp.ui.translate.unit.IUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import kotlin.math.abs

class WeightDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {

    /**
     * Both date formats are built once from string resources; year charts use the month-only one.
     */
    private val yearMonthDayFormat = createFormat(getString2(R.string.year_month_day))
    private val yearMonthFormat = createFormat(getString2(R.string.year_month))

    private val unitHolder: IUnit by lazy { UnitHolder.getUnit() }

    private val binding: LayoutWeightDetailBinding =
        LayoutWeightDetailBinding.inflate(LayoutInflater.from(context), this, true)

    private var currentAnimator: Animator? = null

    override fun setDarkMode(darkMode: Boolean) {

    }

    fun hide() {
        cancelAnimator()
        val alpha = binding.flWeightDetail.alpha
        // Fade time is 500 ms per unit of current alpha, so a label at alpha 0.5 fades in 250 ms,
        // and one already at 0 is hidden at once without an animation.
        val duration = (abs(0 - alpha) * 500).toLong()
        if (duration == 0L) {
            setViewVisibility(GONE)
            return
        }
        ValueAnimator.ofFloat(alpha, 0f).apply {
            this.interpolator = LinearInterpolator()
            this.duration = duration
            addUpdateListener(::onAnimationUpdate)
            // At the end both views are gone and transparent, the same state reset leaves.
            addEndListener {
                setViewVisibility(GONE)
                setViewAlpha(0f)
            }
            start()
            currentAnimator = this
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    private fun cancelAnimator() {
        currentAnimator?.cancel()
        currentAnimator = null
    }

    private fun onAnimationUpdate(animation: ValueAnimator) {
        setViewAlpha(animation.animatedValue as Float)
    }

    fun reset() {
        setViewVisibility(GONE)
        setViewAlpha(0f)
    }

    fun showDetail(x: Float, weightChartData: WeightChartData, position: Int) {
        // A position with no item leaves the views unchanged.
        val item = weightChartData.getItemAt(position) ?: return
        if (weightChartData is WeightChartData.WeightYearChartData) {
            binding.tvTime.text = yearMonthFormat.format(item.time)
            // Year charts show an average, formatted from the item's weight read in pounds; other
            // charts show that weight directly.
            binding.tvWeight.text =
                getString2(R.string.avg_weight).format(unitHolder.formatValue(item.getWeightIn(WeightUnit.LB), true))
        } else {
            binding.tvTime.text = yearMonthDayFormat.format(item.time)
            binding.tvWeight.text = unitHolder.formatValue(item.getWeightIn(WeightUnit.LB), true)
        }
        // Any fade-out in progress is stopped before the views are shown and alpha is forced back
        // to fully visible; its end would hide them again.
        cancelAnimator()
        setViewVisibility(VISIBLE)
        // Centering needs each view's measured width, so each view is positioned only once it has
        // been laid out.
        ViewGlobal.runOnceLaidOut(binding.flWeightDetail) { positionWeightDetail(x) }
        ViewGlobal.runOnceLaidOut(binding.vLine) { positionVLine(x) }
        setViewAlpha(1f)
    }


    private fun positionWeightDetail(x: Float) {
        // With x = 300 and width 120 the label lands at 240; width / 2 is integer division, so a
        // width of 121 also subtracts 60.
        binding.flWeightDetail.x = x - binding.flWeightDetail.width / 2
    }

    private fun positionVLine(x: Float) {
        binding.vLine.x = x - binding.vLine.width / 2
    }

    private fun setViewVisibility(visibility: Int) {
        binding.flWeightDetail.visibility = visibility
        binding.vLine.visibility = visibility
    }

    private fun setViewAlpha(alpha: Float) {
        binding.vLine.alpha = alpha
        binding.flWeightDetail.alpha = alpha
    }
}
