/*
 * Formats weight, distance, length and speed for the imperial setting, using pounds, feet and
 * miles. Each input is first converted to a fixed unit (pounds, or kilometres and then feet or
 * miles), so callers may pass values in any unit. Weight checks accept 1 to 480 lb inclusive, and
 * both range methods return null inside that range.
 */
package com.rallavex.pawfit.mvp.ui.translate.unit

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.createDecimalFormat
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.ui.translate.unit.length.Length
import com.rallavex.pawfit.mvp.ui.translate.unit.length.LengthUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import java.math.BigDecimal

/**
 * 默认磅 ft mi mile miles mi/h
 *
 */
class ImperialUnit: IUnit {
    override val unitType: UnitType = UnitType.IMPERIAL

    override val name: String
        get() = getString2(R.string.units_imperial)

    override val weightUnit: WeightUnit = WeightUnit.LB

    override val unitLabel: String
        get() = getString2(R.string.unit_mi_h)
    override val lengthUnit: LengthUnit = LengthUnit.MI
    override val defaultLengthUnit: LengthUnit = LengthUnit.FT

    /**
     * Returns null for an accepted weight; otherwise it returns an error text whose bounds 1 and
     * 480 are formatted with the "#.#" pattern.
     */
    override fun getWeightLabel(weight: Weight): String? {
        val amount = weight.convertTo(WeightUnit.LB).value
        if (1.0 <= amount && amount <= 480.0) {
            return null
        } else {
            val decimalFormat = createDecimalFormat("#.#")
            return formatLocalized(getString2(R.string.pet_register_weight_invalid),
                decimalFormat.format(1), decimalFormat.format(480))
        }
    }

    /**
     * Uses the same range as getWeightLabel; for example 0.5 lb returns the pair 1.0 to 480.0,
     * while 10 lb returns null.
     */
    override fun convertWeightRange(weight: Weight): Pair<Double, Double>? {
        val amount = weight.convertTo(WeightUnit.LB).value
        if (1.0 <= amount && amount <= 480.0) {
            return null
        } else {
            return 1.0 to 480.0
        }
    }

    override fun convertWeight(weight: Weight): Weight {
        return weight.convertTo(WeightUnit.LB)
    }

    /**
     * value is taken as pounds already and is shown with at most one decimal place, with the pound
     * unit name added when withUnit is true.
     */
    override fun formatValue(value: Double, withUnit: Boolean): String {
        val decimalFormat = createDecimalFormat("#.#")

        return if (withUnit) {
            "${decimalFormat.format(value)} ${getString2(weightUnit.unitNameRes)}"
        } else {
            decimalFormat.format(value)
        }
    }

    override fun formatDistance(length: Length): String {
        val km = length.convertTo(LengthUnit.KM)
        // Below 0.162 km the distance is shown in feet, otherwise in miles, both with two digits
        // and the unit.
        return if (km.value < 0.162) {
            val ft = km.convertTo(LengthUnit.FT)
            ft.format(2, true)
        } else {
            val mi = km.convertTo(LengthUnit.MI)
            mi.format(2, true)
        }
    }

    override fun formatLength(length: Length, digits: Int, withUnit: Boolean): String {
        val km = length.convertTo(LengthUnit.KM)
        // Feet are used only for lengths under 1 km when withUnit is true; without the unit the
        // result is always in miles.
        return if (km.value < 1.0 && withUnit) {
            km.convertTo(LengthUnit.FT).format(digits, true)
        } else {
            km.convertTo(LengthUnit.MI).format(digits,true)
        }
    }
    /**
     * Makes the same choice as formatLength, but returns the number without its unit together with
     * the chosen unit.
     */
    override fun formatLengthParts(length: Length, digits: Int, withUnit: Boolean): Pair<String, LengthUnit> {
        val km = length.convertTo(LengthUnit.KM)
        return if (km.value < 1.0 && withUnit) {
            km.convertTo(LengthUnit.FT).format(digits, false) to LengthUnit.FT
        } else {
            km.convertTo(LengthUnit.MI).format(digits,false) to LengthUnit.MI
        }
    }
    override fun formatSpeed(
        length: Length,
        millis: Long,
        withUnit: Boolean,
        digits: Int
    ): String {
        val mi = BigDecimal(length.convertTo(LengthUnit.MI).value)
        // The duration becomes hours, truncated to eight decimals; a zero result gives a speed of
        // 0.0 instead of dividing by zero. Example: a length worth 3 miles over 1,800,000 ms gives
        // 0.5 h and a speed of 6, shown with one decimal when digits is 1.
        val h = BigDecimal(millis).divide(BigDecimal(3600*1000), 8, BigDecimal.ROUND_DOWN)
        val speed = (if (h.compareTo(BigDecimal.ZERO) == 0) 0.0 else mi.div(h).toDouble())
        val speedText = formatLocalized("%.${digits}f", speed)
        return if (withUnit) {
            formatLocalized(getString2(R.string.format_speed_mi_h), speedText)
        } else {
            speedText
        }
    }
}
