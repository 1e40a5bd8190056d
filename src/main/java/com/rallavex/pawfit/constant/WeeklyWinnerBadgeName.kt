package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object WeeklyWinnerBadgeName {
    /**
     * Takes no parameters, so callers invoke it as WeeklyWinnerName() with no type.
     */
    val WeeklyWinnerName: () -> String? = { getString(R.string.name_weekly_winner) }
}
