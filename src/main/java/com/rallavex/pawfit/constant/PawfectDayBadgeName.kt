package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object PawfectDayBadgeName {
    /**
     * Resolves the string on each call rather than caching it once.
     */
    val PawfectDayName: () -> String? = { getString(R.string.name_pawfect_day) }
}
