/*
 * Lets the user pick a pet's age with two wheels, years 0 to 29 and months 0 to 11. It keeps the
 * choice in selectedYear and selectedMonth, and switches each unit label between its singular and
 * plural string. Selection callbacks and setAge both end in ensureMonthNotZero, so the pair never
 * stays at 0 years 0 months; the month is forced to 1.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.LayoutAgePickerBinding
import com.rallavex.pawfit.mvp.ui.view.whellview.WheelView

class AgePickLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding = LayoutAgePickerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts at 0 years and 1 month, which already satisfies the not-both-zero rule.
     */
    var selectedYear: Int = 0

    var selectedMonth: Int = 1

    init {
        // Each wheel shows its own index as text ("0" to "29" and "0" to "11"), so the parsed
        // text, the index and the value passed to setDefault are the same number.
        binding.wvPetAgeYear.setData(List(yearCount) { i -> i.toString() })
        binding.wvPetAgeMonth.setData(List(monthCount) { i -> i.toString() })
        binding.wvPetAgeYear.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(index: Int, text: String) {
                selectedYear = text.toInt()
                // Values 0 and 1 take age_year and 2 or more take years; the month label follows
                // the same threshold.
                binding.tvAgeYear.setText(if (selectedYear < 2) R.string.age_year else R.string.years)
                // Runs after selectedYear is updated, so picking year 0 while the month is 0 moves
                // the month to 1.
                ensureMonthNotZero()
            }

            override fun onItemScrolled(index: Int, text: String) {
            }

        })
        binding.wvPetAgeMonth.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(index: Int, text: String) {
                selectedMonth = text.toInt()
                binding.tvAgeMonth.setText(if (selectedMonth < 2) R.string.age_month else R.string.age_months)
                ensureMonthNotZero()
            }

            override fun onItemScrolled(index: Int, text: String) {
            }

        })

        // The stored values double as wheel indexes, because each item's text equals its index.
        binding.wvPetAgeYear.setDefault(selectedYear)
        binding.wvPetAgeMonth.setDefault(selectedMonth)
        binding.tvAgeYear.setText(if (selectedYear < 2) R.string.age_year else R.string.years)
        binding.tvAgeMonth.setText(if (selectedMonth < 2) R.string.age_month else R.string.age_months)
    }

    /**
     * The labels come from the arguments before the zero check runs. setAge(0, 0) therefore shows
     * age_month for 0, then moves the wheel to 1, whose label is also age_month.
     */
    fun setAge(year: Int, month: Int) {
        selectedYear = year
        selectedMonth = month
        binding.wvPetAgeYear.setDefault(year)
        binding.wvPetAgeMonth.setDefault(month)
        binding.tvAgeYear.setText(if (year < 2) R.string.age_year else R.string.years)
        binding.tvAgeMonth.setText(if (month < 2) R.string.age_month else R.string.age_months)
        ensureMonthNotZero()
    }

    /**
     * 0岁0月时在底部默认显示1
     */
    private fun ensureMonthNotZero() {
        // Only the month field and wheel change here, not tvAgeMonth; this holds because 0 and 1
        // share the same singular label.
        if (selectedYear == 0 && selectedMonth == 0) {
            selectedMonth = 1
            binding.wvPetAgeMonth.setDefault(1)
        }
    }

    companion object {
        const val yearCount = 30
        const val monthCount = 12
    }

}
