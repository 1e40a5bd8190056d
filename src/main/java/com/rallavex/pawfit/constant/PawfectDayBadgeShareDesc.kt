package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object PawfectDayBadgeShareDesc {
    /**
     * Returns the same share text whatever Int value is passed.
     */
    val PawfectDayShareDesc: (Int) -> String? = { getString(R.string.share_desc_pawfect_day) }
}
