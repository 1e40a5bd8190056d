package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object WeeklyWinnerBadgeShareDesc {
    /**
     * The lambda discards its Int, so no variant branching occurs.
     */
    val WeeklyWinnerShareDesc: (Int) -> String? = { getString(R.string.share_desc_weekly_winner) }
}
