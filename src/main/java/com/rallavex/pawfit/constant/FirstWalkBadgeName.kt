package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2

/**
 * Unlike its sibling lists, this takes no index and always returns the first-walk badge name.
 */
object FirstWalkBadgeName : () -> String? {
    override fun invoke(): String? = getString2(R.string.name_1st_walk)
}
