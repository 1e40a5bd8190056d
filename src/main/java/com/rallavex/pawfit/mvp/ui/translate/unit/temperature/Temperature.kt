/*
 * Holds a temperature with its unit, picks Celsius or Fahrenheit as the default from the locale's
 * country, converts between the two scales, and formats the value with a degree symbol.
 */
package com.rallavex.pawfit.mvp.ui.translate.unit.temperature

import com.rallavex.pawfit.common.util.LangUtils
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.getSystemLocale
import com.rallavex.pawfit.value.ConstValue

data class Temperature(val value: Double, val unit: TemperatureUnit) {

    companion object {

        @JvmStatic
        fun detectDefaultUnit(): TemperatureUnit {
            // When alwaysAllow() is false, the locale is not read and Celsius is returned.
            if (!alwaysAllow()) {
                return TemperatureUnit.CELSIUS
            }
            // The system locale is preferred, with a fallback to the locale built from the app's
            // language tag; only country "US" maps to Fahrenheit.
            return when ((getSystemLocale()
                ?: ConstValue.toLocale(LangUtils.getLanguageTag()))
                .country) {
                "US" -> TemperatureUnit.FAHRENHEIT
                else -> TemperatureUnit.CELSIUS
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun convertTo(newUnit: TemperatureUnit, isDelta: Boolean = false): Temperature {
        if (newUnit == unit) {
            return Temperature(value, unit)
        }
        // A delta skips the 32 offset, so a difference of 10 °C becomes 18 °F, while an absolute
        // 10 °C becomes 50 °F.
        val offset = if (isDelta) {
            0
        } else {
            32
        }
        if (newUnit == TemperatureUnit.CELSIUS) {
            // For example, 212 °F gives (212 − 32) / 1.8 = 100 °C.
            return Temperature((value - offset) / 1.8, newUnit)
        }
        // Any target unit other than Celsius uses the Fahrenheit formula.
        return Temperature(value * 1.8 + offset, newUnit)
    }

    fun format3(decimals: Int, withUnit: Boolean): String {
        val string =
            formatLocalized("%.${decimals}f", value)
        if (withUnit) {
            if (unit == TemperatureUnit.CELSIUS) {
                return String.format("%s ℃", string)
            }
            return String.format("%s ℉", string)
        }
        return string
    }
}
