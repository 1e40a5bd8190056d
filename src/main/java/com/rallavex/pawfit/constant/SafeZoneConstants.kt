/*
 * Maps eight safe-zone status codes, 0 to 7, to an icon colour and an icon drawable. Both maps are
 * built lazily per instance, so colours and drawables are resolved only on first read and reused
 * afterwards. Looking up any status outside 0 to 7 returns null from either map, so callers must
 * handle that case.
 */
package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getDrawable

class SafeZoneConstants {
    companion object {
        const val STATUS_0 = 0
        const val STATUS_1 = 1
        const val STATUS_2 = 2
        const val STATUS_3 = 3
        const val STATUS_4 = 4
        const val STATUS_5 = 5
        const val STATUS_6 = 6
        const val STATUS_7 = 7
    }

    /**
     * This map is keyed by the same STATUS constants as iconMap. Reading colorMap[STATUS_2] and
     * iconMap[STATUS_2] therefore gives a matching colour and icon pair.
     */
    val colorMap by lazy {
        mapOf(
            STATUS_0 to getColor2(R.color.colorIconOrange),
            STATUS_1 to getColor2(R.color.colorIconLightBlue),
            STATUS_2 to getColor2(R.color.colorIconPinkPurple),
            STATUS_3 to getColor2(R.color.colorIconBlueGray),
            STATUS_4 to getColor2(R.color.colorIconGreen),
            STATUS_5 to getColor2(R.color.colorIconPurple),
            STATUS_6 to getColor2(R.color.colorIconPink),
            STATUS_7 to getColor2(R.color.colorIconTeal)
        )
    }

    /**
     * The drawables are fetched once, on the first access for this instance. Later reads return
     * the same map.
     */
    val iconMap by lazy {
        mapOf(
            STATUS_0 to getDrawable(R.drawable.ic_safe_home),
            STATUS_1 to getDrawable(R.drawable.ic_safe_pet),
            STATUS_2 to getDrawable(R.drawable.ic_safe_friend),
            STATUS_3 to getDrawable(R.drawable.ic_safe_pag),
            STATUS_4 to getDrawable(R.drawable.ic_safe_forest),
            STATUS_5 to getDrawable(R.drawable.ic_safe_coffee),
            STATUS_6 to getDrawable(R.drawable.ic_safe_shopping),
            STATUS_7 to getDrawable(R.drawable.ic_safe_vacation)
        )
    }

}
