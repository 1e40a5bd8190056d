package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString

object MeanderingMuttsBadgeName {
    /**
     * Takes no type argument, and the lookup runs again on each invocation.
     */
    val MeanderingMuttsName: () -> String? = { getString(R.string.name_meandering_mutts) }
}
