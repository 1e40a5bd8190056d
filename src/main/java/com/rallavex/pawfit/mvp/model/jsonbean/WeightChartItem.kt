/*
 * WeightChartItem is one chart point with a timestamp and a weight stored in pounds. getWeightIn
 * converts that pound value to the requested unit when asked.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit

data class WeightChartItem(
    val time: Long,
    val weightLbValue: Double,
) {
    fun getWeightIn(toUnit: WeightUnit): Double {
        return Weight.convert(
            value = weightLbValue,
            fromUnit = WeightUnit.LB,
            toUnit = toUnit
        )
    }
}
