package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object CanidaeBadgeDesc {
    /**
     * The description does not depend on the Int, so every type reads the same.
     */
    val TheCanidaeBadgeDesc: (Int) -> String? = { getString(R.string.desc_the_canidae_badge) }
}
