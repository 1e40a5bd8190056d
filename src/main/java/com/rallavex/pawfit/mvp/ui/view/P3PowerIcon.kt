/*
 * Shows a battery level indicator whose look is rebuilt completely on each updatePower call from
 * the given percent and device state. The call chooses a progress drawable by state, sets the fill
 * level, tints the battery icon and shows or hides it, then sets the percent text and a charging
 * badge. No earlier state is kept between calls, so the result depends only on the latest
 * arguments.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewP3PowerIconBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.setTintColor

class P3PowerIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewP3PowerIconBinding =
        ViewP3PowerIconBinding.inflate(LayoutInflater.from(context), this, true)
    private var scaledWidth = 0.0
    private val colorNormal by lazy {
        Color.parseColor("#91959D")
    }
    private val colorLower by lazy {
        Color.parseColor("#FF2F2F")
    }
    private val colorTextNormal by lazy {
        getColorInView(R.color.colorTextPrimaryBlack)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scaledWidth = w * 0.76
    }

    fun updatePower(
        percent: Int,
        online: Boolean,
        saveMode: Boolean,
        charging: Boolean,
        showIcon: Boolean
    ) {
        // Only the upper end is capped: a reading of 130 becomes 100.
        val safePercent = percent.coerceAtMost(100)
        binding.icPowerProgress.progressDrawable = getDrawable(
            when {
                !online -> R.drawable.progress_battery_normal
                charging -> R.drawable.progress_battery_green
                safePercent <= 20 -> R.drawable.progress_battery_red
                saveMode -> R.drawable.progress_battery_save
                else -> R.drawable.progress_battery_normal

            }
        )
        // safePercent is at most 100 here, so the ratio never goes past 1.0. For example, 57
        // becomes 0.57 and then 57.
        binding.icPowerProgress.progress = ((safePercent * 1.0 / 100).coerceAtMost(1.0) * 100).toInt()
        binding.icPowerIcon.setTintColor(
            if (safePercent == 0) {
                colorLower
            } else {
                colorNormal
            }
        )
        binding.icPowerIcon.visibility = if (showIcon) {
            View.VISIBLE
        } else {
            // INVISIBLE keeps the icon's space in the layout, so the text and badge do not shift
            // when it is hidden.
            View.INVISIBLE
        }
        binding.tvPower.setTextColor(colorTextNormal)
        // The number is blank at 0%, while charging and while offline. In those cases the drawable
        // and badge carry the state instead.
        binding.tvPower.text = if (safePercent == 0 || charging || !online) "" else safePercent.toString()
        binding.icPowerInfo.setImageDrawable(if (charging) getDrawable(R.drawable.ic_p3_charge) else null)
    }


}
