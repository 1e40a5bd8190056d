/*
 * Metric counterpart that formats weight, distance, length and speed in kilograms, metres and
 * kilometres, converting every input to the target unit first. Weight checks accept 0.5 to 200 kg
 * inclusive, and the range methods return null inside that range. Unlike the imperial class,
 * formatValue treats its number as pounds and converts it to kilograms before formatting.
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
 * 默认千克 米 km km/h
 *
 */
class MetricUnit: IUnit {
    override val unitType: UnitType = UnitType.METRIC

    override val name: String
        get() = getString2(R.string.units_metric)

    override val weightUnit: WeightUnit = WeightUnit.KG

    override val unitLabel: String
        get() = getString2(R.string.unit_km_h)
    override val lengthUnit: LengthUnit = LengthUnit.KM
    override val defaultLengthUnit: LengthUnit = LengthUnit.M

    /**
     * Returns null inside the accepted range; otherwise it returns an error text whose bounds are
     * formatted as 0.5 and 200 by the "#.#" pattern.
     */
    override fun getWeightLabel(weight: Weight): String? {
        val kg = weight.convertTo(WeightUnit.KG).value
        if (0.5 <= kg && kg <= 200.0) {
            return null
        } else {
            val decimalFormat = createDecimalFormat("#.#")
            return formatLocalized(getString2(R.string.pet_register_weight_invalid), 
                decimalFormat.format(0.5), decimalFormat.format(200))
        }
    }

    /**
     * For example, 250 kg returns the pair 0.5 to 200.0, while 30 kg returns null.
     */
    override fun convertWeightRange(weight: Weight): Pair<Double, Double>? {
        val amount = weight.convertTo(WeightUnit.KG).value
        if (0.5 <= amount && amount <= 200.0) {
            return null
        } else {
            return 0.5 to 200.0
        }
    }

    override fun convertWeight(weight: Weight): Weight {
        return weight.convertTo(WeightUnit.KG)
    }

    override fun formatValue(value: Double, withUnit: Boolean): String {
        val decimalFormat = createDecimalFormat("#.#")

        // The incoming value is read as pounds and converted to kilograms, then shown with at most
        // one decimal place.
        val kg = Weight.convert(value, WeightUnit.LB, WeightUnit.KG)
        return if (withUnit) {
            "${decimalFormat.format(kg)} ${getString2(weightUnit.unitNameRes)}"
        } else {
            decimalFormat.format(kg)
        }
    }

    override fun formatDistance(length: Length): String {
        val km = length.convertTo(LengthUnit.KM)
        // Distances under 1 km are shown in metres and others in kilometres, both with two digits
        // and the unit.
        return if (km.value < 1.0) {
            km.convertTo(LengthUnit.M).format(2, true)
        } else {
            km.format(2, true)
        }
    }

    override fun formatLength(length: Length, digits: Int, withUnit: Boolean): String {
        val km = length.convertTo(LengthUnit.KM)
        // Metres are used only under 1 km and when withUnit is true; otherwise the value stays in
        // kilometres.
        return if (km.value < 1.0 && withUnit) {
            km.convertTo(LengthUnit.M).format(digits, true)
        } else {
            km.format(digits,true)
        }
    }
    /**
     * Returns the number without its unit, together with the unit chosen by the same rule as
     * formatLength.
     */
    override fun formatLengthParts(length: Length, digits: Int, withUnit: Boolean): Pair<String, LengthUnit> {
        val km = length.convertTo(LengthUnit.KM)
        return if (km.value < 1.0 && withUnit) {
            km.convertTo(LengthUnit.M).format(digits, false) to LengthUnit.M
        } else {
            km.format(digits,false) to LengthUnit.KM
        }
    }
    override fun formatSpeed(
        length: Length,
        millis: Long,
        withUnit: Boolean,
        digits: Int
    ): String {
        val km = BigDecimal(length.convertTo(LengthUnit.KM).value)
        // The duration becomes hours truncated to eight decimals; zero hours gives 0.0 rather than
        // a division error. Example: 5 km over 1,800,000 ms is 0.5 h, so the speed is 10,
        // formatted with the requested digits and wrapped in the km/h pattern when withUnit is
        // true.
        val h = BigDecimal(millis).divide(BigDecimal(3600*1000), 8, BigDecimal.ROUND_DOWN)
        val speed = (if (h.compareTo(BigDecimal.ZERO) == 0) 0.0 else km.div(h).toDouble())
        val speedText = formatLocalized("%.${digits}f", speed)
        return if (withUnit) {
            formatLocalized(getString2(R.string.format_speed_km_h), speedText)
        } else {
            speedText
        }
    }
}
