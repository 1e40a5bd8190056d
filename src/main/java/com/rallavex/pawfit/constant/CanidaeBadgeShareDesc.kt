package com.rallavex.pawfit.constant

import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2

/**
 * The index is ignored, so every index yields the same canidae share description.
 */
object CanidaeBadgeShareDesc : (Int) -> String? {
    fun canidaeBadgeShareDesc(index: Int): String? =
        getString2(R.string.share_desc_the_canidae_badge)

    override fun invoke(index: Int): String? = canidaeBadgeShareDesc(index)
}
