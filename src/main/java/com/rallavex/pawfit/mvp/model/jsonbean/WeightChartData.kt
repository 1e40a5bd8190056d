/*
 * WeightChartData describes a weight chart in year, month or week mode. Each subclass gives a slot
 * count, an item for each slot, axis labels and a top title. findMaxWeight works only through
 * these members, so it handles every mode the same way. The maximum starts from a baseline weight
 * and grows to the heaviest item in the slots.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getMonth
import com.rallavex.pawfit.ext.getStringArray2
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import java.util.Calendar

/**
 * When overrideWeight is non-null, findMaxWeight uses it as the baseline in place of pet.weight.
 */
sealed class WeightChartData(
    val overrideWeight: Double?
) {

    class WeightYearChartData(
        overrideWeight: Double?,
        year: Calendar,
        val yearWeight: List<WeightChartItem?>,
    ) : WeightChartData(overrideWeight) {
        private val year = year.getYear()
        private val yearTitle = this.year.toString()

        override fun getSlotCount(): Int = 12

        /**
         * getOrNull makes slots past the end of the list read as empty instead of throwing.
         */
        override fun getItemAt(index: Int): WeightChartItem? = yearWeight.getOrNull(index)

        override fun getLabelCount(): Int = 12

        /**
         * Slot 0 is labelled "1" and slot 11 is labelled "12".
         */
        override fun getLabelAt(index: Int): String = (index + 1).toString()

        override fun getTopTitle(): String = yearTitle
    }

    class WeightMonthChartData(
        overrideWeight: Double?,
        private val topTitleText: String,
        month: Calendar,
        val monthWeight: List<WeightChartItem?>,
    ) : WeightChartData(overrideWeight) {
        /**
         * The slot count follows the real length of the month, for example 28 for February in a
         * non-leap year.
         */
        private val daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH)
        private val startOffset = month.getMonth() + 1

        override fun getSlotCount(): Int = daysInMonth

        override fun getItemAt(index: Int): WeightChartItem? = monthWeight.getOrNull(index)

        override fun getLabelCount(): Int = 10

        // Labels only the first day, every fifth day up to the 25th, and the last day.
        override fun getLabelAt(index: Int): String {
            // Example: in a 30-day month, index 29 gives day 30, which equals daysInMonth and is
            // labelled. Index 2 gives day 3 and an empty label.
            val day = index + 1
            return if (day == 1 || (day in 5..25 && day % 5 == 0) || day == daysInMonth) {
                day.toString()
            } else {
                ""
            }
        }

        override fun getTopTitle(): String = topTitleText
    }

    class WeightWeekChartData(
        overrideWeight: Double?,
        private val topTitleText: String,
        val weekWeight: List<WeightChartItem?>
    ) : WeightChartData(overrideWeight) {
        /**
         * The lazy delegate loads the string array only when a label is first asked for.
         */
        private val weekLabels by lazy {
            getStringArray2(R.array.weeks)
        }

        override fun getSlotCount(): Int = 7

        override fun getItemAt(index: Int): WeightChartItem? = weekWeight.getOrNull(index)

        override fun getLabelCount(): Int = 7

        /**
         * This throws if the weeks array has fewer entries than index + 1.
         */
        override fun getLabelAt(index: Int): String = weekLabels[index]

        override fun getTopTitle(): String = topTitleText
    }

    abstract fun getSlotCount(): Int

    abstract fun getItemAt(index: Int): WeightChartItem?

    abstract fun getLabelCount(): Int

    abstract fun getLabelAt(index: Int): String

    abstract fun getTopTitle(): String

    /**
     * The baseline is always treated as pounds and converted, so the result is never below it.
     * Example: with a 10 lb baseline and items of 8 lb and 12 lb shown in LB, the result is 12.
     */
    fun findMaxWeight(pet: BasePetRecord, toUnit: WeightUnit): Double {
        var maxWeight = Weight.convert(
            overrideWeight ?: pet.weight,
            WeightUnit.LB,
            toUnit,
        )
        // The loop runs over getSlotCount rather than the list size, so list entries beyond the
        // slot count are ignored.
        for (index in 0 until getSlotCount()) {
            val weight = getItemAt(index)?.getWeightIn(toUnit)
            if (weight != null) {
                maxWeight = maxOf(maxWeight, weight)
            }
        }
        return maxWeight
    }
}
