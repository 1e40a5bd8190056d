package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2

/**
 * The index is ignored, so every index yields the same first-walk badge description.
 */
object FirstWalkBadgeDesc : (Int) -> String? {
    fun firstWalkBadgeDesc(index: Int): String? = getString2(R.string.desc_1st_walk)

    override fun invoke(index: Int): String? = firstWalkBadgeDesc(index)
}
