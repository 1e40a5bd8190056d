package com.rallavex.pawfit.constant

import android.graphics.drawable.Drawable
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getDrawable

object PawfectDayBadgeIcon {
    /**
     * The type is ignored, and the drawable is looked up on every invocation.
     */
    val PawfectDayDrawable: (Int) -> Drawable? = { getDrawable(R.drawable.ic_pawfect_day) }
}
