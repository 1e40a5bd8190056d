package com.rallavex.pawfit.constant

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable

object WeeklyWinnerBadgeIcon {
    /**
     * Passing any Int, including 0, yields the same weekly winner icon.
     */
    val WeeklyWinnerDrawable: (Int) -> Drawable? = { getDrawable(R.drawable.ic_weekly_winner) }
}
