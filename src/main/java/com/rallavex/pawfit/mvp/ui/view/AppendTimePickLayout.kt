/*
 * Builds a three-wheel picker for a day count, an hour of day and a half-hour minute step.
 * initWithTime fills each WheelView and sets its starting index from the given MutableTriple. It
 * also registers listeners that write each new selection back into that same triple, so the caller
 * reads the result from the object it passed in. Colouring lives in setDarkMode, which
 * initWithTime calls last so the freshly filled wheels get the current darkUtils colours.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutAppendTimePickerBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.MutableTriple
import com.rallavex.pawfit.mvp.ui.view.whellview.WheelView
import kotlin.jvm.JvmOverloads
import kotlin.math.max
import kotlin.math.min

class AppendTimePickLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {

    companion object {
        const val TAG = "TimePickLayout"
    }

    private val binding: LayoutAppendTimePickerBinding =
        LayoutAppendTimePickerBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setDarkMode(darkMode: Boolean) {
        //title
        binding.tvTitleDay.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleHour.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvTitleMinute.setTextColor(darkUtils.getPrimaryTextColor())
        //set wheel line color
        val coverLineColor = darkUtils.getDecLineColor()
        // Keeps only the red, green and blue bytes of the divider colour and rebuilds two
        // translucent variants. For example, 0xFF202020 becomes deBg 0xC0202020 (alpha 192) and
        // brBg 0xD4202020 (alpha 212).
        val r = (coverLineColor shr 16) and 0xFF
        val g = (coverLineColor shr 8) and 0xFF
        val b = coverLineColor and 0xFF
        val deBg = Color.argb(192, r, g, b)
        val brBg = Color.argb(212, r, g, b)
        binding.wvDate.setWheelColors(
            getColorInView(R.color.colorPrimaryDark),
            darkUtils.getTextAlpha40Color(),
            darkUtils.getPrimaryTextColor(),
            brBg,
            deBg
        )
        binding.wvHour.setWheelColors(
            getColorInView(R.color.colorPrimaryDark),
            darkUtils.getTextAlpha40Color(),
            darkUtils.getPrimaryTextColor(),
            brBg,
            deBg
        )
        binding.wvMinute.setWheelColors(
            getColorInView(R.color.colorPrimaryDark),
            darkUtils.getTextAlpha40Color(),
            darkUtils.getPrimaryTextColor(),
            brBg,
            deBg
        )
    }

    fun clamp(value: Int, min: Int, max: Int): Int {
        // Pins value into min..max, so clamp(30, 0, 23) is 23 and clamp(-2, 0, 23) is 0.
        return min(max, max(min, value))
    }

    /**
     * selected is both input and output. The listeners overwrite its fields whenever a wheel
     * settles on an item, so it must stay the object the caller later reads.
     */
    fun initWithTime(selected: MutableTriple<Int, Int, Int>, maxDay: Int) {
        val (day, hour, minute: Int) = selected
        //days
        val dayList = (0..maxDay).map { it.toString() }
        binding.wvDate.setData(dayList)
        // Out-of-range days are pinned to the list's ends, so day 9 with maxDay 7 starts at index
        // 7.
        binding.wvDate.setDefault(clamp(day, 0, maxDay))
        binding.wvDate.setOnSelectListener(object : WheelView.OnSelectListener{
            override fun onItemSelected(id: Int, text: String) {
                // The index read from the wheel is stored directly as the day count.
                selected.first = binding.wvDate.getSelected()
            }

            override fun onItemScrolled(id: Int, text: String?) {
            }
        })
        //hour of day
        binding.wvHour.setData((0 until 24).map { String.format("%d", it) })
        binding.wvHour.setDefault(clamp(hour, 0, 23))
        binding.wvHour.setOnSelectListener(object : WheelView.OnSelectListener{
            override fun onItemSelected(id: Int, text: String) {
                selected.second = binding.wvHour.getSelected()
            }

            override fun onItemScrolled(id: Int, text: String?) {
            }
        })
        //minute of hour
        //index 0 -> 0 minutes, any other index -> 30 minutes
        val mi = arrayOf(0, 30)

        binding.wvMinute.setData(mi.map { String.format("%d", it) })
        // Only a minute of exactly 30 starts on the second item; any other minute, such as 45,
        // starts at 0.
        binding.wvMinute.setDefault(if (minute == 30) 1 else 0)
        binding.wvMinute.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(id: Int, text: String) {
                selected.third = when ((binding.wvMinute.getSelected())) {
                    0 -> 0
                    else -> 30
                }
            }

            override fun onItemScrolled(id: Int, text: String?) {
            }
        })
        // The flag is not read by setDarkMode; this applies the current darkUtils colours to
        // all three wheels each time they are filled.
        setDarkMode(true)
    }
}
