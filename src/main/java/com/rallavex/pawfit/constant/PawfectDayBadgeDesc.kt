package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object PawfectDayBadgeDesc {
    /**
     * The Int argument has no effect on the returned description.
     */
    val PawfectDayDesc: (Int) -> String? = { getString(R.string.desc_pawfect_day) }
}
