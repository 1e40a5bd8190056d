package com.rallavex.pawfit.common.util

import com.rallavex.pawfit.ext.dpToPx as extDpToPx

/**
 * Density conversion for Java views.
 */
object DensityUtil {

    @JvmStatic
    fun dpToPx(dp: Float): Int = extDpToPx(dp)
}
