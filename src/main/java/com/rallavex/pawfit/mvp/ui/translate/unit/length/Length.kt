/*
 * Holds a length with its unit, converts it to another unit by way of kilometres, and renders it
 * as locale-formatted text, optionally wrapped in the unit's format string.
 */
package com.rallavex.pawfit.mvp.ui.translate.unit.length

import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.getString2

data class Length(val value: Double, val unit: LengthUnit) {

    val unitName get() = getString2(unit.nameResource)

    fun convertTo(newUnit: LengthUnit): Length {
        if (newUnit == unit) {
            return Length(value, unit)
        }
        // The value is scaled to kilometres by the source factor, then divided by the target
        // unit's factor.
        val toKm = value * unit.toKm
        return Length(toKm / newUnit.toKm, newUnit)
    }

    fun format(decimals: Int, withUnit: Boolean): String {
        val string =
            formatLocalized("%.${decimals}f", value)
        if (withUnit) {
            return formatLocalized(getString2(unit.formatResource), string)
        }
        return string
    }
}
