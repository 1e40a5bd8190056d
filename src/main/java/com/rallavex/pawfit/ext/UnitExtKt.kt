/*
 * Builds labels that put "--" before a length or weight unit name or show it alone, and tests
 * whether a Double is clearly positive.
 */
package com.rallavex.pawfit.ext

import com.rallavex.base.ext.approximatelyEqual
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit

fun LengthUnit.getLengthUnitLabel(): String {
    return "-- ${getString(nameResource)}"
}

fun WeightUnit.getWeightUnitLabel(): String {
    return "-- ${getString(unitNameRes)}"
}

fun getPlaceholderUnitLabel(): String {
    return "--"
}

fun Double.isPositiveNonZero(): Boolean {
    // Values within approximatelyEqual's tolerance of zero count as not positive, even when
    // slightly above 0.0.
    return !approximatelyEqual(this, 0.0) && this > 0.0
}
