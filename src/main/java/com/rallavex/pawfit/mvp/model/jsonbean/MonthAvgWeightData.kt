/*
 * Sums weights for one Month; computeAverage gives sum over count, or null when nothing was added,
 * and never fills average.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class MonthAvgWeightData(val month: Month) {

    var average: Double? = null

    private var sum = 0.0
    private var count = 0

    fun addWeight(weight: Double) {
        sum += weight
        count++
    }

    fun computeAverage(): Double? {
        return if (count == 0) null else sum / count
    }
}
