package com.rallavex.pawfit.mvp.ui.translate.unit

import com.rallavex.pawfit.common.util.LangUtils
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.getSystemLocale
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.value.ConstValue

object UnitHolder {

    /**
     * Storage de unitImpl y el tipo asociado
     */
    private var cachedUnitType: UnitType? = null
    private lateinit var unitImpl: IUnit

    /**
     * Sin tipo explicito se decide por el pais del locale
     * @param type tipo metrica o imperial
     */
    private fun resolveUnitType(type: UnitType?): UnitType {
        if (type != null) {
            return type
        }
        // When alwaysAllow() is false the locale is never read and metric is returned.
        if (!alwaysAllow()) {
            return UnitType.METRIC
        }
        // The system locale comes first, with the app language tag as fallback. Only US, GB and IE
        // give imperial.
        return when ((getSystemLocale()
            ?: ConstValue.toLocale(LangUtils.getLanguageTag()))
            .country) {
            "US", "GB", "IE" -> UnitType.IMPERIAL
            else -> UnitType.METRIC
        }
    }

    /** The unit in force, as callers read it; the same as [getUnit]. */
    val unit: IUnit
        @JvmName("currentUnit") get() = getUnit()

    fun getUnit(): IUnit {
        // A missing user, a missing setting record or an unrecognized tag gives null, so the
        // locale decides.
        val type = when (AppUser.getCurrentUser()?.userSettingRecord?.unit) {
            UnitType.IMPERIAL.tag -> UnitType.IMPERIAL
            UnitType.METRIC.tag -> UnitType.METRIC
            else -> null
        }
        val localResolved = resolveUnitType(type)
        if (cachedUnitType != localResolved) {
            when (localResolved) {
                UnitType.METRIC ->
                    unitImpl =
                        MetricUnit()

                UnitType.IMPERIAL ->
                    unitImpl =
                        ImperialUnit()

                else -> {
                }
            }
        }
        return unitImpl
    }
}
