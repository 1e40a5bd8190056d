package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object CanidaeBadgeName {
    /**
     * Has no parameter, and the resource string is fetched whenever the lambda is called.
     */
    val TheCanidaeBadgeName: () -> String? = { getString(R.string.name_the_canidae_badge) }
}
