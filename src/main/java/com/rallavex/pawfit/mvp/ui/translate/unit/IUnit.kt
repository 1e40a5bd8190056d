package com.rallavex.pawfit.mvp.ui.translate.unit

import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit

/**
 * A unit system (metric or imperial): its units, how lengths, speeds and weights are shown in it,
 * and the pet weights it accepts.
 */
interface IUnit {

    val name: String

    val unitType: UnitType

    fun formatValue(value: Double, withUnit: Boolean): String

    fun formatSpeed(length: Length, millis: Long, withUnit: Boolean, digits: Int = 2): String

    val lengthUnit: LengthUnit

    /** The length as its number text and the unit it is shown in. */
    fun formatLengthParts(length: Length, digits: Int, withUnit: Boolean = false): Pair<String, LengthUnit>

    fun formatLength(length: Length, digits: Int, withUnit: Boolean = false): String

    val weightUnit: WeightUnit

    val defaultLengthUnit: LengthUnit

    /** Null when the weight is in the accepted range, else the message that names the range. */
    fun getWeightLabel(weight: Weight): String?

    fun convertWeight(weight: Weight): Weight

    /** Null when the weight is in the accepted range, else the range's bounds. */
    fun convertWeightRange(weight: Weight): Pair<Double, Double>?

    fun formatDistance(length: Length): String

    val unitLabel: String
}
