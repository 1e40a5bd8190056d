package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object WeeklyWinnerBadgeDesc {
    /**
     * The type argument is ignored, so zero and nonzero values give identical descriptions.
     */
    val WeeklyWinnerDesc: (Int) -> String? = { getString(R.string.desc_weekly_winner) }
}
