package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object TopCatBadgeName {
    /**
     * This name getter has no type parameter, so it is invoked with empty parentheses.
     */
    val TopCatName: () -> String? = { getString(R.string.name_top_cat) }
}
