/*
 * Holds a parcelable weight with its unit and converts it between units by way of pounds. It
 * compares weights given in different units and formats values to at most one decimal, with or
 * without a unit name.
 */
package com.rallavex.pawfit.mvp.ui.translate.unit.weight

import android.os.Parcelable
import com.rallavex.base.ext.approxEquals
import com.rallavex.pawfit.ext.createDecimalFormat
import com.rallavex.pawfit.ext.getString2
import kotlinx.parcelize.Parcelize

@Parcelize
data class Weight(val value: Double, val unit: WeightUnit) : Parcelable {

    fun convertTo(newUnit: WeightUnit): Weight {
        if (newUnit == unit) {
            return Weight(value, unit)
        }
        // The value is multiplied by the source unit's pound factor, then divided by the target
        // unit's pound factor.
        val fromLbToKg = value * unit.toLb
        return Weight(fromLbToKg / newUnit.toLb, newUnit)
    }

    /**
     * Returns the same number as convertTo(newUnit).value, computed through the companion convert
     * without building a Weight.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getValueIn(newUnit: WeightUnit): Double =
        convert(value, unit, newUnit)

    /**
     * Both sides are converted to pounds first, so equal weights in different units match within
     * approxEquals' tolerance.
     */
    fun isEquivalentTo(other : Weight) : Boolean {
        val a = convertTo(WeightUnit.LB).value
        val b = other.convertTo(WeightUnit.LB).value
        return a.approxEquals(b)
    }

    /**
     * The #.# pattern shows at most one fractional digit and drops a zero fraction, so 2.0 prints
     * as "2".
     */
    fun formatValue(): String =
        createDecimalFormat("#.#").format(value)

    /**
     * Converts the value first, then joins the number, a space and the target unit's name string.
     */
    fun formatValueIn(newUnit: WeightUnit): String =
        createDecimalFormat("#.#").format(getValueIn(newUnit)) +
                " " +
                getString2(newUnit.unitNameRes)

    fun formatWithUnit(): String =
        createDecimalFormat("#.#").format(value) +
                " " +
                getString2(unit.unitNameRes)

    companion object {

        /**
         * Conversion generica usando la libra como unidad pivote.
         */
        @JvmStatic
        fun convert(value: Double, fromUnit: WeightUnit, toUnit: WeightUnit): Double {
            // When both units are the same, the input is returned unchanged and the pound
            // conversion is skipped.
            if (fromUnit == toUnit) return value
            val valueInLb = value * fromUnit.toLb
            return valueInLb / toUnit.toLb
        }
    }
}
